/*
 * Shows the image held in EditActivity.croppedBitmap, writes it to a file named by timestamp under
 * the app's folder in external storage, and offers buttons that send that file with ACTION_SEND
 * intents. onCreate works in a fixed order: window flags, layout, a native ad request, a delayed
 * ActionRunnable, view lookup and listeners, then the file write. The share cases in onClick rely
 * on pictureFile having been set there. loadAd builds a native ad loader through wrapper classes
 * and binds the result into the google_native_lay1 container. If the primary remote-config unit
 * fails, it retries once with a secondary unit. Both the home icon and back return to MainActivity
 * with CLEAR_TOP.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import com.google.android.gms.ads.AdListener;
import ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import app.touch.AdListenerWrapper;
import app.touch.AdLoaderBuilder;
import app.touch.NativeAdLoaderDelegate;
import app.touch.AdRequestConfig;
import app.touch.AdRequestParams;
import app.touch.AdSizeConstants;
import app.touch.AdLoaderOptions;
import app.touch.MobileAdsHolder;
import app.touch.MobileAdsManager;
import app.touch.NativeAdDataStore;
import app.touch.NativeAdListenerWrapper;
import app.touch.NativeAdOptionsWrapper;
import app.touch.NativeAdWrapper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import com.calrelio.indian.app.police_photo_suit.R;

import config.AppFlags;
import config.RemoteConfig;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.handlers.ActionRunnable;
import app.handlers.ShareDialogClickListener;
import app.handlers.ShareOptionClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import logging.AdLogger;

import binders.NativeAdViewBinder;

import text.NameBuilder;
import text.PathBuilder;

/**
 * The activity is its own click listener for the home icon and the four share icons. The left
 * layout, left arrow, creation icon and main image use separate listener classes, each with an
 * index of 0 or 1.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    public final static int NO_FLAG;
    public ImageView creationIcon;
    public ImageView facebookIcon;
    public ImageView homeIcon;
    public ImageView instagramIcon;
    public ImageView moreIcon;
    public ImageView whatsappIcon;
    public Animation leftAnimation;
    public ImageView leftArrow;
    public LinearLayout leftButtonLayout;
    public ImageView mainShareImage;
    public Animation rightAnimation;
    public LinearLayout rightButtonLayout;
    /**
     * Holds the FileProvider content URI from the most recent share to a named app. Each of those
     * three cases overwrites it before building its intent.
     */
    public Uri uri;
    // The file written in onCreate, which every share button sends.
    public File pictureFile;

    static {
        NO_FLAG = 0;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the five handled below fall to default and do nothing.
        switch (view.getId()) {
            case R.id.icHome:
                Intent n_intent = new Intent(ShareActivity.this, MainActivity.class);
                // An existing MainActivity is
                // reused and the screens above it are cleared instead of a second copy being
                // stacked.
                n_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(n_intent);
                finish();

                return;
            case R.id.ivWhatsapp:
                // FileProvider throws if createImageFile returned null in onCreate.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pictureFile);
                Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? uri :  Uri.fromFile(new File(AppFlags.savedPath)));
                // setPackage restricts the intent to one app. When that app is absent,
                // startActivity throws ActivityNotFoundException, and the catch shows a toast
                // instead of crashing.
                try {
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                return;
            // Same steps as the case above; only the target package and the toast text differ.
            case R.id.ivInsta:
                uri= FileProvider.getUriForFile(this,getPackageName()+".provider",pictureFile);
                Intent instagramIntent = new Intent(android.content.Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                instagramIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());
                instagramIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? uri :  Uri.fromFile(new File(AppFlags.savedPath)));
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }

                return;
            // Same steps again, with a third package and its own toast.
            case R.id.ivFacebook:
                uri=FileProvider.getUriForFile(this,getPackageName()+".provider",pictureFile);
                Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                facebookIntent.setType("image/*");
                facebookIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());
                facebookIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? uri :  Uri.fromFile(new File(AppFlags.savedPath)));
                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }

                return;
            // Unlike the three cases above, this one sends the content URI on every Android
            // version. It sets no package, so the system chooser lists every app that accepts an
            // image share.
            case R.id.ivMore:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nCreated By : https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", pictureFile));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        // Starts with the primary native unit; the failure listener inside loadAd handles any
        // switch to the secondary unit.
        loadAd(RemoteConfig.getString(this, "third_a_native"));
        // new Handler() binds to the main looper here, so ActionRunnable runs on the UI thread
        // 5000 ms after onCreate.
        new Handler().postDelayed(new ActionRunnable(this), 5000);


        leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.leftanim);
        rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rightanim);


        homeIcon = (ImageView) findViewById(R.id.icHome);
        creationIcon = (ImageView) findViewById(R.id.icCreation);
        mainShareImage = (ImageView) findViewById(R.id.main_share_image);
        moreIcon = (ImageView) findViewById(R.id.ivMore);
        facebookIcon = (ImageView) findViewById(R.id.ivFacebook);
        instagramIcon = (ImageView) findViewById(R.id.ivInsta);
        whatsappIcon = (ImageView) findViewById(R.id.ivWhatsapp);

        leftButtonLayout = (LinearLayout) findViewById(R.id.leftbtnLayout);
        rightButtonLayout = (LinearLayout) findViewById(R.id.rightbtnlyout);

        leftArrow = (ImageView) findViewById(R.id.leftarrow);

        homeIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);

        // Index 0 marks the left layout and left arrow; index 1 is used for the creation icon and
        // main image further down.
        leftButtonLayout.setOnClickListener(new ShareOptionClickListener(this, 0));
        leftArrow.setOnClickListener(new ShareDialogClickListener(ShareActivity.this, 0));


        // croppedBitmap is a static field shared with EditActivity. When it is null, the preview
        // keeps its layout default and the file below gets no content.
        if(EditActivity.croppedBitmap!=null){
            mainShareImage.setImageBitmap(EditActivity.croppedBitmap);
        }

        Bitmap bitmap = EditActivity.croppedBitmap;
        // pictureFile stays set even when the write below fails or is skipped, so share buttons
        // still refer to it.
        pictureFile = createImageFile();
        if (pictureFile == null) {
            Log.d("FBAudienceNetwork", "Error creating media file, check storage permissions: ");
        } else if (bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // The data is PNG even though the name ends in .jpg. The quality value 90 is
                // ignored for PNG. Without a croppedBitmap nothing is written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d("FBAudienceNetwork", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("FBAudienceNetwork", "Error accessing file: " + e.getMessage());
            }
        }


        // These two listeners are registered only after the file write, so they are set up once
        // onCreate reaches its end.
        creationIcon.setOnClickListener(new ShareOptionClickListener(this, 1));
        mainShareImage.setOnClickListener(new ShareDialogClickListener(ShareActivity.this, 1));

    }

    /**
     * Each configuration step has its own try, so a RemoteException from one step is logged and
     * the remaining steps still run. The method calls itself at most once more, through the
     * failure listener.
     */
    public final void loadAd(String adUnitID) {
        FrameLayout adContainer = findViewById(R.id.google_native_lay1);

        MobileAdsManager manager = MobileAdsHolder.instance.manager;
        AdLoaderOptions adapterCreator = new AdLoaderOptions();
        // execute returns the delegate that the next three blocks configure (native listener, ad
        // listener, options) before build() produces the loader.
        NativeAdLoaderDelegate loaderDelegate = new AdLoaderBuilder(manager, this, adUnitID, adapterCreator).execute(this, false);

        NativeAdViewBinder nativeAdListener = new NativeAdViewBinder(ShareActivity.this, adContainer);
        try {
            loaderDelegate.addNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLogger.error("Failed to add google native ad listener", e);
        }

        // Falls back to the secondary ad unit when the primary one fails
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // matches treats the stored config value as a regular expression. The retry runs
                // only when the failing unit equals the primary, so a failure of the secondary
                // unit ends the chain instead of looping.
                if (adUnitID.matches(RemoteConfig.getString(ShareActivity.this, "third_a_native"))) {
                    loadAd(RemoteConfig.getString(ShareActivity.this, "third_native"));
                }
            }
        };
        try {
            loaderDelegate.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e2) {
            AdLogger.error("Failed to set AdListener.", e2);
        }


        // Options come from an empty builder, so all native ad options keep their defaults.
        NativeAdOptions options = new NativeAdOptions(new NativeAdOptions.Builder());

        try {
            loaderDelegate.setNativeAdOptions(new NativeAdOptionsWrapper(options));
        } catch (RemoteException e3) {
            AdLogger.error("Failed to specify native ad options", e3);
        }

        AdLoader adLoader;

        // If build() throws, a loader backed by a new NativeAdDataStore stands in, so the request
        // below always has a non-null loader.
        try {
            adLoader = new AdLoader(this, loaderDelegate.build(), AdSizeConstants.INSTANCE);
        } catch (RemoteException re) {
            AdLogger.warn("Failed to build AdLoader.", re);
            NativeAdDataStore delegate = new NativeAdDataStore();
            adLoader = new AdLoader(this, new NativeAdWrapper(delegate), AdSizeConstants.INSTANCE);
        }

        AdRequestConfig config2 = new AdRequestConfig();
        config2.testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        AdRequestParams request = new AdRequestParams(config2);
        try {
            // convert turns the request params into the form the service accepts, using the
            // loader's context; a RemoteException is only logged.
            adLoader.service.loadAd(adLoader.converter.convert(adLoader.context, request));
        } catch (RemoteException e2) {
            AdLogger.warn("Failed to load ad.", e2);
        }
    }

    /**
     * Returns a File under external storage at Android/data/<package>/Files without creating the
     * file itself. It returns null only when that directory is missing and mkdirs fails.
     */
    public final File createImageFile() {
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/Files");
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null;
        }
        // The name has minute resolution. For example, two calls at 14:05 on 3 March 2024 both
        // give MI_03032024_1405.jpg.
        String fileName = NameBuilder.build("MI_", new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()), ".jpg");
        // Because names repeat within a minute, a second share screen opened in the same minute
        // reopens the same path, and FileOutputStream in onCreate truncates the earlier image.
        return new File(PathBuilder.append(new StringBuilder().append(storageDir.getPath()), File.separator, fileName));
    }


    /**
     * super.onBackPressed is not called; back takes the same route to MainActivity as the home
     * icon.
     */
    @Override
    public void onBackPressed() {
        Intent n_intent = new Intent(ShareActivity.this, MainActivity.class);
        n_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(n_intent);
        finish();
    }
}
