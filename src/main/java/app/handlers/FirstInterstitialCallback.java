/*
 * Keeps the main screen's interstitial ad reloaded. A load listener attaches this callback to each
 * loaded ad. Dismissing the ad starts a new load whose listener stores the next ad in the
 * activity.
 */
package app.handlers;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import config.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

/**
 * Interstitial callback: after the ad is dismissed, a fresh ad is requested with the
 * "first_a_interstitial" id.
 */
public class FirstInterstitialCallback extends FullScreenContentCallback
{
    public final FirstInterstitialLoadListener loader;


    @Override
    public void onAdDismissedFullScreenContent()
    {
        // The activity comes from the listener that loaded the shown ad, so the reload targets the
        // same screen.
        MainActivity activity = loader.activity;
        String adId = RemoteConfig.getString(activity, "first_a_interstitial");
        AdRequest adRequest = new AdRequest.Builder().build();
        //This is use to load the add.
        InterstitialAd.load(activity, adId, adRequest, new FirstInterstitialLoadListener(activity, adId));
    }

    /**
     * A failed show triggers no reload.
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

    public FirstInterstitialCallback(FirstInterstitialLoadListener loader)
    {
        this.loader = loader;
    }
}
