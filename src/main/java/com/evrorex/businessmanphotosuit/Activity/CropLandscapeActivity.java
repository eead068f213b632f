package com.evrorex.businessmanphotosuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.evrorex.businessmanphotosuit.R;

import utils.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the suit chosen on the start screen over a photo picked from the gallery, saves the two as
 * one JPEG picture and opens ShareActivity with it.
 */
public class CropLandscapeActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout frameLayout;
    ImageView photoView;
    ImageView suitView;
    Button pickButton, saveButton;
    Uri photoUri;

    /**
     * Points AppData at a saved picture, by path and by FileProvider Uri, and opens ShareActivity.
     */
    static void openShare(Activity activity, File file) {
        AppData.imagePath = file.getPath();
        AppData.imageUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", file);
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_landscape);

        frameLayout = findViewById(R.id.frame_lay);
        photoView = findViewById(R.id.photo);
        suitView = findViewById(R.id.suit);

        // The start screen's grid lists suit1 to suit20 in order, so position p is suit p + 1.
        suitView.setImageResource(getResources().getIdentifier(
                "suit" + (AppData.selectedPosition + 1), "drawable", getPackageName()));

        pickButton = findViewById(R.id.pick_button);
        pickButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == pickButton) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } else if (v == saveButton) {
            if (photoUri == null) {
                Toast.makeText(this, "Pick a photo first", Toast.LENGTH_SHORT).show();
            } else {
                savePicture();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            // The photo view's centerCrop scale type makes Glide fill the frame.
            Glide.with(this).load(photoUri).into(photoView);
        }
    }

    private void savePicture() {
        // The frame draws the photo and the suit above it, as the screen shows them.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));

        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "suit_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        openShare(this, file);
    }
}
