/*
 * Robolectric tests that follow a suit from the start screen's grid into the crop screen, then a
 * picked photo into a saved JPEG and on to the share screen. A second test checks that saving
 * without a photo does nothing.
 */
package com.evrorex.businessmanphotosuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.evrorex.businessmanphotosuit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class CropLandscapeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets new app folders, and the saved file must fall under the current one, or
        // FileProvider.getUriForFile rejects it.
        ShareActivityTest.forgetFileProviderRoots();
        // AppData's fields are static, so this reset keeps a path left by another test from
        // reaching the assertNull below.
        AppData.imagePath = null;
    }

    @Test
    public void savesThePickedPhotoUnderTheTappedSuitAndSharesIt() {
        // With no active network, AppData.hasConnection returns false for the screens started
        // here.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Taps grid position 2, which CropLandscapeActivity turns into the drawable suit3.
        start.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(start).getNextStartedActivity();

        CropLandscapeActivity crop = Robolectric.buildActivity(CropLandscapeActivity.class, next).setup().get();
        assertEquals(R.drawable.suit3, shadowOf(crop.suitView.getDrawable()).getCreatedFromResId());

        crop.pickButton.performClick();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://com.example.gallery/photo/1");
        // Gives the content resolver a stream for this Uri, so Glide has something to open when
        // the result arrives.
        shadowOf(crop.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Sends a result with request code 1 and RESULT_OK, the only result onActivityResult acts
        // on.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        crop.saveButton.performClick();
        File saved = new File(AppData.imagePath);
        // A length above zero shows that the frame was drawn and compressed into the file, not
        // just named.
        assertTrue(saved.length() > 0);
        assertEquals(crop.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // The Uri must match the one FileProvider builds for the same file under the package's
        // ".provider" authority.
        assertEquals(FileProvider.getUriForFile(crop, crop.getPackageName() + ".provider", saved), AppData.imageUri);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWithoutAPhotoSavesNothing() {
        // Built with no intent, so no photo is ever picked and photoUri stays null.
        CropLandscapeActivity crop = Robolectric.buildActivity(CropLandscapeActivity.class).setup().get();
        crop.saveButton.performClick();
        assertEquals("Pick a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(AppData.imagePath);
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
