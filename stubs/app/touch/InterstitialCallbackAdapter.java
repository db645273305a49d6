// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** Routes a loaded interstitial's events to the adapter listener. */
public class InterstitialCallbackAdapter {
    public final AdapterListener listener;

    public InterstitialCallbackAdapter(AdapterListener listener) {
        this.listener = listener;
    }
}
