// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package chain;

import app.touch.AsyncCallback;
import app.touch.FutureChain;

/** Tells the callback how the last result of a chain ended, then finishes the chain. */
public class ChainCompletion implements AsyncCallback {
    private final FutureChain chain;
    private final AsyncCallback callback;

    public ChainCompletion(FutureChain chain, AsyncCallback callback) {
        this.chain = chain;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable th) {
        callback.onError(th);
        FutureChain.finish(chain);
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess(obj);
        FutureChain.finish(chain);
    }
}
