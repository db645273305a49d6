// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package runner;

import app.touch.AsyncCallback;

/** Completes the callback, with no value, when run. */
public class CallbackRunnable implements Runnable {
    private final AsyncCallback callback;

    public CallbackRunnable(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onSuccess(null);
    }
}
