/*
 * Robolectric tests for SplashActivity, fed with catalog XML by a local CatalogServer that reads
 * from stubs/catalog. They cover installed packages left out of the first catalog, the exit dialog
 * built from it, and the start screen still opening offline, on an unreachable host, on a server
 * error and on an unreadable entry. runSplash sets the two catalog URLs on a live splash and waits
 * until it starts StartActivity and finishes.
 */
package com.evrorex.businessmanphotosuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.evrorex.businessmanphotosuit.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import catalog.CatalogServer;
import model.AppEntry;
import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    static CatalogServer server;

    @BeforeClass
    public static void serveCatalogs() throws Exception {
        server = new CatalogServer(new File("stubs/catalog"));
    }

    @AfterClass
    public static void stopServing() {
        server.stop();
    }

    @Before
    public void clearCatalogs() {
        // AppData's lists are static, so they are emptied before each test and the asserted names
        // come from this run alone.
        AppData.updateApps.clear();
        AppData.recommendApps.clear();
    }

    /**
     * Adds each package to Robolectric's package manager, so the splash sees it as installed.
     */
    private static void install(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Fails the test unless the splash ends by starting StartActivity and finishing itself.
     */
    private static Intent runSplash(String appListUrl, String updateListUrl) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.appListUrl = appListUrl;
        splash.updateListUrl = updateListUrl;
        // Waits through up to 300 rounds of 100 ms on the looper's clock plus 50 ms of real sleep,
        // so a network fetch running on another thread can finish.
        Intent next = StartApp.awaitNextActivity(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    private static List<String> names(List<AppEntry> apps) {
        List<String> names = new ArrayList<>();
        for (AppEntry app : apps) {
            names.add(app.getName());
        }
        return names;
    }

    @Test
    public void onlineFillsBothCatalogsWithoutInstalledAppsAndTheExitDialogShowsThem() throws Exception {
        // The start screen's exit dialog is reached with the default network left in place.
        install("com.example.photoframes");
        Intent next = runSplash(server.url("pf2.xml"), server.url("update2.xml"));

        assertEquals(Arrays.asList("Police Photo Suit", "Women Suit", "Kids Suit", "Wedding Suit", "Army Suit"),
                names(AppData.updateApps));
        assertEquals(Arrays.asList("Beard Editor", "Sticker Maker"), names(AppData.recommendApps));

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // Online, the back press shows the exit dialog instead of closing the screen.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] titles = {R.id.title1, R.id.title2, R.id.title3, R.id.title4};
        // The dialog's four titles show the first four apps of the first catalog, in order.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(AppData.updateApps.get(i).getName(),
                    ((TextView) dialog.findViewById(titles[i])).getText().toString());
        }
        dialog.findViewById(R.id.icon2).performClick();
        // The second icon opens the Uri of the second entry.
        assertEquals(Uri.parse(AppData.updateApps.get(1).getUrl()), shadowOf(start).getNextStartedActivity().getData());
        dialog.findViewById(R.id.exit_inner_lay).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void fewerThanFourNewAppsKeepsTheWholeFirstCatalog() throws Exception {
        // Three installed packages leave fewer than four new apps, and the test expects the whole
        // first catalog, seven entries, to stay.
        install("com.example.photoframes", "com.example.policesuit", "com.example.womensuit");
        runSplash(server.url("pf2.xml"), server.url("update2.xml"));
        assertEquals(7, AppData.updateApps.size());
    }

    @Test
    public void offlineOpensTheStartScreenAfterTheDelay() throws Exception {
        // With no active network, the splash opens the start screen without fetching anything.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second on the clock is enough for the delay before the start screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableCatalogStillOpensTheStartScreen() throws Exception {
        // Port 1 on the loopback address refuses the connection, so both fetches fail and the
        // first catalog stays empty.
        runSplash("http://127.0.0.1:1/pf2.xml", "http://127.0.0.1:1/update2.xml");
        assertTrue(AppData.updateApps.isEmpty());
    }

    @Test
    public void serverErrorOrAnUnreadableEntryStillOpensTheStartScreen() throws Exception {
        // The server has no missing.xml, so the first fetch meets a server error.
        runSplash(server.url("missing.xml"), server.url("update2.xml"));

        // A one-entry catalog in a folder of its own, whose image field is the bare text "x".
        File folder = Files.createTempDirectory("catalog").toFile();
        Files.write(new File(folder, "pf2.xml").toPath(),
                "<apps><app><name>Beard Editor</name><url>https://example.com/beard</url><image>x</image></app></apps>"
                        .getBytes(StandardCharsets.UTF_8));
        CatalogServer unreadable = new CatalogServer(folder);
        // runSplash itself is the check: the splash must still open StartActivity and finish.
        runSplash(unreadable.url("pf2.xml"), server.url("update2.xml"));
        unreadable.stop();
    }
}
