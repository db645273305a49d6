package app.handlers;

import app.util.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

public class FirstInterstitialLoadListener extends j2.b_2
{
    public final String adId;
    public final MainActivity activity;

    @Override
    public void a(a2.k_2 error)
    {
        // Clears the old ad so no stale one is shown after a failure.
        activity.interstitialAd = null;

        // Only a failure of the primary id retries, with "first_interstitial"; if that also fails,
        // matching fails and loading stops. matches treats the id as a regex.
        if (adId.matches(RemoteConfig.getString(activity, "first_a_interstitial")))
        {
            String adId = RemoteConfig.getString(activity, "first_interstitial");
            a2.e_2 adRequest = new a2.e_2(new a2.e_2.a_2());
            //This is use to load the add.
            j2.a_2.a(activity, adId, adRequest, new FirstInterstitialLoadListener(activity, adId));
        }
    }

    @Override
    public void b(Object interstitialAd)
    {
        activity.interstitialAd = (j2.a_2) interstitialAd;

        // The callback loads a replacement ad after this one is shown.
        activity.interstitialAd.b(new FirstInterstitialCallback(this));

    }

    public FirstInterstitialLoadListener(MainActivity activity, String adId)
    {
        this.activity = activity;
        this.adId = adId;
    }
}
