#!/usr/bin/env bash
# Run by the Maven build (generate-sources), from the project's folder. Unpacks the AARs that
# maven-dependency-plugin copied to target/aars and puts their classes into target/classes, which
# javac and the tests have on their class path; then Debian's aapt compiles the app's and the AARs'
# resources into R sources (target/generated-sources/r) and a resources apk, which Robolectric
# finds through com/android/tools/test_config.properties.
set -eu
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S "$PWD/src/main/res")
packages=()
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for lib in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$lib" ]; then (cd "$t/classes" && jar xf "$lib"); fi
    done
    if [ -d "$d/res" ]; then
        # aapt rejects the <id name="x"/> shorthand.
        grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$PWD/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_" 2>&1
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.evrorex.businessmanphotosuit
PROPS
