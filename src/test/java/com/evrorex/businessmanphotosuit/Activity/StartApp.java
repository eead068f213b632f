package com.evrorex.businessmanphotosuit.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import catalog.CatalogServer;
import utils.AppData;

/**
 * The app's start in its host here, Robolectric (the README's start command, left out of the test
 * run): serves the catalog stand-in, starts the activity that the manifest's launcher intent names,
 * lets the main looper run and says which screen shows, until StartActivity shows its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper, on the clock and in real time, until the activity starts another. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        CatalogServer server = new CatalogServer(new File("stubs/catalog"));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (true) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("Showing " + activity.getClass().getSimpleName());
            if (activity instanceof SplashActivity) {
                ((SplashActivity) activity).appListUrl = server.url("pf2.xml");
                ((SplashActivity) activity).updateListUrl = server.url("update2.xml");
            }
            if (activity instanceof StartActivity) {
                System.out.println("StartActivity shows its grid of "
                        + ((StartActivity) activity).recyclerView.getAdapter().getItemCount() + " suits; "
                        + AppData.updateApps.size() + " apps in the first catalog, "
                        + AppData.recommendApps.size() + " in the second");
                break;
            }
            intent = awaitNextActivity(activity);
        }
        server.stop();
    }
}
