package base;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Base of every screen: a plain Activity that keeps the screen's interstitial, when one has
 * loaded, and the AdManager that shows it on the way out.
 */
public class BaseActivity extends Activity {

    /**
     * Null until an ad has loaded; AdManager checks this before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Made along with the screen object, before onCreate runs.
     */
    public AdManager adManager = new AdManager(this);
}
