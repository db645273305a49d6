/*
 * Keeps the crop screen's interstitial ad reloaded: each dismissal of the shown ad starts a new
 * load through a CropInterstitialLoader for the same activity. The loader that built this callback
 * supplies that activity.
 */
package app.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import config.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;

public class SecondInterstitialCallback extends FullScreenContentCallback
{
    public final CropInterstitialLoader loader;

    public SecondInterstitialCallback(CropInterstitialLoader loader)
    {

        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // The "second_a_interstitial" config value is read afresh on each dismissal.
        CropImgActivity activity = loader.activity;
        String adId = RemoteConfig.getString(activity, "second_a_interstitial");
        AdRequest adRequest = new AdRequest.Builder().build();
        // After the ad is dismissed, a fresh one is requested with the "second_a_interstitial" id.
        InterstitialAd.load(activity, adId, adRequest, new CropInterstitialLoader(activity, adId));
    }

    /**
     * Failed shows, impressions and showings are ignored, so only dismissal triggers a reload.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error)
    {

    }

    @Override
    public void onAdImpression()
    {

    }

    @Override
    public void onAdShowedFullScreenContent()
    {

    }
}
