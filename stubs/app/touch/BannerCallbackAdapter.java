// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** Routes a loaded banner's events to the adapter listener. */
public class BannerCallbackAdapter {
    public final AdapterListener listener;

    public BannerCallbackAdapter(AdapterListener listener) {
        this.listener = listener;
    }
}
