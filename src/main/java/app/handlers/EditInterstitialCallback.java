/*
 * Restarts the edit screen's interstitial loading after an ad is closed, so another ad can be
 * shown later. Failures to show, impressions and show events are ignored.
 */
package app.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

import config.RemoteConfig;

public class EditInterstitialCallback extends FullScreenContentCallback {
    public final EditInterstitialLoader loader;

    public EditInterstitialCallback(EditInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        EditActivity act = loader.activity;
        // Each dismissal starts again from the alternate placement, so the loader's single
        // fallback to the secondary placement can apply again. The activity's field is not cleared
        // here; it is replaced by the new ad or set to null when the load fails.
        String placementId = RemoteConfig.getString(act, "third_a_interstitial");
        EditInterstitialLoader loader = new EditInterstitialLoader(act, placementId);
        InterstitialAd.load(act, placementId, new AdRequest.Builder().build(), loader);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
