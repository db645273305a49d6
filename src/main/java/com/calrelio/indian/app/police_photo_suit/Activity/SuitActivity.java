/*
 * Editing screen that shows the user's image, taken from AppFlags.sharedBitmap, under a frame
 * overlay chosen from the app's "frame" assets folder. It offers flip, touch handling, eraser,
 * pick-another-image and save actions. The horizontal frame list uses a FrameAdapter that calls
 * onFrameSelected with an index into framePaths. The static _bitmap and the AppFlags fields carry
 * the current image between screens and are cleared on back. onCreate loads a banner and an
 * interstitial; the banner retries once with a secondary unit.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import photo.suit.ui.FrameAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.calrelio.indian.app.police_photo_suit.R;

import config.AppFlags;
import config.RemoteConfig;

import app.handlers.ActionRunnable;
import app.handlers.SuitInterstitialLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import listener.EditListener;

import touch.TouchHandler;

import java.io.InputStream;
import java.util.ArrayList;

public class SuitActivity extends BaseActivity implements EditListener, View.OnClickListener {

    /**
     * Static, so it outlives this instance. A null value means no image is loaded, and both save
     * and eraser then show the "select image first" toast.
     */
    public static Bitmap _bitmap;


    /**
     * Asset paths of the form frame/<name>, in the order AssetManager.list returns them;
     * FrameAdapter positions index into this list.
     */
    public ArrayList<String> framePaths;

    public LinearLayout addImageLayout;
    public LinearLayout eraserLayout;
    /**
     * Set before the gallery pick, so onActivityResult can tell that the result came from it.
     */
    public boolean isPickingImage = false;
    /**
     * True while rotationY is 0 or 360, meaning the image is shown unmirrored.
     */
    public boolean isUnflipped = true;
    public ImageView backButton;
    public ImageView saveButton;
    public ImageView flipButton;
    public ImageView mainImage;
    public ProgressDialog progressDialog;
    public ImageView frameImage;
    public LinearLayout suitsLayout;
    public LinearLayout suitContainerLayout;
    public RecyclerView frameList;
    public FrameLayout mainFrameLayout;
    public FrameLayout frameLayout;


    @Override
    public void onBackPressed() {
        // Both static references and the view are cleared, so a later SuitActivity or
        // EraseActivity doesn't pick up this image.
        _bitmap = null;
        AppFlags.sharedBitmap = null;
        mainImage.setImageBitmap(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the two "select image first" branches assign toast and break to the show call
        // below; every other case returns first.
        Toast toast;
        switch (view.getId()) {
            case R.id.btn_save://Save Button
                if (_bitmap == null) {
                    toast = Toast.makeText(getApplicationContext(), "Please select image first", Toast.LENGTH_SHORT);
                    break;
                }
                progressDialog.show();
                // The progress dialog is shown first, and ActionRunnable runs 1500 ms later on the
                // main thread.
                new Handler().postDelayed(new ActionRunnable(this), 1500);
                return;
            case R.id.ic_back://Back Button
                onBackPressed();
                finish();
                return;
            case R.id.img_flip:// Flip Image
                if (!isUnflipped) {
                    // 360 degrees looks the same as 0, so this restores the normal view, while 180
                    // mirrors the image horizontally. The flag keeps the two states alternating.
                    mainImage.setRotationY(360);
                    isUnflipped = true;
                    return;
                }
                mainImage.setRotationY(180);
                isUnflipped = false;
                return;
            case R.id.layoutSuits: //Suit Layout
                // Each click toggles the frame picker.
                if (suitContainerLayout.getVisibility() != View.VISIBLE) {
                    suitContainerLayout.setVisibility(View.VISIBLE);
                    return;
                }
                suitContainerLayout.setVisibility(View.GONE);
                return;
            case R.id.lyt_addimage: //Add Image Button
                isPickingImage = true;
                // Request code 1 is passed, but onActivityResult does not check it; it relies on
                // isPickingImage instead.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
                return;
            case R.id.lyt_eraser: //Eraser Layout
                if (_bitmap != null) {
                    AppFlags.bitmap = _bitmap; // the image EraseActivity edits
                    startActivity(new Intent(this, EraseActivity.class));
                    return;
                }
                toast = Toast.makeText(this, "Please select image first", Toast.LENGTH_SHORT);
                break;
            default:
                return;
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_suit);

        loadBannerAd(RemoteConfig.getString(this,"third_a_banner"));

        //Ad load interstitialAd

        String interstitialKey = RemoteConfig.getString(this, "third_a_interstitial");
        // The same key is passed to SuitInterstitialLoader, which receives the load result.
        InterstitialAd.load(this, interstitialKey, new AdRequest(new AdRequest.Builder()), new SuitInterstitialLoader(this, interstitialKey));


        backButton = findViewById(R.id.ic_back);
        saveButton = findViewById(R.id.btn_save);
        flipButton = findViewById(R.id.img_flip);
        mainImage = (ImageView) findViewById(R.id.img1);
        addImageLayout = (LinearLayout) findViewById(R.id.lyt_addimage);
        eraserLayout = (LinearLayout) findViewById(R.id.lyt_eraser);
        mainFrameLayout = (FrameLayout) findViewById(R.id.mainframlayout);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        suitsLayout = (LinearLayout) findViewById(R.id.layoutSuits);
        suitContainerLayout = (LinearLayout) findViewById(R.id.layoutSuitContainer);
        frameImage = (ImageView) findViewById(R.id.img_frame);
        frameList = (RecyclerView) findViewById(R.id.framelistview);
        framePaths = new ArrayList<>();
        try {
            // Lists the file names under assets/frame. Each name is prefixed with frame/ so it can
            // be passed straight to getAssets().open. A failed listing leaves framePaths empty.
            String[] li = getResources().getAssets().list("frame");
            if (li != null) {
                for (int i = 0; i < li.length; i++) {
                    framePaths.add("frame/" + li[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        frameList.setItemAnimator(new DefaultItemAnimator());
        FrameAdapter adapter = new FrameAdapter(this, framePaths, this);
        frameList.setAdapter(adapter);

        // Shows the first frame as the default overlay. With no frames, get(0) throws
        // IndexOutOfBoundsException, which is caught here, leaving frameImage without a frame
        // bitmap.
        try (InputStream frameStream = getAssets().open(framePaths.get(0))) {
            frameImage.setImageBitmap(BitmapFactory.decodeStream(frameStream));
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Button Click
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        eraserLayout.setOnClickListener(this);
        suitsLayout.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        // The image comes from the previous screen through AppFlags.sharedBitmap. If that is null,
        // the view starts empty and _bitmap is null.
        Bitmap bitmap = AppFlags.sharedBitmap;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");
        _bitmap = bitmap;
        mainImage.setImageBitmap(bitmap);
        mainImage.setOnTouchListener(new TouchHandler());
    }

    /**
     * The banner width in dp is the screen width in pixels divided by density; for example, 1080
     * px at density 2.75 gives 392 dp after truncation. An anchored adaptive size is then
     * requested for that width.
     */
    public void loadBannerAd(String adUnitID) {
        RelativeLayout adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.setAdUnitId(adUnitID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // As with the native ad, the retry runs only when the failing unit matches the
                // primary banner key, so it happens at most once.
                if (adUnitID.matches(RemoteConfig.getString(SuitActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(SuitActivity.this, "third_banner"));
                }

            }
        });
        // Each call adds a new AdView, so after a fallback the container holds both the failed
        // view and the retry view.
        adContainer.addView(adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

    }

    /**
     * Swaps the overlay frame for the one chosen in the frame list.
     */
    @Override
    public void onFrameSelected(int position) {
        // position must be within framePaths; an out-of-range index or an unreadable asset is
        // caught, and the current overlay stays.
        try (InputStream frameStream = getAssets().open(this.framePaths.get(position))) {
            this.frameImage.setImageBitmap(BitmapFactory.decodeStream(frameStream));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri selectedUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel, selectedUri keeps its previous value.
        if (resultCode == RESULT_OK) {
            // data.getData() is read only on RESULT_OK; it is stored in the static field even when
            // isPickingImage is false.
            selectedUri = data.getData();
            if (isPickingImage) {
                try {
                    // CropImgActivity reads the picked image from MainActivity.sharedBitmap, as
                    // after a pick on the home screen. A failure skips opening CropImgActivity.
                    MainActivity.sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedUri);
                    Log.e("---uri", "" + selectedUri);
                    startActivity(new Intent(this, CropImgActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
