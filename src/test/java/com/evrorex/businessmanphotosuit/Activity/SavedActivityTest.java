/*
 * Robolectric tests for SavedActivity. One writes two pictures with set times and checks the
 * grid's order and what a tap shares; the other checks that an empty folder shows the text instead
 * of the grid.
 */
package com.evrorex.businessmanphotosuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evrorex.businessmanphotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {

    @Test
    public void showsThePicturesNewestFirstAndATapSharesOne() throws Exception {
        File older = ShareActivityTest.savePicture("suit_1.jpg");
        File newer = ShareActivityTest.savePicture("suit_2.jpg");
        // The times are set by hand, so the order comes from lastModified and not from when the
        // files were written: 2,000,000 sorts before 1,000,000.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        assertEquals(2, saved.savedGrid.getAdapter().getCount());
        assertEquals(newer, saved.savedGrid.getAdapter().getItem(0));

        // A null view with position 0 is enough here, because the listener reads only the
        // position.
        saved.savedGrid.performItemClick(null, 0, 0);
        assertEquals(newer.getPath(), AppData.imagePath);
        // The content Uri's last segment is the file name, which ties the Uri to the newer file.
        assertEquals(newer.getName(), AppData.imageUri.getLastPathSegment());
        assertEquals(ShareActivity.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSavedPicturesShowsTheText() {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        // No files were written in this test, so getCount is zero and the grid's empty view takes
        // its place.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, saved.savedGrid.getVisibility());
    }
}
