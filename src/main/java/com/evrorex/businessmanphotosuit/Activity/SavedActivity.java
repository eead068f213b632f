/*
 * Lists the JPEG pictures in the app's own Pictures folder and shows them in a grid, newest first.
 * The list is read and sorted once in onCreate, so a picture saved later shows only when the
 * screen is created again. The inner adapter and the click listener both index the same savedFiles
 * array, so grid position p always means savedFiles[p]. A tap hands that file to
 * CropLandscapeActivity.openShare, which fills AppData and opens ShareActivity.
 */
package com.evrorex.businessmanphotosuit.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evrorex.businessmanphotosuit.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The pictures that CropLandscapeActivity saved, newest first. A tap opens ShareActivity with one.
 */
public class SavedActivity extends AppCompatActivity {

    /**
     * Width of the display in pixels, set in onCreate before the adapter is attached, because each
     * tile's side is half of it.
     */
    int screenWidth;
    GridView savedGrid;
    /**
     * Kept in the sorted order, so the adapter, getItem and the click listener agree on what a
     * position means.
     */
    File[] savedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        // Reads the width of the default display; for example, 1080 pixels gives 540 by 540 tiles.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // The suffix test is case-sensitive: "suit_123.jpg" is kept, while "a.JPG" or "a.png" is
        // left out.
        savedFiles = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        // Compares b with a to get descending order: files stamped 2,000,000 and 1,000,000 come
        // out as the 2,000,000 one first. Long.compare is used because subtracting two long times
        // and casting the result to int can give the wrong sign.
        Arrays.sort(savedFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        savedGrid = findViewById(R.id.saved_grid);
        // The grid shows the text in place of itself while it has no pictures.
        savedGrid.setEmptyView(findViewById(R.id.empty_text));
        // Attached after sorting, so the first cell drawn is already the newest picture.
        savedGrid.setAdapter(new SavedAdapter());
        savedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes this screen as the Activity, so ShareActivity is started from here.
                CropLandscapeActivity.openShare(SavedActivity.this, savedFiles[position]);
            }
        });
    }

    public class SavedAdapter extends BaseAdapter {

        /**
         * Zero when the folder holds no JPEG; the grid then hides itself and shows the empty text.
         */
        public int getCount() {
            return savedFiles.length;
        }

        public Object getItem(int position) {
            return savedFiles[position];
        }

        /**
         * The position serves as the id, because the array has no other stable key.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * The tile is sized only when a new view is inflated, since a reused view keeps that size.
         * The picture is loaded on every call, because a reused view still shows the file of an
         * earlier position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The same tile as the start screen's suit grid, half the screen wide.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                RelativeLayout innerLayout = convertView.findViewById(R.id.inner_lay);
                innerLayout.getLayoutParams().width = screenWidth / 2;
                innerLayout.getLayoutParams().height = screenWidth / 2;
            }
            ImageView photo = convertView.findViewById(R.id.country_photo);
            Glide.with(SavedActivity.this).load(savedFiles[position]).into(photo);
            return convertView;
        }
    }
}
