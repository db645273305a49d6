// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

/** Routes a loaded native ad's events to the adapter listener. */
public class NativeCallbackWrapper {
    public final AdapterListener listener;

    public NativeCallbackWrapper(AdapterListener listener) {
        this.listener = listener;
    }
}
