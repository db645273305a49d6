/*
 * Receives the result of loading a main-screen interstitial ad by id. A loaded ad is stored in the
 * activity with a FirstInterstitialCallback attached, so its dismissal reloads it. A failed load
 * clears the stored ad and may retry with a fallback id.
 */
package app.handlers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import config.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

public class FirstInterstitialLoadListener extends InterstitialAdLoadCallback
{
    public final String adId;
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        activity.interstitialAd = null;

        // String.matches treats the configured value as a regular expression. Only a load made
        // with the "first_a_interstitial" id falls back to "first_interstitial", and the fallback
        // listener retries only if its own id also matches.
        if (adId.matches(RemoteConfig.getString(activity, "first_a_interstitial")))
        {
            String adId = RemoteConfig.getString(activity, "first_interstitial");
            AdRequest adRequest = new AdRequest.Builder().build();
            //This is use to load the add.
            InterstitialAd.load(activity, adId, adRequest, new FirstInterstitialLoadListener(activity, adId));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        activity.interstitialAd = interstitialAd;

        activity.interstitialAd.setFullScreenContentCallback(new FirstInterstitialCallback(this));

    }

    public FirstInterstitialLoadListener(MainActivity activity, String adId)
    {
        this.activity = activity;
        this.adId = adId;
    }
}
