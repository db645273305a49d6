/*
 * Loads interstitials for the crop screen. A successful load is stored in the activity's
 * interstitialAd field and given a full-screen callback. A failed load clears that field and, only
 * when this loader was for the alternate placement, starts one more load with the secondary
 * placement from remote config.
 */
package app.handlers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;

import config.RemoteConfig;

public class CropInterstitialLoader extends InterstitialAdLoadCallback {
    public final CropImgActivity activity;
    public final String placement;

    public CropInterstitialLoader(CropImgActivity act, String placement) {
        this.activity = act;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
        // Fall back to the secondary placement when the alternate one failed
        if (placement.matches(RemoteConfig.getString(activity, "second_a_interstitial"))) {
            // matches reads the config value as a regular expression that must cover the whole id.
            // The fallback loader carries the secondary id, so if it fails too, no further load
            // starts unless both config values match that id.
            CropImgActivity act = activity;
            String placementId = RemoteConfig.getString(act, "second_interstitial");
            InterstitialAd.load(act, placementId, new AdRequest.Builder().build(), new CropInterstitialLoader(act, placementId));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd ad1 = ad;
        activity.interstitialAd = ad1;
        // The callback is handed this loader, so it can reach the activity and placement.
        ad1.setFullScreenContentCallback(new SecondInterstitialCallback(this));
    }
}
