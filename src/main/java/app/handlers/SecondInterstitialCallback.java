package app.handlers;

import app.util.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;

public class SecondInterstitialCallback extends a2.j_2
{
    public final CropInterstitialLoader loader;

    public SecondInterstitialCallback(CropInterstitialLoader loader)
    {

        this.loader = loader;
    }

    @Override
    public void a()
    {
        CropImgActivity activity = loader.activity;
        String adId = RemoteConfig.getString(activity, "second_a_interstitial");
        int flag = CropImgActivity.flag;
        a2.e_2 adRequest = new a2.e_2(new a2.e_2.a_2());
        // After the ad in method a, a fresh one is requested with the "second_a_interstitial" id.
        j2.a_2.a(activity, adId, adRequest, new CropInterstitialLoader(activity, adId));
    }

    @Override
    public void b(a2.a_2 error)
    {

    }

    @Override
    public void c()
    {

    }

    @Override
    public void d()
    {

    }
}
