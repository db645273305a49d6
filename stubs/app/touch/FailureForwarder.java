// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import com.google.android.gms.internal.ads.v8;

/** Passes a step's failure to the callback and lets the chain go on with a null value. */
public class FailureForwarder {
    private final AsyncCallback callback;

    public FailureForwarder(AsyncCallback callback) {
        this.callback = callback;
    }

    public AsyncResult apply(Throwable th) {
        callback.onError(th);
        return v8.a(null);
    }
}
