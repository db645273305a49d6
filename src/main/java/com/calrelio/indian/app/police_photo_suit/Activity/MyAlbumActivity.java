/*
 * Shows a two-column grid of the image files found in a folder named after the app under external
 * storage, or an empty-state image when there are none. loadAlbumImages refills the shared
 * ImageStore.images list, orders it, and hands that same list to CreationAdapter. The adapter
 * binds each row and gives every control an AlbumActionClickListener that carries the row position
 * and an action code. A banner falls back from second_a_banner to second_banner, and back turns
 * the home screen's rate prompt on before handing over to adManager.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.gms.ads.BaseAdView;
import com.calrelio.indian.app.police_photo_suit.R;
import com.calrelio.indian.app.police_photo_suit.View.EmptyRecyclerView;

import config.AppFlags;
import config.RemoteConfig;

import app.handlers.AlbumActionClickListener;
import app.handlers.GenericClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import storage.ImageStore;

public class MyAlbumActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    public ImageView backButton;
    public ImageView emptyView;
    public TextView footerText;
    public TextView headerText;
    public EmptyRecyclerView albumList;

    /**
     * Adapter over a list of file paths; it keeps the list by reference, so it and
     * ImageStore.images are the same list.
     */
    public class CreationAdapter extends RecyclerView.Adapter {
        public Activity hostActivity;
        public ArrayList<String> imagePaths;
        /**
         * All three dialogs are created again on every bind, so these public fields hold the ones
         * from the most recently bound row; the click listeners receive this adapter.
         */
        public Dialog renameDialog;
        public Dialog deleteDialog;
        public Dialog detailDialog;

        public CreationAdapter(Activity activity, ArrayList<String> arrayList) {
            this.hostActivity = activity;
            this.imagePaths = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.imagePaths.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            final CreationViewHolder creationViewHolder = (CreationViewHolder) viewHolder;
            this.renameDialog = new Dialog(this.hostActivity);
            this.detailDialog = new Dialog(this.hostActivity);
            this.deleteDialog = new Dialog(this.hostActivity);
            // If the file cannot be decoded, decodeFile returns null and the image view is
            // cleared.
            creationViewHolder.photoView.setImageBitmap(BitmapFactory.decodeFile((String) this.imagePaths.get(i)));
            // The last argument selects the action: 0 open, 1 rename, 2 share, 3 delete, 4 details
            creationViewHolder.photoView.setOnClickListener(new AlbumActionClickListener(this, i, 0));
            creationViewHolder.renameButton.setOnClickListener(new AlbumActionClickListener(this, i, 1));
            creationViewHolder.shareButton.setOnClickListener(new AlbumActionClickListener(this, i, 2));
            creationViewHolder.deleteButton.setOnClickListener(new AlbumActionClickListener(this, i, 3));
            creationViewHolder.detailButton.setOnClickListener(new AlbumActionClickListener(this, i, 4));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row inflates row_image_creation without attaching it to the parent; the view
            // type argument is not used.
            return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image_creation, viewGroup, false));
        }

        public class CreationViewHolder extends RecyclerView.ViewHolder {
            public ImageView photoView;
            public LinearLayout renameButton;
            public LinearLayout shareButton;
            public LinearLayout deleteButton;
            public LinearLayout detailButton;

            /**
             * Looks up the photo and the four action buttons once per row view, so later binds
             * reuse them.
             */
            public CreationViewHolder(View view) {
                super(view);
                this.photoView = (ImageView) view.findViewById(R.id.imgPhoto);
                this.renameButton = (LinearLayout) view.findViewById(R.id.cre_rename);
                this.shareButton = (LinearLayout) view.findViewById(R.id.cre_share);
                this.deleteButton = (LinearLayout) view.findViewById(R.id.cre_delete);
                this.detailButton = (LinearLayout) view.findViewById(R.id.cre_detail);
            }
        }
    }

    /**
     * Rebuilds the album from disk. The folder is the external storage root plus "/", the app_name
     * string and "/", for example "<root>/MyApp/" when app_name is MyApp.
     */
    public void loadAlbumImages() {
        // Clears the shared list first so repeated calls do not add duplicates; collectImages then
        // fills it from the folder.
        ImageStore.images.clear();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/");
        sb.append(getString(R.string.app_name));
        sb.append("/");
        ImageStore.collectImages(new File(sb.toString()));
        // An ascending sort followed by a reverse gives descending string order of the paths, for
        // example "b.jpg" before "a.jpg"; the order follows names, not file dates.
        Collections.sort(ImageStore.images);
        Collections.reverse(ImageStore.images);
        CreationAdapter creationAdapter = new CreationAdapter(this, ImageStore.images);
        this.albumList.setAdapter(creationAdapter);
        // Exactly one of the list and the empty image is shown.
        if (ImageStore.images.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.albumList.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        this.albumList.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Sets the flag that MainActivity.onResume checks, so the rate prompt can appear when the
        // home screen resumes; the rest of the back handling is left to adManager.
        AppFlags.rateDialogEnabled = true;
        adManager.handleBack();
    }

    public void loadBannerAd(String adUnitId) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        BaseAdView adView = new AdView(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp is pixels divided by density: 720 px at density 2.0 gives 360 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
        adView.setAdUnitId(adUnitId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the secondary banner unit when the primary one fails
                if (adUnitId.matches(RemoteConfig.getString(MyAlbumActivity.this, "second_a_banner"))) {
                    // Only a failure of the second_a_banner unit falls back, to second_banner;
                    // each call adds another AdView to the container.
                    MyAlbumActivity.this.loadBannerAd(RemoteConfig.getString(MyAlbumActivity.this, "second_banner"));
                }
            }
        };
        adView.setAdListener(adListener);
        relativeLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN is set before setContentView so it applies to the first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mycreation);
        // Runs after setContentView because it looks up R.id.adView in the layout.
        loadBannerAd(RemoteConfig.getString(this, "second_a_banner"));
        this.emptyView = (ImageView) findViewById(R.id.empty_view);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.albumList = (EmptyRecyclerView) findViewById(R.id.recycler_view);
        // Two-column grid; fixed size tells the list that adapter changes do not change its own
        // size.
        this.albumList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.albumList.setItemAnimator(new DefaultItemAnimator());
        this.albumList.setHasFixedSize(true);
        this.backButton.setOnClickListener(new GenericClickListener(this));
        // Runs last because it sets the adapter and toggles visibility on the views bound above.
        loadAlbumImages();
    }
}
