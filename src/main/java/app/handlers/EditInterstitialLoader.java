/*
 * Loads interstitials for the edit screen and keeps the result in the activity's interstitialAd
 * field. A loaded ad gets an EditInterstitialCallback built from this loader, and that callback
 * reloads after the ad is dismissed. A failed load nulls the field and, if this loader was for the
 * alternate placement, tries the secondary placement once.
 */
package app.handlers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

import config.RemoteConfig;

public class EditInterstitialLoader extends InterstitialAdLoadCallback {
    public final EditActivity activity;
    public final String placement;

    public EditInterstitialLoader(EditActivity act, String placement) {
        this.activity = act;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
        // Fall back to the secondary placement when the alternate one failed
        if (placement.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
            EditActivity act = activity;
            // matches reads the config value as a regular expression that must cover the whole id.
            // The new loader holds the secondary id, so if it also fails no third load starts
            // unless both config values match that id.
            String placementId = RemoteConfig.getString(act, "third_interstitial");
            EditInterstitialLoader loader = new EditInterstitialLoader(act, placementId);
            InterstitialAd.load(act, placementId, new AdRequest.Builder().build(), loader);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd ad1 = ad;
        activity.interstitialAd = ad1;
        // The callback reaches the activity through this loader's activity field.
        EditInterstitialCallback callback = new EditInterstitialCallback(this);
        ad1.setFullScreenContentCallback(callback);
    }
}
