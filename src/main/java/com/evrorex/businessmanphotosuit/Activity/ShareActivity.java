/*
 * Shows the image saved earlier in the app, lets the user send it to other apps, and lists
 * recommended apps below it. onCreate measures the screen and calls setupViews, which sizes every
 * panel from the screen width, loads the image, queues a banner ad and builds the share grid. The
 * grid is filled from the installed apps whose share-activity labels start with one of the
 * preferred names, followed by a generic Share entry. The recommendation list polls
 * AppData.recommendApps once a second until it has entries or 25 empty polls pass. AppData
 * supplies the image location, the connection check and that shared list.
 */
package com.evrorex.businessmanphotosuit.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.businessmanphotosuit.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import model.AppEntry;
import utils.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    Context appContext;
    int screenWidth, screenHeight;
    ImageView savedImage;
    GridView shareGrid;
    LinearLayout holdLayout;
    RelativeLayout imageLayout;
    RelativeLayout titleRecommendLayout, adMainLayout;
    TextView recommendTitle;
    RelativeLayout moreTitleLayout;
    TextView moreTitle;
    RecommendAdapter recommendAdapter;
    RecyclerView recommendRecycler;
    List shareTargets;
    /**
     * ShareItem objects: at most three label matches, followed by the generic Share entry.
     * ShareAdapter holds this same list, so the last index is always the generic entry.
     */
    ArrayList shareItems = new ArrayList<>();
    List<String> preferredAppNames = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Returns an adaptive anchored banner size for the container's width in dp. For example, a
     * container not yet laid out on a 1080 px wide screen with density 2.75 gives 1080 / 2.75 =
     * 392 dp after truncation.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Must run after onCreate has set screenWidth, screenHeight and appContext, because every size
     * below and the icon loading depend on them.
     */
    private void setupViews() {


        adContainer = findViewById(R.id.ad_view_container);


        if (AppData.hasConnection(this)) {
            // Posting defers loading until the container has been laid out, so buildAdSize can
            // read its real width instead of falling back to the screen width.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
        }


        // On a 1080 px wide screen the holder is 1080 x 810 and the image area below is a 810 x
        // 810 square (width minus a quarter).
        holdLayout = findViewById(R.id.hold_lay);
        (holdLayout.getLayoutParams()).width = screenWidth;
        (holdLayout.getLayoutParams()).height = screenWidth - (screenWidth / 4);


        imageLayout = findViewById(R.id.image_layout);
        imageLayout.getLayoutParams().width = screenWidth - (screenWidth / 4);
        imageLayout.getLayoutParams().height = screenWidth - (screenWidth / 4);


        savedImage = findViewById(R.id.saved_image);


        shareGrid = findViewById(R.id.share_grid);

        // Android 10 and later read the saved image from AppData.imageUri; older versions use the
        // file path. The share click handler makes the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(this).load(AppData.imageUri).into(savedImage);
        } else {
            Glide.with(this).load(AppData.imagePath).into(savedImage);
        }


        // Title bar height is an eighth of the width (135 px at 1080), and the small square beside
        // it is a fourteenth (77 px).
        titleRecommendLayout = findViewById(R.id.title_recommend_lay);
        (titleRecommendLayout.getLayoutParams()).width = screenWidth;
        (titleRecommendLayout.getLayoutParams()).height = screenWidth / 8;

        adMainLayout = findViewById(R.id.ad_main_lay);
        (adMainLayout.getLayoutParams()).width = screenWidth / 14;
        (adMainLayout.getLayoutParams()).height = screenWidth / 14;

        recommendTitle = findViewById(R.id.recommend_title);
        recommendTitle.setText("More Apps from Developer");


        // "More" button that opens the developer's store listing
        moreTitleLayout = findViewById(R.id.more_title_lay);
        (moreTitleLayout.getLayoutParams()).width = screenWidth / 4;
        (moreTitleLayout.getLayoutParams()).height = screenWidth / 12;

        moreTitleLayout.setOnClickListener(this);
        moreTitle = findViewById(R.id.more_title);
        moreTitle.setText("MORE");


        recommendRecycler = findViewById(R.id.recycler_view_recommend);


        // When online, the three-column staggered grid is set up now but left without an adapter;
        // loadRecommendTask attaches one after its first poll a second later.
        if (AppData.hasConnection(this)) {


            recommendRecycler.setHasFixedSize(true);

            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL);
            recommendRecycler.setLayoutManager(layoutManager);


            handler.postDelayed(loadRecommendTask, 1000);
        } else {
            // With no connection at setup, the recommendation title and list are hidden and no
            // polling is started.
            titleRecommendLayout.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
        }


        // The order of these names sets the order of the grid, because the outer matching loop
        // walks this list and adds matches as it goes.
        preferredAppNames.add("WhatsApp");
        preferredAppNames.add("Gmail");
        preferredAppNames.add("Facebook");
        preferredAppNames.add("Instagram");
        preferredAppNames.add("LinkedIn");
        preferredAppNames.add("Pinterest");


         /* Send Image to Social Apps */


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // This intent only serves the query below to find activities that accept image sends; the
        // resource URI in it is never sent anywhere.
        Uri imageUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/drawable/nscrollimage1");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        /* Getting Avaliable Apps with isntalled */

        PackageManager pm = getPackageManager();
        // The query returns one entry per matching activity, so a single app with several share
        // activities can add several grid items.
        List<ResolveInfo> installedApplications = pm.queryIntentActivities(intent, 0);

        shareTargets = new ArrayList();

        // A match is any activity label that starts with the preferred name, ignoring case. Once
        // three items are held, each further match hits the break, so the cap is three.
        for (int a = 0; a < preferredAppNames.size(); a++) {
            for (ResolveInfo info : installedApplications) {
                if (info.activityInfo.loadLabel(getPackageManager()).toString().
                        toLowerCase().startsWith(preferredAppNames.get(a).toLowerCase())) {
                    ShareActivity.ShareItem target = new ShareActivity.ShareItem();
                    target.setLabel("" + info.activityInfo.loadLabel(getPackageManager()).
                            toString());
                    target.setPackageName("" + info.activityInfo.packageName.toString());
                    target.setIcon(info.activityInfo.loadIcon(appContext.getPackageManager()));
                    if (shareItems.size() < 3) {
                        shareItems.add(target);
                    } else {
                        break;
                    }


                }
            }
        }

        // The generic entry has no package name and is added last on purpose: the click handler
        // treats the final position as the unrestricted chooser.
        ShareActivity.ShareItem lastShare = new ShareActivity.ShareItem();
        lastShare.setLabel("Share");
        lastShare.setIcon(getResources().getDrawable(R.mipmap.outline_share_black_24));
        shareItems.add(lastShare);


        ShareActivity.ShareAdapter shareAdapter = new ShareActivity.ShareAdapter(getApplicationContext(),
                shareItems);
        shareGrid.setAdapter(shareAdapter);


    }


    /**
     * The view is placed in the container before buildAdSize runs, and the size must be set before
     * loadAd.
     */
    private void loadBannerAd() {
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.Admob_Banner_id));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = buildAdSize();

        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }


    /**
     * The Up button in onOptionsItemSelected also ends here, so both just close this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {

        // Only the More button is registered with this listener, in setupViews.
        if (v == moreTitleLayout) {
            Intent browse = new Intent(Intent.ACTION_VIEW);
            browse.setData(Uri.parse("market://search?q=pub:Sample+Studio"));

            startActivity(browse);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // Stored before setupViews, which loads the share icons through this context's package
        // manager.
        appContext = ShareActivity.this;

        getSupportActionBar().setTitle("Share Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The pixel size is read before setupViews because every layout dimension and the cell
        // sizes in the adapters are fractions of these two values.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        setupViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;

    }

    @Override
    public void onDestroy() {

        // adView stays null when there was no connection or the posted load never ran, hence the
        // checks here and in onPause and onResume.
        if (adView != null) {
            adView.destroy();
        }
        // Cancels a pending recommendation poll so the runnable does not touch this activity's
        // views after it is destroyed.
        handler.removeCallbacks(loadRecommendTask);
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }


    /**
     * Grid adapter over shareItems. Every cell is sized from screenWidth, and clicking an icon
     * opens a chooser for the saved image.
     */
    public class ShareAdapter extends BaseAdapter {

        /**
         * A single holder field is reused; each getView call points it at the holder of the view
         * it is binding before using it.
         */
        ShareActivity.ShareAdapter.ItemViewHolder holder;
        Context context;
        ArrayList items;
        LayoutInflater inflater;

        public ShareAdapter(Context ctx, ArrayList listOfItem) {
            this.context = ctx;
            this.items = listOfItem;
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        class ItemViewHolder {

            RelativeLayout mainLayout;
            RelativeLayout textLayout;
            ImageView iconView;
            TextView nameText;
        }

        /**
         * A new cell on a 1080 px screen is 216 px square with a text strip 83 px tall. Recycled
         * views take their holder from the tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {


            if (convertView == null) {


                convertView = inflater.inflate(R.layout.item_layout, null);

                holder = new ShareActivity.ShareAdapter.ItemViewHolder();
                holder.mainLayout = convertView.findViewById(R.id.main_lay);
                holder.mainLayout.getLayoutParams().width = screenWidth / 5;
                holder.mainLayout.getLayoutParams().height = screenWidth / 5;

                holder.textLayout = convertView.findViewById(R.id.text_lay);
                holder.textLayout.getLayoutParams().height = screenWidth / 13;

                holder.iconView = convertView.findViewById(R.id.shareicon);
                holder.nameText = convertView.findViewById(R.id.appnametv);
                convertView.setTag(holder);
            } else {

                holder = (ShareActivity.ShareAdapter.ItemViewHolder) convertView.getTag();

            }
            // Set on every bind, so the icon is 154 px square at 1080 px wide, whether the view is
            // new or recycled.
            holder.iconView.getLayoutParams().height = screenWidth / 7;
            holder.iconView.getLayoutParams().width = screenWidth / 7;

            holder.iconView.setImageDrawable(((ShareActivity.ShareItem) items.get(position)).getIcon());
            holder.nameText.setText(((ShareActivity.ShareItem) items.get(position)).getLabel());

            // Each label that exactly equals a preferred name gets its own text color; any other
            // label, such as the generic Share entry or a longer matched label, is black.
            if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("Pinterest")) {
                holder.nameText.setTextColor(Color.parseColor("#e72638"));
            } else if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("Facebook")) {
                holder.nameText.setTextColor(Color.parseColor("#5d84c2"));
            } else if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("LinkedIn")) {
                holder.nameText.setTextColor(Color.parseColor("#47c3ee"));
            } else if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("WhatsApp")) {
                holder.nameText.setTextColor(Color.parseColor("#20b384"));
            } else if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("Instagram")) {
                holder.nameText.setTextColor(Color.parseColor("#7b482c"));
            } else if (((ShareActivity.ShareItem) items.get(position)).getLabel().equalsIgnoreCase("Gmail")) {
                holder.nameText.setTextColor(Color.parseColor("#e84c5f"));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#000000"));

            }


            // Each send carries the promo text with a store link and the image stream. Only
            // non-last items call setPackage, which narrows the chooser to that one app.
            holder.iconView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {

                    // The last item is the generic "Share" entry, so it gets no target package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 and later already hold a content URI in AppData.imageUri, so
                        // it goes straight into EXTRA_STREAM.
                        if (position == items.size() - 1) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Lets try : Business Man Photo Suit \n"
                                            + Html.fromHtml(""
                                            + "https://play.google.com/store/apps/details?id=com.example.businessmanphotosuit"));

                            shareIntent.putExtra(Intent.EXTRA_STREAM, AppData.imageUri);
                            startActivity(Intent.createChooser(shareIntent,
                                    "share image using " + ((ShareActivity.ShareItem) items.get(position)).getLabel()));
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Lets try : Business Man Photo Suit \n"
                                            + Html.fromHtml(""
                                            + "https://play.google.com/store/apps/details?id=com.example.businessmanphotosuit"));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, AppData.imageUri);
                            shareIntent.setPackage(((ShareActivity.ShareItem) items.get(position)).getPackageName());
                            startActivity(Intent.createChooser(shareIntent,
                                    "share image using " + ((ShareActivity.ShareItem) items.get(position)).getLabel()));

                        }


                    } else {
                        // Older versions wrap the saved file in a content URI through
                        // FileProvider. The authority must match a provider declared as the
                        // package name plus ".provider", and getUriForFile throws if that provider
                        // does not cover the file's path.
                        if (position == items.size() - 1) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            File imageFile = new File(AppData.imagePath);
                            Uri imageUri = FileProvider.getUriForFile(ShareActivity.this,
                                    getPackageName() + ".provider", imageFile);
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Lets try : Business Man Photo Suit \n"
                                            + Html.fromHtml(""
                                            + "https://play.google.com/store/apps/details?id=com.example.businessmanphotosuit"));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(Intent.createChooser(shareIntent,
                                    "share image using " + ((ShareActivity.ShareItem) items.get(position)).getLabel()));
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            File imageFile = new File(AppData.imagePath);
                            Uri imageUri = FileProvider.getUriForFile(ShareActivity.this,
                                    getPackageName() + ".provider", imageFile);
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Lets try : Business Man Photo Suit \n"
                                            + Html.fromHtml(""
                                            + "https://play.google.com/store/apps/details?id=com.example.businessmanphotosuit"));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent.setPackage(((ShareActivity.ShareItem) items.get(position)).getPackageName());
                            startActivity(Intent.createChooser(shareIntent,
                                    "share image using " + ((ShareActivity.ShareItem) items.get(position)).getLabel()));
                        }


                    }


                }
            });

            return convertView;
        }
    }


    /**
     * One share target: the label shown in the grid, its icon, and the package that restricts the
     * send. The package is null for the generic entry.
     */
    public class ShareItem {

        String label;
        Drawable icon;
        String packageName;


        public String getLabel() {
            return label;
        }

        public Drawable getIcon() {

            return icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setLabel(String value) {
            this.label = value;
        }

        public void setIcon(Drawable value) {
            this.icon = value;
        }

        public void setPackageName(String value) {
            this.packageName = value;
        }
    }


    /**
     * Reads AppData.recommendApps directly rather than a copy, so the count and every bound item
     * follow whatever that shared list holds at bind time.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.CardViewHolder> {
        Context context;

        public RecommendAdapter(Context ctx) {
            context = ctx;
        }

        public void bindCard(CardViewHolder holder, int position) {


            // The image URL is trimmed before loading; the launcher icon shows while it loads and
            // if loading fails.
            holder.labelView.setText(((AppEntry) AppData.recommendApps.get(position)).getName());
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(
                    ShareActivity.this.getApplicationContext())
                    .load(((AppEntry) AppData.recommendApps.get(position)).getImage().trim())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.image);


        }

        @Override
        public int getItemCount() {
            return AppData.recommendApps.size();
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            bindCard(holder, position);
        }


        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup,
                    false);

            return new CardViewHolder(v);
        }

        /**
         * Sizes each card from the screen: on a 1080 x 1920 screen the card is 360 x 480, the
         * image area 274 square, and the title strip 480 − 274 = 206 tall, filling the rest of the
         * card.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            RelativeLayout cardLayout;
            RelativeLayout imageLayout;
            RelativeLayout titleLayout;
            public TextView labelView;
            ImageView image;

            public CardViewHolder(View itemView) {
                super(itemView);
                cardLayout = itemView.findViewById(R.id.content_card);
                (cardLayout.getLayoutParams()).width = screenWidth / 3;
                (cardLayout.getLayoutParams()).height = screenHeight / 4;

                imageLayout = itemView.findViewById(R.id.image_lay);
                (imageLayout.getLayoutParams()).width = screenHeight / 7;
                (imageLayout.getLayoutParams()).height = screenHeight / 7;


                titleLayout = itemView.findViewById(R.id.title_lay);
                (titleLayout.getLayoutParams()).height = screenHeight / 4 - screenHeight / 7;

                labelView = itemView.findViewById(R.id.label);


                image = itemView.findViewById(R.id.image);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                try {

                    // Opens the entry's trimmed URL for the current adapter position. Any
                    // exception, for example when no activity can handle the URI, is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((AppEntry) AppData.recommendApps
                            .get(getAdapterPosition())).getUrl().trim()));
                    startActivity(intent);

                } catch (Exception e) {
                    Log.e("Error ", "Final Screen Catch error");
                }

            }

        }
    }



    /**
     * Counts consecutive empty polls of AppData.recommendApps; reset to 0 when it reaches 25.
     */
    public int retryCount = 0;
    /**
     * Created during construction on the main thread, so the posted task runs on the main thread
     * and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Polls once a second for the recommendation list that loads elsewhere. When the list is
     * non-empty and there is a connection, it attaches a new adapter and stops by not posting
     * itself again.
     */
    private final Runnable loadRecommendTask = new Runnable() {

        @Override
        public void run() {


            if (AppData.recommendApps != null && AppData.recommendApps.size() > 0) {
                if (AppData.hasConnection(ShareActivity.this)) {

                    recommendAdapter = new RecommendAdapter(ShareActivity.this);
                    recommendRecycler.setAdapter(recommendAdapter);

                    recommendRecycler.setVisibility(View.VISIBLE);

                    if (AppData.recommendApps.size() < 1) {
                        recommendRecycler.setVisibility(View.GONE);
                    }

                    handler.removeCallbacks(loadRecommendTask);
                }

            } else {
                retryCount++;

                // After 25 empty polls, about 25 seconds, the list is hidden, the counter restarts
                // from 0 and polling stops.
                if (retryCount == 25) {
                    retryCount = 0;

                    recommendRecycler.setVisibility(View.GONE);

                    handler.removeCallbacks(loadRecommendTask);
                    return;
                }

                // Each empty poll reschedules itself one second later, until the 25th empty poll
                // hides the list.
                handler.postDelayed(loadRecommendTask, 1000);
            }

        }

    };

}
