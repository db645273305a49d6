// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

/** Routes a loaded mediation ad's events to the adapter listener. */
public class AdapterCallbackWrapper {
    public final AdapterListener listener;

    public AdapterCallbackWrapper(AdapterListener listener) {
        this.listener = listener;
    }
}
