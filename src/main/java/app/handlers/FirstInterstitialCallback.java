package app.handlers;

import android.graphics.Bitmap;

import app.util.RemoteConfig;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

/**
 * Interstitial callback: after the ad in method a, a fresh ad is requested with the
 * "first_a_interstitial" id.
 */
public class FirstInterstitialCallback extends a2.j_2
{
    public final FirstInterstitialLoadListener loader;


    @Override
    public void a()
    {
        MainActivity activity = loader.activity;
        String adId = RemoteConfig.getString(activity, "first_a_interstitial");
        Bitmap nativecode= MainActivity.sharedBitmap;
        a2.e_2 adRequest = new a2.e_2(new a2.e_2.a_2());
        //This is use to load the add.
        j2.a_2.a(activity, adId, adRequest, new FirstInterstitialLoadListener(activity, adId));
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

    public FirstInterstitialCallback(FirstInterstitialLoadListener loader)
    {
        this.loader = loader;
    }
}
