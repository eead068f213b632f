/*
 * Robolectric tests for StartActivity: the 20-suit grid, the storage request and its repeat after
 * the rationale, a tap that records the suit and opens the crop screen, the two menu items, and
 * back pressed offline. AppData.selectedPosition, set here, is what CropLandscapeActivity later
 * reads to pick the suit.
 */
package com.evrorex.businessmanphotosuit.Activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.evrorex.businessmanphotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void showsTwentySuitsAndAsksForStorageAgainAfterTheRationale() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Twenty cells, one for each drawable from suit1 to suit20.
        assertEquals(20, start.recyclerView.getAdapter().getItemCount());

        // Setup alone triggers the request: request code 1 for WRITE_EXTERNAL_STORAGE only.
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // With a rationale due, a denial shows a dialog instead of ending there.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        start.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button asks again; idling the looper lets that request run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(start).getLastRequestedPermission();
        // A new request object with the same code 1 shows it was made again, not just left over.
        assertNotSame(request, again);
        assertEquals(1, again.requestCode);
    }

    @Test
    public void tapOnASuitRecordsItAndOpensTheCropScreenWhenTheAdCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the work posted during setup before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        start.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Index 1 is stored as it is; CropLandscapeActivity turns it into suit2.
        assertEquals(1, AppData.selectedPosition);
        assertEquals(CropLandscapeActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensTheSavedAlbumAndTheStorePage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).clickMenuItem(R.id.savedAlbum);
        assertEquals(SavedActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        shadowOf(start).clickMenuItem(R.id.like);
        Intent like = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        // The "like" item opens the app's own store page, named by this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.evrorex.businessmanphotosuit",
                like.getDataString());
    }

    @Test
    public void backOfflineClosesTheAppWithoutTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The network is removed after setup, so what counts is its state at the back press.
        shadowOf(start.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start.onBackPressed();
        assertTrue(start.isFinishing());
        // No dialog at all, unlike the online back press in SplashActivityTest.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
