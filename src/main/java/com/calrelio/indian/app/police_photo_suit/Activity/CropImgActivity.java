/*
 * Lets the user trace an outline over a photo, cuts that area out with soft edges, and sends the
 * result on to the next step, while loading banner, native and interstitial ads around it.
 * onCreate takes the shared photo, scales it to fit the screen and puts it in a DrawView. The
 * rotate, reset and done buttons all rebuild that view through refreshCropView. Done masks the
 * bitmap with the traced points and then runs CaptureAndPromptTask, which snapshots the result
 * into AppFlags.bitmap. When online it offers the choice dialog; offline it runs showProgressAd.
 * BodySegmentTask posts formFields and fileParts to apiUrl with postMultipartForm and stores the
 * decoded reply bitmap in AppFlags.bitmap.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.AdLoader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.touch.AdLoaderOptions;
import app.touch.NativeAdLoaderDelegate;
import app.touch.NativeAdWrapper;
import app.touch.NativeAdDataStore;
import app.touch.AdLoaderBuilder;
import app.touch.MobileAdsManager;
import app.touch.NativeAdListenerWrapper;
import app.touch.MobileAdsHolder;
import app.touch.AdListenerWrapper;
import app.touch.AdSizeConstants;
import app.touch.AdRequestConfig;
import app.touch.AdRequestParams;
import app.touch.NativeAdOptionsWrapper;

import app.handlers.ActionRunnable;
import app.handlers.CropInterstitialLoader;
import app.handlers.DismissClickListener;
import app.handlers.GenericClickListener;
import app.handlers.ReviewAdCallback;
import app.handlers.SecondNativeAdCallback;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.calrelio.indian.app.police_photo_suit.R;

import base.BaseActivity;

import binders.NativeAdViewBinder;

import views.DrawView;

import logging.AdLogger;

import config.AppFlags;
import config.RemoteConfig;

import tasks.DelayedShowRunnable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class CropImgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Multipart delimiter made once per class load by the static block. Every request uses this
     * one value in both the Content-Type header and the body, so both always agree.
     */
    public static String boundary;
    /**
     * Content-Length of the last response read by postMultipartForm, or -1 when the server sent
     * none; it is shared by all instances because it is static.
     */
    public static int totalBytes;
    public ImageView backIcon;
    public RelativeLayout closeLayout;
    public RelativeLayout cropContainer;
    /**
     * Dialog that offers the auto and manual choices after a crop; onCreate also binds a native ad
     * into its google_native_lay1 container.
     */
    public Dialog manualDialog;
    /**
     * Dialog shown by BodySegmentTask while the upload runs; loadNativeAd puts its native ad into
     * this dialog's google_native_lay1 container, so it must exist before loadNativeAd is called.
     */
    public Dialog autoProgressDialog;
    /**
     * b_height and b_width hold the screen size in pixels from the display metrics; they set the
     * size limits for scaling and the size of the masked output bitmap.
     */
    public int b_height;
    public int b_width;
    public LinearLayout doneButton;
    /**
     * Working image: starts as MainActivity.sharedBitmap, is replaced by the scaled copy in
     * onCreate and by a new rotated bitmap on each rotate, and is the image that refreshCropView
     * and the done mask read.
     */
    public Bitmap currentBitmap;
    public ImageView imageView;
    public LinearLayout resetButton;
    public RelativeLayout rootLayout;
    public LinearLayout rotateButton;
    // The body-segmentation web API, set in onCreate from R.string.api_url.
    public String apiUrl;
    /**
     * Request body parts that BodySegmentTask sends with postMultipartForm: part name to raw bytes
     * here, and field name to text value in formFields below.
     */
    public HashMap<String, byte[]> fileParts;
    public HashMap<String, String> formFields;
    /**
     * Bitmap decoded from the segmentation reply; BodySegmentTask also copies it into
     * AppFlags.bitmap.
     */
    public Bitmap decodedBitmap;
    public TextView resetText;
    public TextView rotateText;
    public TextView doneText;
    public ImageView resetCircle;
    public ImageView rotateCircle;
    /**
     * Progress dialog shown by showProgressAd for the 1500 ms before its ActionRunnable runs.
     */
    public ProgressDialog adProgressDialog;
    public ImageView doneCircle;
    public ImageView resetIcon;
    public ImageView rotateIcon;
    public ImageView doneIcon;
    /**
     * imageWidth and imageHeight start as the photo's size and end as the fitted size chosen by
     * the scaling loops in onCreate.
     */
    public int imageWidth;
    public int imageHeight;

    static {
        // Builds a 32-character boundary by picking characters at random from the alphabet string;
        // the run happens once, when the class loads.
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        for (int i = 0; i < 32; i++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-".charAt(rnd.nextInt(63)));
        }
        boundary = sb.toString();
    }

    // Sends the fields and files as multipart/form-data and returns the response body.
    public static byte[] postMultipartForm(String postUrl, HashMap<String, String> formFields, HashMap<String, byte[]> fileParts) {
        HttpURLConnection conn = null;
        URL url;
        try {
            url = new URL(postUrl);
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        // Waits up to 50 s to connect and up to 100 s between reads.
        conn.setConnectTimeout(50000);
        conn.setReadTimeout(100000);

        conn.setRequestProperty("accept", "*/*");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setRequestProperty("connection", "Keep-Alive");
        conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible;MSIE 6.0;Windows NT 5.1;SV1)");

        DataOutputStream outputStream = null;
        try {
            // getOutputStream opens the connection, so the request properties above must be set
            // before this call.
            outputStream = new DataOutputStream(conn.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
            // An unreachable host ends the request here, so the caller sees this error.
            throw new RuntimeException(e);
        }
        // Upload POST Data
        for (Map.Entry<String, String> entry : formFields.entrySet()) {
            // Each text field becomes one part. For key "a" and value "1" this writes
            // "--boundary", then Content-Disposition: form-data; name="a", then a blank line, then
            // "1", each ending in CRLF. A failed write is only printed and the loop goes on.
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                outputStream.writeBytes("--" + boundary + "\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.writeBytes("\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.writeBytes(value + "\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // File parts are optional: a null or empty map skips this block, and the body then holds
        // only the text fields.
        if (fileParts != null && fileParts.size() > 0) {
            for (Map.Entry<String, byte[]> entry : fileParts.entrySet()) {
                try {
                    outputStream.writeBytes("--" + boundary + "\r\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    String fileName = " ";
                    try {
                        // URLEncoder turns the single space into "+", so every file part is sent
                        // with the filename "+" whatever its key; only the part name, taken from
                        // the map key, tells the parts apart.
                        fileName = URLEncoder.encode(" ", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"" +
                            entry.getKey() + "\"; filename=\"" +
                            fileName +
                            "\"\r\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStream.writeBytes("\r\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStream.write(entry.getValue());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStream.writeBytes("\r\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The closing delimiter is the boundary with a trailing "--"; servers treat it as the
            // end of the body, so it must come after the last part.
            outputStream.writeBytes("--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.writeBytes("\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Flush output buffer
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int responseCode = 0;
        try {
            // The status code is only logged. An error status comes out at getInputStream below,
            // and a failure to read the code leaves it at 0.
            responseCode = conn.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("Code ", responseCode + "");

        InputStream inputStream = null;
        try {
            inputStream = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            // An error status has no body to read, so the caller sees this error.
            throw new RuntimeException(e);
        }

        ByteArrayOutputStream byte_response = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];
        long receivedBytes = 0;

        // Content-Length is read here only to log progress; it does not limit the read loop, which
        // runs until end of stream.
        totalBytes = conn.getContentLength();
        while (true) {
            int length = 0;
            try {
                length = inputStream.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                // A broken connection ends the request.
                throw new RuntimeException(e);
            }
            // read() returns -1 at end of stream; a read error throws out of the loop.
            if (length == -1) {
                break;
            }
            receivedBytes = receivedBytes + length;
            byte_response.write(buffer, 0, length);
            // Progress percent in long arithmetic: 2048 of 8192 bytes gives 204800 / 8192 = 25.
            // When Content-Length is -1 the logged value is negative; it is only logged.
            long scaledReceivedBytes = 100 * receivedBytes;
            Log.e("time", "time" + ((int) (scaledReceivedBytes / totalBytes)));
        }
        // Get the final bytes
        byte[] bytes = byte_response.toByteArray();
        Log.e("bytes", "" + byte_response.toByteArray());

        try {
            inputStream.close();
        } catch (IOException e) {
        }
        // The whole response body comes back as raw bytes; BodySegmentTask reads it as JSON.
        return bytes;
    }


    /**
     * Adds an anchored adaptive banner to the adView container, sized to the screen width in dp.
     * If the primary unit fails, it makes one retry with the secondary unit.
     */
    public void loadBannerAd(final String adUnitId) {
        RelativeLayout adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is pixels divided by density: a 1080 px screen at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only a failure of the primary unit triggers the retry. A failure of the
                // secondary unit does not match, so the retries stop there unless both config keys
                // hold the same id. String.matches reads the config value as a regular expression.
                if (adUnitId.matches(RemoteConfig.getString(CropImgActivity.this, "second_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(CropImgActivity.this, "second_banner"));
                }
            }
        });

        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
    }

    /**
     * Populates a {@link com.google.android.gms.ads.nativead.NativeAdView} object with data from a
     * given native ad.
     *
     * @param nativeAd The object containing the ad's assets.
     * @param adView   The view to be populated.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing text asset is made INVISIBLE, so it keeps its space and the layout does not
        // move; a missing icon below is made GONE instead.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {

            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd is called after every asset view is registered and filled, so the ad is
        // bound to the finished view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back handling is handed to the shared ad manager from BaseActivity. The crop result in
        // AppFlags.bitmap is then cleared, so a result left from an earlier crop is not used.
        adManager.handleBack();
        AppFlags.bitmap = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cropview);

        apiUrl = getString(R.string.api_url);

        // Both dialogs are built before any ad loading starts, because loadNativeAd and the native
        // loader below look up their ad containers inside these dialogs.
        manualDialog = new Dialog(this, R.style.MyDialog);
        manualDialog.setContentView(R.layout.selectmanualdialog);
        manualDialog.setCancelable(true);
        manualDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        autoProgressDialog = new Dialog(this, R.style.DialogAnimation);
        autoProgressDialog.setContentView(R.layout.autoprogress);
        autoProgressDialog.setCancelable(true);
        autoProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String interstitialAdId = RemoteConfig.getString(this, "second_a_interstitial");
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Starts loading an interstitial with the remote-config id; CropInterstitialLoader gets
        // the result.
        InterstitialAd.load(this, interstitialAdId, new AdRequest(requestBuilder), new CropInterstitialLoader(this, interstitialAdId));
        // Native ad for the auto-progress dialog; a failure falls back to the second_native id
        // inside loadNativeAd.
        loadNativeAd(RemoteConfig.getString(CropImgActivity.this, "second_a_native"));

        String nativeAdId = RemoteConfig.getString(this, "second_a_native");
        // Second native loader with the same id; its ad is bound into the manual-choice dialog by
        // NativeAdViewBinder, and SecondNativeAdCallback gets the ad events.
        FrameLayout adLayout = manualDialog.findViewById(R.id.google_native_lay1);
        final MobileAdsManager adClient = MobileAdsHolder.instance.manager;
        final NativeAdLoaderDelegate adLoaderDelegate = new AdLoaderBuilder(adClient, this, nativeAdId, new AdLoaderOptions()).execute(this, false);
        final NativeAdViewBinder binder = new NativeAdViewBinder(this, adLayout);
        try {
            adLoaderDelegate.addNativeAdListener(new NativeAdListenerWrapper(binder));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        SecondNativeAdCallback adListener = new SecondNativeAdCallback(CropImgActivity.this, nativeAdId);
        try {
            adLoaderDelegate.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        NativeAdOptions nativeAdOptions = new NativeAdOptions(new NativeAdOptions.Builder());
        try {
            adLoaderDelegate.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, adLoaderDelegate.build(), AdSizeConstants.INSTANCE);
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            // If build throws, an AdLoader is still made from an empty NativeAdWrapper, so the
            // loadAd call below always has a loader to use.
            adLoader = new AdLoader(this, new NativeAdWrapper(new NativeAdDataStore()), AdSizeConstants.INSTANCE);
        }
        AdRequestConfig requestConfig = new AdRequestConfig();
        // Adds a device id to the request's test-device list before the request is converted and
        // sent.
        requestConfig.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            adLoader.service.loadAd(adLoader.converter.convert(adLoader.context, new AdRequestParams(requestConfig)));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }

        // The banner starts with the primary unit; loadBannerAd swaps in second_banner if that one
        // fails.
        loadBannerAd(RemoteConfig.getString(this, "second_a_banner"));

        rotateButton = findViewById(R.id.rotate);
        resetButton = findViewById(R.id.reset);
        doneButton = findViewById(R.id.done);

        adProgressDialog = new ProgressDialog(this);
        adProgressDialog.setMessage("Show Ads...");

        resetIcon = findViewById(R.id.iv_reset);
        rotateIcon = findViewById(R.id.iv_rotate);
        doneIcon = findViewById(R.id.iv_done);

        resetText = findViewById(R.id.resettext);
        rotateText = findViewById(R.id.rotatetext);
        doneText = findViewById(R.id.donetext);

        resetCircle = findViewById(R.id.resetcircle);
        rotateCircle = findViewById(R.id.rotatecircle);
        doneCircle = findViewById(R.id.donecircle);

        // Reset starts as the active tool. The active tool shows its text and circle and hides its
        // icon, and the other tools show only their icon; onClick keeps this pattern.
        resetIcon.setVisibility(View.GONE);
        resetText.setVisibility(View.VISIBLE);
        resetCircle.setVisibility(View.VISIBLE);

        // The photo comes from MainActivity's static field and must be non-null here, since
        // refreshCropView and the size reads below use it at once.
        currentBitmap = MainActivity.sharedBitmap;

        cropContainer = findViewById(R.id.crop_it);
        closeLayout = findViewById(R.id.closeView);
        imageView = findViewById(R.id.our_image);
        backIcon = findViewById(R.id.ic_back);
        rootLayout = findViewById(R.id.rootRelative);
        // The output area stays hidden until done is pressed, which makes it visible before the
        // snapshot is taken.
        rootLayout.setVisibility(View.INVISIBLE);

        resetButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        backIcon.setOnClickListener(CropImgActivity.this);
        // This first DrawView uses the unscaled bitmap; the scaled one below reaches the screen
        // when onResume, which runs after onCreate, calls refreshCropView again.
        refreshCropView();

        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        b_width = metrics.widthPixels;
        b_height = metrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // Density is cut to int, so the side margin is about 1 dp: density 2.75 gives 2 px. The
        // top margin is 60 dp, so at density 3.0 it is 180 px.
        int leftRight = (int) density;
        int topDown = (int) (density * 60);
        int bitmapWidth = b_width - leftRight;
        int bitmapHeight = b_height - topDown;
        // Grow or shrink the image in 10% steps until it fits the available screen area
        if (imageWidth < bitmapWidth && imageHeight < bitmapHeight) {
            // A step is taken only when its result still fits.
            while (imageWidth * 1.1 < bitmapWidth - 20 && imageHeight * 1.1 < bitmapHeight) {
                // Each step truncates to int, so the 10% steps round down, but a side under 10 px
                // still grows by 1 px.
                imageWidth = Math.max(imageWidth + 1, (int) (imageWidth * 1.1));
                imageHeight = Math.max(imageHeight + 1, (int) (imageHeight * 1.1));
            }
            // Growth example on a 1080x1920 screen at density 3.0 (limits 1077x1740): a 400x300
            // photo grows in ten steps to 1032x772. The next step would need 1135 > 1057, so the
            // loop stops there.
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
        } else {
            // This branch runs when either side already reaches its limit. Each pass cuts both
            // sides to 90% and truncates them to int. Example: 2000x1500 takes six passes, 1800,
            // 1620, 1458, 1312, 1180, 1062, ending at 1062x795, which fits 1077x1740. A size
            // exactly at the limit is not shrunk.
            while (imageWidth > bitmapWidth || imageHeight > bitmapHeight) {
                imageWidth *= 0.9;
                imageHeight *= 0.9;
            }
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
        }
    }

    /**
     * Builds a native ad loader for the given unit. ReviewAdCallback puts the loaded ad into the
     * auto-progress dialog, so autoProgressDialog must already exist when this is called.
     */
    public final void loadNativeAd(final String nativeAdId) {

        FrameLayout adLayout = autoProgressDialog.findViewById(R.id.google_native_lay1);
        final MobileAdsManager adClient = MobileAdsHolder.instance.manager;
        final NativeAdLoaderDelegate adLoaderDelegate = new AdLoaderBuilder(adClient, this, nativeAdId, new AdLoaderOptions()).execute(this, false);
        ReviewAdCallback listener = new ReviewAdCallback(CropImgActivity.this, adLayout);
        try {
            adLoaderDelegate.addNativeAdListener(new NativeAdListenerWrapper(listener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Same fallback rule as the banner: only a failure of the primary native id
                // retries, and it retries once with second_native.
                if (nativeAdId.matches(RemoteConfig.getString(CropImgActivity.this, "second_a_native"))) {
                    loadNativeAd(RemoteConfig.getString(CropImgActivity.this, "second_native"));
                }
            }
        };
        try {
            adLoaderDelegate.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        NativeAdOptions nativeAdOptions = new NativeAdOptions(new NativeAdOptions.Builder());
        try {
            adLoaderDelegate.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, adLoaderDelegate.build(), AdSizeConstants.INSTANCE);
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new NativeAdWrapper(new NativeAdDataStore()), AdSizeConstants.INSTANCE);
        }

        AdRequestConfig requestConfig = new AdRequestConfig();
        requestConfig.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            adLoader.service.loadAd(adLoader.converter.convert(adLoader.context, new AdRequestParams(requestConfig)));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }

    /**
     * Shows the "Show Ads..." dialog and runs ActionRunnable 1500 ms later. Any exception from
     * showing is printed and ignored, so the image is still cleared and the crop view is still
     * rebuilt.
     */
    public void showProgressAd() {
        try {
            adProgressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new ActionRunnable(this), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image view is cleared so no masked result stays shown over the fresh DrawView.
        imageView.setImageBitmap(null);
        refreshCropView();
    }

    @Override
    public void onClick(View view) {

        // Three tool buttons share the same highlight pattern: the pressed one shows its text and
        // circle, and the other two show only their icons. closeView and ic_back need no state
        // change.
        switch (view.getId()) {
            case R.id.closeView:
                closeLayout.setVisibility(View.GONE);
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.rotate:
                rotateText.setVisibility(View.VISIBLE);
                rotateCircle.setVisibility(View.VISIBLE);
                rotateIcon.setVisibility(View.GONE);
                resetIcon.setVisibility(View.VISIBLE);
                resetText.setVisibility(View.GONE);
                resetCircle.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                doneText.setVisibility(View.GONE);
                doneCircle.setVisibility(View.GONE);


                Bitmap bitmap = currentBitmap;
                Matrix matrix = new Matrix();
                // A positive angle turns the image 90 degrees clockwise on screen, and width and
                // height swap: 1032x772 becomes 772x1032. refreshCropView then resizes the
                // container to match.
                matrix.postRotate(90);
                currentBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                imageView.setImageBitmap(null);
                refreshCropView();
                break;
            case R.id.reset:

                // Reset does not restore the original photo. currentBitmap, rotations included,
                // stays as it is, and only the DrawView and the image view are rebuilt.
                resetText.setVisibility(View.VISIBLE);
                resetCircle.setVisibility(View.VISIBLE);
                resetIcon.setVisibility(View.GONE);
                rotateIcon.setVisibility(View.VISIBLE);
                rotateText.setVisibility(View.GONE);
                rotateCircle.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                doneText.setVisibility(View.GONE);
                doneCircle.setVisibility(View.GONE);


                imageView.setImageBitmap(null);
                refreshCropView();
                break;

            case R.id.done:

                // The output area is made visible here, so the snapshot taken later in
                // CaptureAndPromptTask has a drawn view to capture.
                doneIcon.setVisibility(View.GONE);
                doneText.setVisibility(View.VISIBLE);
                doneCircle.setVisibility(View.VISIBLE);
                rotateIcon.setVisibility(View.VISIBLE);
                rotateText.setVisibility(View.GONE);
                rotateCircle.setVisibility(View.GONE);
                resetIcon.setVisibility(View.VISIBLE);
                resetText.setVisibility(View.GONE);
                resetCircle.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);


                // Done needs at least one traced point in DrawView's static list; with none it
                // only shows a toast and nothing is masked.
                if (DrawView.points.size() != 0) {
                    System.out.println("ImageCrop=-=-=-=-=-");


                    // The output is full-screen size, larger than the scaled bitmap, so the area
                    // outside the bitmap stays transparent.
                    Bitmap bitmap1 = Bitmap.createBitmap(b_width, b_height, currentBitmap.getConfig());


                    Canvas canvas = new Canvas(bitmap1);

                    Paint paint = new Paint();
                    // With the default FILL style the path is filled as a closed shape. The
                    // 40-radius blur softens the mask edge, so the cut-out fades out instead of
                    // stopping at a hard line.
                    paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
                    paint.setAntiAlias(true);

                    Path path = new Path();

                    // The path starts at the first point, so no segment runs from the canvas
                    // origin (0,0).
                    for (int i = 0; i < DrawView.points.size(); i++) {
                        if (i == 0) {
                            path.moveTo(DrawView.points.get(i).x, DrawView.points.get(i).y);
                        }
                        path.lineTo(DrawView.points.get(i).x, DrawView.points.get(i).y);
                    }
                    System.out.println("points" + DrawView.points.size());

                    // The blurred fill is the mask: its alpha decides how much of each bitmap
                    // pixel stays in the next draw.
                    canvas.drawPath(path, paint);

                    // Keep only the bitmap pixels inside the drawn path
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The bitmap is drawn at (0,0), so the traced points are read as bitmap pixel
                    // coordinates. Pixels under the soft edge keep part of their alpha.
                    canvas.drawBitmap(currentBitmap, 0, 0, paint);

                    imageView.setImageBitmap(bitmap1);

                    final Handler handler = new Handler();
                    // The 100 ms delay lets the visible output area and the new image draw before
                    // CaptureAndPromptTask snapshots rootLayout.
                    handler.postDelayed(new CaptureAndPromptTask(), 100);
                } else {

                    Toast.makeText(CropImgActivity.this, "Please Crop it", Toast.LENGTH_SHORT).show();

                }


                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume puts a fresh DrawView over the current bitmap; after onCreate this
        // is the call that shows the scaled image.
        refreshCropView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each call replaces the container's DrawView with a new one, sized to the current bitmap.
     */
    public final void refreshCropView() {
        // The cast requires cropContainer to sit in a RelativeLayout. Width and height are set in
        // bitmap pixels, so the container matches the image exactly.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        params.height = currentBitmap.getHeight();
        params.width = currentBitmap.getWidth();

        cropContainer.setLayoutParams(params);

        DrawView drawView = new DrawView(this, currentBitmap);
        // Old views are removed first, so the container holds one DrawView at a time.
        cropContainer.removeAllViews();
        cropContainer.addView(drawView);
    }

    /**
     * Sends the crop to the segmentation API off the UI thread, showing autoProgressDialog for the
     * whole request. A success posts ActionRunnable and any failure posts DelayedShowRunnable.
     */
    public class BodySegmentTask extends AsyncTask<Void, Void, Void> {
        public final CropImgActivity cropActivity = CropImgActivity.this;

        @Override
        public Void doInBackground(Void... params) {

            byte[] responseStr = new byte[0];
            try {
                // formFields must be set before the task runs, since postMultipartForm loops over
                // it; fileParts may be null.
                byte[] temp = CropImgActivity.postMultipartForm(apiUrl, formFields, fileParts);

                responseStr = temp;

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // If the request threw, responseStr is still the empty array, so parsing fails
                // here too. Network errors and bad replies therefore both end in the same failure
                // path below.
                JSONObject responseObj = new JSONObject(new String(responseStr));

                String str = responseObj.getString("body_image");
                Log.e("Str", "" + str);
                // base64 to bitmap conversion
                byte[] decodedString = Base64.decode(str, Base64.DEFAULT);
                // The reply must hold a "body_image" field with base64 image data. decodeByteArray
                // returns null for bytes it cannot decode, and in that case a null bitmap is
                // stored without an exception.
                decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Log.e("bitmap", "" + decodedBitmap);
                // AppFlags.bitmap now holds the segmented image instead of the snapshot from
                // CaptureAndPromptTask.
                AppFlags.bitmap = decodedBitmap;
                runOnUiThread(new ActionRunnable(this));

            } catch (Exception e) {

                // Every failure, from the network, the JSON or the base64 data, posts
                // DelayedShowRunnable to the UI thread.
                CropImgActivity.this.runOnUiThread(new DelayedShowRunnable(this));

                Log.e("====", "doInBackground: " + e.getMessage());
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            try {
                // Runs after doInBackground on the UI thread. The dialog is dismissed only if it
                // is still showing.
                if (autoProgressDialog != null && autoProgressDialog.isShowing()) {
                    autoProgressDialog.dismiss();
                }
            } catch (final Throwable e) {
                // If dismissing throws, the field is set to null, so later null checks skip it;
                // onPreExecute does not check it, so the next run would fail at show.
                autoProgressDialog = null;
            }
        }

        @Override
        public void onPreExecute() {

            // Runs on the UI thread before doInBackground starts, so the dialog is up for the
            // whole request.
            autoProgressDialog.show();
        }

    }
    /**
     * Runs after the done mask is drawn. It snapshots the output area and then picks the next step
     * based on the network state.
     */
    public class CaptureAndPromptTask implements Runnable {
        public final CropImgActivity cropActivity = CropImgActivity.this;
        @Override
        public void run() {
            // The snapshot has rootLayout's current size and an alpha channel, so the transparent
            // areas around the cut-out stay transparent.
            Bitmap bitmap = Bitmap.createBitmap(rootLayout.getWidth(),
                    rootLayout.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            rootLayout.draw(canvas);
            // The snapshot is the crop result passed on through AppFlags; BodySegmentTask may
            // later replace it with the segmented image.
            AppFlags.bitmap = bitmap;
            Log.e("---crop image", bitmap == null ? "null" : "not null");

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is connecting also counts as connected.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            if (isConnected) {
                // Online: the choice dialog opens, and its auto and manual views get
                // GenericClickListener and DismissClickListener.
                manualDialog.show();

                ImageView auto = manualDialog.findViewById(R.id.autobg);
                auto.setOnClickListener(new GenericClickListener(this));
                View manual = manualDialog.findViewById(R.id.manualbg);
                manual.setOnClickListener(new DismissClickListener(this));
            } else {
                // Offline: the choice dialog is skipped, and showProgressAd shows its progress
                // dialog and resets the crop view.
                showProgressAd();
            }
        }
    }
}
