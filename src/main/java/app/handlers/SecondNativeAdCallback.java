/*
 * Retries a failed crop-screen native ad load with a fallback id. Only a failed load whose id
 * matches the "second_a_native" config value, read as a regular expression, reloads with
 * "second_native"; other failures are ignored.
 */
package app.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import config.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;

public class SecondNativeAdCallback extends AdListener
{
    public final String adId;
    public final CropImgActivity activity;

    public SecondNativeAdCallback(CropImgActivity activity, String adId)
    {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        if (adId.matches(RemoteConfig.getString(activity, "second_a_native")))
        {
            activity.loadNativeAd(RemoteConfig.getString(activity, "second_native"));
        }
    }
}
