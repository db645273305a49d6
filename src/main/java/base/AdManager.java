package base;

/**
 * Shows the screen's interstitial, if one has loaded. Back on Crop, Final erase and Album shows it
 * and closes the screen; EditActivity shows it and decides itself whether to close.
 */
public class AdManager {

    public final BaseActivity activity;

    public AdManager(BaseActivity activity) {
        this.activity = activity;
    }

    public void showAd() {
        // interstitialAd stays null until one has loaded, and then nothing is shown.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
    }

    /**
     * Back on a screen: the ad, then the screen closes.
     */
    public void handleBack() {
        showAd();
        // The screen closes whether or not an ad was shown.
        activity.finish();
    }
}
