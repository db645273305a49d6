/*
 * Runs the home screen. It loads a banner, an interstitial and a native ad whose unit ids come
 * from RemoteConfig, and routes three buttons to an image picker, a delayed creation flow or an
 * in-app review. On API 23 and above the start and creation buttons go through handleStartAction,
 * which asks for storage permissions and then branches on a code string; below 23 they act
 * directly. A picked image comes back through onActivityResult with request code 456, and onResume
 * may cover the screen with a rate prompt.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import app.touch.AdListenerWrapper;
import app.touch.AdLoaderBuilder;
import app.touch.AdLoaderOptions;
import app.touch.AdRequestConfig;
import app.touch.AdRequestParams;
import app.touch.AdSizeConstants;
import app.touch.MobileAdsHolder;
import app.touch.MobileAdsManager;
import app.touch.NativeAdDataStore;
import app.touch.NativeAdListenerWrapper;
import app.touch.NativeAdLoaderDelegate;
import app.touch.NativeAdOptionsWrapper;
import app.touch.NativeAdWrapper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import base.BaseActivity;

import binders.NativeAdViewBinder;

import com.google.android.gms.ads.BaseAdView;
import com.calrelio.indian.app.police_photo_suit.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import config.AppFlags;
import config.AppState;
import config.RemoteConfig;

import app.handlers.FirstInterstitialLoadListener;
import app.handlers.GenericClickListener;
import app.handlers.PermissionInitListener;
import app.handlers.RateDialogListener;
import app.handlers.RateItListener;
import app.handlers.RateLaterListener;
import app.handlers.ResultDelayTask;
import app.handlers.ReviewAdCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import logging.AdLogger;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import tasks.DelayedShowRunnable;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static Bitmap sharedBitmap;

    /**
     * Static, so the list outlives any one activity instance; onCreate clears it each time this
     * screen is created.
     */
    public static ArrayList<String> imagePaths;
    public LinearLayout creationButton;
    public LinearLayout rateButton;
    public LinearLayout startButton;
    /**
     * Created in onCreate; the creation flow and onActivityResult show it while a task is posted
     * to run one second later.
     */
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;

    static {
        imagePaths = new ArrayList<>();
    }

    /**
     * Loads an anchored adaptive banner for the given unit into the R.id.adView container; each
     * call adds a new AdView there, so after a fallback the failed view stays beside the new one.
     */
    public void loadBannerAd(String adUnitId) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        BaseAdView adView = new AdView(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The adaptive size expects a width in dp, so pixels are divided by density: 1080 px at
        // density 3.0 gives 360 dp, and the cast drops any fraction.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
        adView.setAdUnitId(adUnitId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the secondary banner unit when the primary one fails
                if (adUnitId.matches(RemoteConfig.getString(MainActivity.this, "first_a_banner"))) {
                    // Only a failure of the first_a_banner unit retries, with first_banner;
                    // String.matches treats the config value as a regular expression over the
                    // whole id.
                    MainActivity.this.loadBannerAd(RemoteConfig.getString(MainActivity.this, "first_banner"));
                }
            }
        };
        adView.setAdListener(adListener);
        relativeLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so back never finishes the activity directly;
        // the dialog's listeners decide what happens.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog are ignored, so a button or back is needed to leave it.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.enjoyed)).setOnClickListener(new RateDialogListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.exit_app)).setOnClickListener(new GenericClickListener(dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Defaults to the creation code "2"; the start branch sets "1" before calling
        // handleStartAction.
        String str = "2";
        switch (view.getId()) {
            case R.id.ivCreation:
                // Below API 23 storage permissions are granted at install, so the permission step
                // is skipped: the progress dialog shows and DelayedShowRunnable runs one second
                // later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.progressDialog.show();
                    new Handler().postDelayed(new DelayedShowRunnable(this), 1000);
                    return;
                }
                handleStartAction(str);
                return;
            case R.id.ivRate:
                ReviewManager reviewManager = ReviewManagerFactory.create(this);
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewAdCallback(this, reviewManager));
                return;
            case R.id.ivStart:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 456);
                    return;
                }
                str = "1";
                handleStartAction(str);
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Starts the ads SDK before the three ad loads below; PermissionInitListener gets the
        // initialisation callback.
        MobileAds.initialize(this, PermissionInitListener.INSTANCE);
        loadBannerAd(RemoteConfig.getString(this, "first_a_banner"));
        // The same id also goes to FirstInterstitialLoadListener, which receives the load outcome.
        String interstitialId = RemoteConfig.getString(this, "first_a_interstitial");
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(this, interstitialId, new AdRequest(builder), new FirstInterstitialLoadListener(this, interstitialId));
        loadNativeAd(RemoteConfig.getString(this, "first_a_native"));
        // Empties the shared static list so that paths from earlier use do not carry over.
        imagePaths.clear();
        // Creates the shared AppState only if none exists yet.
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
        this.startButton = (LinearLayout) findViewById(R.id.ivStart);
        this.creationButton = (LinearLayout) findViewById(R.id.ivCreation);
        this.rateButton = (LinearLayout) findViewById(R.id.ivRate);
        this.startButton.setOnClickListener(this);
        this.creationButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Show Ads...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt appears only when rating is enabled, it is not yet flagged as shown, and
        // isRated is still false in the preference file named after the package; MyAlbumActivity
        // sets rateDialogEnabled on back, so returning here can show it.
        if (AppFlags.rateDialogEnabled && !AppFlags.rateDialogShown && !getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isRated", false)) {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            // Back cannot dismiss it; only the listeners on its two buttons act on it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
            Window window = dialog.getWindow();
            // The dialog covers the full real screen size, including system bars, because
            // getRealMetrics is used.
            window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            dialog.setContentView(R.layout.dialog_rate_us);
            ((TextView) dialog.findViewById(R.id.ivRateIt)).setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_blink));
            ((TextView) dialog.findViewById(R.id.ivRateIt)).setOnClickListener(new RateItListener(this, dialog));
            ((TextView) dialog.findViewById(R.id.ivAskMeLater)).setOnClickListener(new RateLaterListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Builds and starts a native ad request that NativeAdViewBinder renders into
     * R.id.google_native_lay1. Each setup step that throws RemoteException is logged and skipped,
     * so the load is still attempted.
     */
    public final void loadNativeAd(final String adUnitId) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.google_native_lay1);
        MobileAdsManager manager = MobileAdsHolder.instance.manager;
        AdLoaderOptions adLoaderOptions = new AdLoaderOptions();
        // The delegate returned here is configured by the setters below before build() is called.
        NativeAdLoaderDelegate delegate = new AdLoaderBuilder(manager, this, adUnitId, adLoaderOptions).execute(this, false);
        NativeAdViewBinder nativeAdRenderer = new NativeAdViewBinder(this, frameLayout);
        try {
            delegate.addNativeAdListener(new NativeAdListenerWrapper(nativeAdRenderer));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the secondary native unit when the primary one fails
                if (adUnitId.matches(RemoteConfig.getString(MainActivity.this, "first_a_native"))) {
                    // Only a failure of the first_a_native unit retries, with first_native.
                    loadNativeAd(RemoteConfig.getString(MainActivity.this, "first_native"));
                }
            }
        };
        try {
            delegate.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        try {
            delegate.setNativeAdOptions(new NativeAdOptionsWrapper(new NativeAdOptions(new NativeAdOptions.Builder())));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, delegate.build(), AdSizeConstants.INSTANCE);
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            // If building fails, a loader around an empty NativeAdDataStore is used, so the load
            // call below still has a loader.
            adLoader = new AdLoader(this, new NativeAdWrapper(new NativeAdDataStore()), AdSizeConstants.INSTANCE);
        }
        AdRequestConfig adRequestConfig = new AdRequestConfig();
        adRequestConfig.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            // The request parameters are converted with the loader's own context and passed to its
            // service; a RemoteException here is only logged, and no ad appears.
            adLoader.service.loadAd(adLoader.converter.convert(adLoader.context, new AdRequestParams(adRequestConfig)));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }

    /**
     * Asks for both storage permissions through Dexter, then acts on str: "1" opens the image
     * picker, "2" starts the delayed creation flow, and any other value does nothing.
     */
    public void handleStartAction(final String str) {
        Dexter.withActivity(this).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // If any permission is denied, nothing happens and no message is shown.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    if (str.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        MainActivity.this.startActivityForResult(intent, 456);
                    } else if (str.equals("2")) {
                        MainActivity.this.progressDialog.show();
                        new Handler().postDelayed(new DelayedShowRunnable(MainActivity.this), 1000);
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // The request goes on without showing a rationale first.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick with request code 456 is handled.
        if (resultCode == RESULT_OK && requestCode == 456) {
            this.progressDialog.show();
            // ResultDelayTask gets the picked-image intent and runs one second later, while the
            // progress dialog is showing.
            new Handler().postDelayed(new ResultDelayTask(this, intent), 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
