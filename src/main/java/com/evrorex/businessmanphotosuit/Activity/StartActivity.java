/*
 * Shows a two-column staggered grid of suit images built from a fixed list of drawable resources.
 * Tapping a cell stores its position in AppData.selectedPosition and opens CropLandscapeActivity,
 * either at once or after an interstitial ad closes or fails to show. onCreate asks for storage
 * permission if it is missing, reads the screen size, starts loading the ad only when
 * AppData.hasConnection is true, builds the pulse animation and attaches the adapter. The
 * back-press dialog and the adapter both rely on the sizes and animation that onCreate sets, so it
 * must run first. The menu opens SavedActivity or the store page.
 */
package com.evrorex.businessmanphotosuit.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.businessmanphotosuit.R;
import com.bumptech.glide.Glide;

import model.AppEntry;
import model.SuitItem;

import utils.AppData;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class StartActivity extends AppCompatActivity {
    SuitAdapter adapter;
    /**
     * Raw list of SuitItem read directly by the inner SuitAdapter; it must be assigned before the
     * RecyclerView asks for an item count, or getItemCount throws NullPointerException.
     */
    List suitItems;
    /**
     * Pixel sizes of the default display, read once in onCreate; they stay 0 until then and size
     * every view in the exit dialog and the grid cells.
     */
    int screenWidth,screenHeight;
    /**
     * Requested with request code 1, the same code that onRequestPermissionsResult checks.
     */
    String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Non-null only while a loaded ad is waiting to be shown; set by the load callback, cleared
     * after dismissal or a failed show, and checked on every cell tap.
     */
    private InterstitialAd interstitialAd;
    /**
     * One shared animation instance, created in onCreate and started on all four app icons in the
     * exit dialog.
     */
    private Animation blinkAnimation;
    RecyclerView recyclerView;
    /**
     * On API 23 and above this does a runtime check; below that, the permission is granted at
     * install time, so this returns true.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(StartActivity.this, storagePermission) == PackageManager.PERMISSION_GRANTED;
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    /**
     * Twenty items, suit1 to suit20, all with view type 2, so the adapter only uses its tallest
     * cell branch; list order is grid order and sets the index later stored in
     * AppData.selectedPosition.
     */
    private List buildSuitList() {
        List items = new ArrayList();


        items.add(new SuitItem(R.drawable.suit1,2));
        items.add(new SuitItem(R.drawable.suit2,2));
        items.add(new SuitItem(R.drawable.suit3,2));
        items.add(new SuitItem(R.drawable.suit4,2));
        items.add(new SuitItem(R.drawable.suit5,2));
        items.add(new SuitItem(R.drawable.suit6,2));
        items.add(new SuitItem(R.drawable.suit7,2));


        items.add(new SuitItem(R.drawable.suit8,2));
        items.add(new SuitItem(R.drawable.suit9,2));
        items.add(new SuitItem(R.drawable.suit10,2));
        items.add(new SuitItem(R.drawable.suit11,2));
        items.add(new SuitItem(R.drawable.suit12,2));
        items.add(new SuitItem(R.drawable.suit13,2));
        items.add(new SuitItem(R.drawable.suit14,2));


        items.add(new SuitItem(R.drawable.suit15,2));
        items.add(new SuitItem(R.drawable.suit16,2));
        items.add(new SuitItem(R.drawable.suit17,2));
        items.add(new SuitItem(R.drawable.suit18,2));
        items.add(new SuitItem(R.drawable.suit19,2));
        items.add(new SuitItem(R.drawable.suit20,2));




        return items;
    }
    /**
     * Request code 1 routes the answer to the matching branch of onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(StartActivity.this, new String[]{storagePermission}, 1);
    }

    /**
     * Trims the URL before parsing and hands it to whatever activity handles ACTION_VIEW for that
     * Uri; calling trim on a null url throws NullPointerException.
     */
    private void openUrl(String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        startActivity(i);
    }
    /**
     * The dialog is not cancelable, so it closes only through OK, which runs the given listener,
     * or Cancel, which has a null listener and just dismisses.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(StartActivity.this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onBackPressed()
    {
        // The connection check decides between showing the exit dialog with app links and
        // finishing at once.
        if(AppData.hasConnection(StartActivity.this))
        {
            final Dialog dialog = new Dialog(StartActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background with no title lets only the exit_layout content
            // show.
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Back and outside touches do not close the dialog; only the cancel button or the exit
            // button do.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exit_layout);
            RelativeLayout layout = dialog.findViewById(R.id.main_hold_lay);
            // Integer division; for a 1080x1920 screen the panel is 1080-108=972 wide and
            // 1920-480=1440 tall.
            layout.getLayoutParams().width = screenWidth-(screenWidth / 10);
            layout.getLayoutParams().height = screenHeight-(screenHeight / 4);

            RelativeLayout moreHeader = dialog.findViewById(R.id.moreapps_title_lay);
            moreHeader.getLayoutParams().width = screenWidth - (screenWidth / 10);
            // Header height is width/7, so 154 px on a 1080 px wide screen.
            moreHeader.getLayoutParams().height = screenWidth / 7;

            RelativeLayout cancelLay = dialog.findViewById(R.id.cancel_lay);
            cancelLay.getLayoutParams().width = screenWidth / 7;
            cancelLay.getLayoutParams().height = screenWidth / 7;
            // Closes only the dialog; the activity stays open.
            cancelLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //APPS LAYOUT
            RelativeLayout appLay = dialog.findViewById(R.id.apps_layout);
            appLay.getLayoutParams().width = screenWidth  - (screenWidth / 10);
            // The app grid takes half the screen height, 960 px on a 1920 px tall screen.
            appLay.getLayoutParams().height = screenHeight / 2;

            ImageView photo1 = dialog.findViewById(R.id.icon1);
            // Each icon is a square of width/3, 360 px on a 1080 px wide screen.
            photo1.getLayoutParams().width = screenWidth / 3;
            photo1.getLayoutParams().height = screenWidth / 3;

            ImageView photo2 = dialog.findViewById(R.id.icon2);
            photo2.getLayoutParams().width = screenWidth / 3;
            photo2.getLayoutParams().height = screenWidth / 3;

            ImageView photo3 = dialog.findViewById(R.id.icon3);
            photo3.getLayoutParams().width = screenWidth / 3;
            photo3.getLayoutParams().height = screenWidth / 3;

            ImageView photo4 = dialog.findViewById(R.id.icon4);
            photo4.getLayoutParams().width = screenWidth / 3;
            photo4.getLayoutParams().height = screenWidth / 3;


            TextView title1 = dialog.findViewById(R.id.title1);

            TextView title2 = dialog.findViewById(R.id.title2);

            TextView title3 = dialog.findViewById(R.id.title3);

            TextView title4 = dialog.findViewById(R.id.title4);

            // The icons and titles are filled only when at least four entries exist; otherwise
            // they keep whatever the layout defines and have no click handlers. Each entry is cast
            // to AppEntry.
            if(AppData.updateApps != null && AppData.updateApps.size() >= 4)
            {
                // Loading through the application context ties the Glide request to the
                // application lifecycle rather than the activity; placeholder and error both show
                // the launcher icon.
                Glide.with(StartActivity.this.getApplicationContext()).load(((AppEntry) AppData.updateApps.get(0)).getImage().trim())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(photo1);
                // All four icons share one animation instance, so they pulse together.
                photo1.startAnimation(blinkAnimation);

                title1.setText(""+(((AppEntry) AppData.updateApps.get(0)).getName()));

                photo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read from AppData.updateApps when the icon is tapped, not
                        // when the dialog is built, so it reflects the list contents at tap time.
                        String url = ((AppEntry) AppData.updateApps.get(0)).getUrl();
                        openUrl(url);
                    }
                });

                Glide.with(StartActivity.this.getApplicationContext()).load(((AppEntry) AppData.updateApps.get(1)).getImage().trim())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(photo2);
                photo2.startAnimation(blinkAnimation);

                title2.setText(""+(((AppEntry) AppData.updateApps.get(1)).getName()));

                photo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ((AppEntry) AppData.updateApps.get(1)).getUrl();
                        openUrl(url);
                    }
                });

                Glide.with(StartActivity.this.getApplicationContext()).load(((AppEntry) AppData.updateApps.get(2)).getImage().trim())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(photo3);
                photo3.startAnimation(blinkAnimation);

                title3.setText(""+(((AppEntry) AppData.updateApps.get(2)).getName()));

                photo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ((AppEntry) AppData.updateApps.get(2)).getUrl();
                        openUrl(url);
                    }
                });

                Glide.with(StartActivity.this.getApplicationContext()).load(((AppEntry) AppData.updateApps.get(3)).getImage().trim())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(photo4);
                photo4.startAnimation(blinkAnimation);

                title4.setText(""+(((AppEntry) AppData.updateApps.get(3)).getName()));

                photo4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ((AppEntry) AppData.updateApps.get(3)).getUrl();
                        openUrl(url);
                    }
                });
            }


            RelativeLayout exitLay = dialog.findViewById(R.id.exit_layout);
            exitLay.getLayoutParams().width = screenWidth -(screenWidth / 10);
            // Exit bar is 972x270 px on a 1080 px wide screen.
            exitLay.getLayoutParams().height = screenWidth / 4;

            RelativeLayout exitInnerLay = dialog.findViewById(R.id.exit_inner_lay);
            exitInnerLay.getLayoutParams().width = screenWidth / 2;
            // The exit button is 540x180 px on a 1080 px wide screen.
            exitInnerLay.getLayoutParams().height = screenWidth / 6;
            exitInnerLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish keeps the dialog window from outliving the
                    // activity.
                    dialog.dismiss();
                    finish();
                }
            });


            dialog.show();

        }
        else
        {
            // Without a connection no dialog is built and the activity closes directly.
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The permission request is asynchronous; setup goes on without waiting for the answer.
        if (!isStoragePermissionGranted()) {
            requestStoragePermission();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The ad is only requested when online; offline the field stays null, so taps navigate
        // directly.
        if(AppData.hasConnection(StartActivity.this))
        {
            loadInterstitialAd();
        }
        else
        {
            interstitialAd = null;
        }

        // Scales from 100% to 90% around the view centre in 300 ms; with REVERSE and INFINITE it
        // shrinks and grows back forever, one full pulse every 600 ms.
        blinkAnimation = new ScaleAnimation(
                1f, 0.9f, // Start and end values for the X axis scaling
                1f, 0.9f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        blinkAnimation.setDuration(300);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
        blinkAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end

        recyclerView = findViewById(R.id.recycler_view);

        // Tells the RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);

        // two-column staggered grid
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns, which is why each cell is given width screenWidth/2.
        recyclerView.setLayoutManager(layoutManager);

        // Assigned before setAdapter because the adapter reads this field for counts, view types
        // and images.
        suitItems = buildSuitList();
        adapter = new SuitAdapter(StartActivity.this, screenWidth, screenHeight);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if(id == R.id.savedAlbum)
        {
            // Opens the saved-images screen and consumes the event.
            startActivity(new Intent(StartActivity.this, SavedActivity.class));
            return true;
        }
        else if (id == R.id.like) {

            // Opens the store listing through an https Uri handled by whichever app claims
            // ACTION_VIEW for it.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evrorex.businessmanphotosuit"));
            startActivity(marketIntent);
            return true;
        }

        // Any other item, such as the home button, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from requestStoragePermission and from the re-request below.
        if (requestCode == 1) {
            // An empty grantResults array, such as after an interrupted request, counts as denied.
            boolean isWriteExtStoragePermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!isWriteExtStoragePermissionGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Rationale is false when the user chose not to be asked again; in that case
                    // nothing is shown and the permission stays denied.
                    boolean showRationale = shouldShowRequestPermissionRationale(storagePermission);
                    if (showRationale) {
                        showConfirmDialog("You need to allow access to the permission", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Re-requests with code 1, so the answer comes back to this
                                    // method; the cycle repeats until the user grants or the
                                    // rationale flag turns false.
                                    requestPermissions(new String[]{storagePermission}, 1);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // No work on resume besides the superclass call.
        super.onResume();

    }

    public void loadInterstitialAd() {

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // The callback runs asynchronously; until onAdLoaded assigns the field, taps find it null
        // and navigate directly.
        InterstitialAd.load(this,
                getString(R.string.Admob_Start_Interstitial_id),
                interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Logs the failure message at info level and leaves the field null so taps
                        // skip the ad.
                        Log.i("StartActivity", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Stored so the next cell tap shows it instead of navigating directly.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // An interstitial can only be shown once, so the handle is dropped
                                // before opening the crop screen the tap asked for.
                                interstitialAd = null;
                                Intent i = new Intent(StartActivity.this, CropLandscapeActivity.class);
                                startActivity(i);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show clears the handle and opens the next screen
                                // directly.
                                interstitialAd = null;
                                Intent i = new Intent(StartActivity.this, CropLandscapeActivity.class);
                                startActivity(i);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }
                });
    }

    /**
     * Inner class that reads the outer suitItems list directly; the context and screen sizes
     * passed in size cells and load images.
     */
    public class SuitAdapter extends RecyclerView.Adapter {
        private Context context;
        private int screenWidth;
        private int screenHeight;

        // Provide a suitable constructor (depends on the kind of dataset)
        public SuitAdapter(Context context, int width, int height) {

            this.context = context;
            this.screenWidth = width;
            this.screenHeight = height;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return suitItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's view type picks the cell height in onBindViewHolder: 0, 1 or 2.
            return ((SuitItem) suitItems.get(position)).getViewType();
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // On a 1080 px wide screen, type 0 gives 540x360, type 1 gives 540x540 and type 2
            // gives 540x(540+180)=540x720; other types match no case and bind nothing.
            int viewType = viewHolder.getItemViewType();
            switch (viewType) {
                case 0: {
                    SuitViewHolder holder = (SuitViewHolder) viewHolder;
                    holder.innerLayout.getLayoutParams().width = screenWidth / 2;
                    holder.innerLayout.getLayoutParams().height = (screenWidth / 3);

                    // Loads the drawable resource id of the item at this position, with the
                    // launcher icon as placeholder and on error.
                    Glide.with(context)
                            .load(((SuitItem) suitItems.get(position)).getImageRes())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(holder.photo);

                    break;
                }
                case 1: {
                    SuitViewHolder holder = (SuitViewHolder) viewHolder;
                    holder.innerLayout.getLayoutParams().width = screenWidth / 2;
                    holder.innerLayout.getLayoutParams().height = (screenWidth / 2);

                    Glide.with(context)
                            .load(((SuitItem) suitItems.get(position)).getImageRes())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(holder.photo);

                    break;
                }
                case 2: {
                    SuitViewHolder holder = (SuitViewHolder) viewHolder;
                    holder.innerLayout.getLayoutParams().width = screenWidth / 2;
                    holder.innerLayout.getLayoutParams().height = (screenWidth / 2)+(screenWidth / 6);
                    Glide.with(context)
                            .load(((SuitItem) suitItems.get(position)).getImageRes())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(holder.photo);

                    break;
                }
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v;
            // Every branch, default included, inflates the same layout; with a null parent the
            // root's layout_ attributes from XML are not applied, and sizing happens in
            // onBindViewHolder instead.
            switch (viewType) {

                case 0: {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new SuitViewHolder(v);
                }
                case 1: {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new SuitViewHolder(v);
                }
                case 2: {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new SuitViewHolder(v);
                }
                default: {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new SuitViewHolder(v);
                }
            }


        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class SuitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView photo;
            public RelativeLayout innerLayout;

            /**
             * The whole item view gets this holder as its click listener, so a tap anywhere on the
             * cell counts.
             */
            public SuitViewHolder(final View view) {
                super(view);
                view.setOnClickListener(this);
                innerLayout = view.findViewById(R.id.inner_lay);
                photo = view.findViewById(R.id.country_photo);
            }

            @Override
            public void onClick(View v) {
                // The tapped index is stored in shared AppData before any navigation, including
                // the one deferred until the ad closes; getAdapterPosition returns -1 if the
                // holder has no adapter position.
                AppData.selectedPosition = getAdapterPosition();
                if(AppData.hasConnection(StartActivity.this))
                {
                    // A NullPointerException raised here also ends in direct navigation, so a tap
                    // always leads to the crop screen.
                    try {
                        // When an ad is shown, navigation does not happen here; it is deferred to
                        // onAdDismissedFullScreenContent in the load callback.
                        if (interstitialAd != null) {
                            // When the ad shows, navigation is deferred to
                            // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent
                            // in the load callback.
                            interstitialAd.show(StartActivity.this);
                        } else {
                            Intent i = new Intent(StartActivity.this, CropLandscapeActivity.class);
                            startActivity(i);
                        }
                    } catch (NullPointerException ne) {
                        Intent i = new Intent(StartActivity.this, CropLandscapeActivity.class);
                        startActivity(i);
                    }
                }
                else
                {
                    // Offline the ad field is not checked at all; the crop screen opens directly.
                    Intent i = new Intent(StartActivity.this, CropLandscapeActivity.class);
                    startActivity(i);
                }




            }
        }
    }

}
