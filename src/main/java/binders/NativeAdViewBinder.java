package binders;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a loaded native ad in a screen's container (the home and share screens and the crop
 * screen's manual dialog): the google_ad_unified layout is filled from the ad's assets and swapped
 * in as the container's only child.
 */
public final class NativeAdViewBinder implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final FrameLayout container;

    public NativeAdViewBinder(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated with no parent, so the returned root is the NativeAdView itself and the cast
        // holds.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        CropImgActivity.populateNativeAdView(nativeAd, adView);
        // Cleared first, so a later ad replaces the earlier one instead of stacking beside it.
        container.removeAllViews();
        container.addView(adView);
    }
}
