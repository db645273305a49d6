// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package app.touch;

import mediation.LoadedInterstitialAd;

/** Holds a mediation adapter and the ad it loaded. */
public class MediationAdapterWrapper {
    public Object adapter;
    public Object mediationAd;
    public LoadedInterstitialAd interstitialAd;
}
