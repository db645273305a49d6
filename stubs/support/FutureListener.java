// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package support;

import app.touch.AsyncCallback;
import app.touch.AsyncResult;

import java.util.concurrent.ExecutionException;

/** Run once the result is complete: tells the callback its value or its failure. */
public class FutureListener implements Runnable {
    private final AsyncResult future;
    private final AsyncCallback callback;

    public FutureListener(AsyncResult future, AsyncCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            callback.onError(e.getCause());
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            callback.onError(e);
            return;
        }
        callback.onSuccess(value);
    }
}
