/*
 * Robolectric tests for ShareActivity, run against a three-byte picture that savedPicture writes
 * and points AppData at before each test. They cover the share grid, the recommended apps from the
 * second catalog with their polling, hiding that list offline, and the banner ad.
 * forgetFileProviderRoots and savePicture are also used by the other test classes in this package.
 */
package com.evrorex.businessmanphotosuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evrorex.businessmanphotosuit.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import model.AppEntry;
import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * FileProvider keeps the folders of the first test that used it, and each test has folders of
     * its own: they are forgotten before a test uses it.
     */
    static void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it needs setAccessible and is read with a null
        // instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A picture in the folder that CropLandscapeActivity saves into. */
    static File savePicture(String name) throws Exception {
        // Cleared before each write, so the Uri built for this file uses the current test's
        // folders.
        forgetFileProviderRoots();
        File file = new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // Three bytes are enough: these tests need a file that exists, not one that decodes as an
        // image.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Before
    public void savedPicture() throws Exception {
        // Sets AppData the way CropLandscapeActivity.openShare does, so ShareActivity starts as if
        // a picture had just been saved.
        Context context = RuntimeEnvironment.getApplication();
        File file = savePicture("suit_1.jpg");
        AppData.imagePath = file.getPath();
        AppData.imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // Empties the second catalog, so each test starts with only the apps it adds itself.
        AppData.recommendApps.clear();
    }

    /**
     * Builds the cell at a position with no view to reuse, taps its share icon, and checks that a
     * chooser wraps an intent carrying the saved picture's Uri as EXTRA_STREAM.
     */
    private static Intent sentThrough(ShareActivity share, int position) {
        GridView grid = share.shareGrid;
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.shareicon).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppData.imageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        return sent;
    }

    @Test
    public void sharesThePictureThroughAPreferredAppOrAnyApp() {
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Send";
        chat.activityInfo.nonLocalizedLabel = "WhatsApp";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Two cells are expected: the registered app first, then one more.
        assertEquals(2, share.shareGrid.getAdapter().getCount());
        // The first cell sends straight to the registered app's package; the second sets no
        // package, leaving the choice to the chooser.
        assertEquals("com.example.chat", sentThrough(share, 0).getPackage());
        assertNull(sentThrough(share, 1).getPackage());
    }

    @Test
    public void recommendsTheSecondCatalogAndMoreOpensTheDevelopersPage() {
        AppEntry app = new AppEntry();
        app.setName("Beard Editor");
        app.setUrl("https://play.google.com/store/apps/details?id=com.example.beardeditor");
        // Nothing listens on port 1 of the loopback address, so the icon fetch fails at once and
        // the test depends only on the label.
        app.setImage("http://127.0.0.1:1/icon.png");
        AppData.recommendApps.add(app);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Advances the main looper by one second, so the posted work that fills the list runs
        // before the cards are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View card = share.recommendRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Beard Editor", ((TextView) card.findViewById(R.id.label)).getText().toString());
        card.performClick();
        assertEquals(app.getUrl(), shadowOf(share).getNextStartedActivity().getDataString());

        share.moreTitleLayout.performClick();
        // "More" opens a store search by publisher, not an app page.
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void pollingForRecommendedAppsStopsAfterTwentyFiveTriesAndAtDestroy() {
        // With the second catalog empty, 30 seconds on the clock let the polling run out; the list
        // stays hidden and retryCount reads 0.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, share.recommendRecycler.getVisibility());
        assertEquals(0, share.retryCount);

        // A second screen is destroyed in the middle of its polling.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        share = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        int triesAtDestroy = share.retryCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If destroy left a callback queued, three more seconds would change the count.
        assertEquals(triesAtDestroy, share.retryCount);
    }

    @Test
    public void offlineHidesTheRecommendedApps() {
        // With no active network, AppData.hasConnection returns false before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(View.GONE, share.titleRecommendLayout.getVisibility());
        assertEquals(View.GONE, share.recommendRecycler.getVisibility());
    }

    @Test
    public void showsTheBannerAdInItsContainer() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Runs the posted work, so the ad view has been added to its container before the check.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = share.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
