// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.signals;

import app.touch.AsyncCallback;
import app.touch.AsyncResult;
import app.touch.FutureChain;

/** The step after a finished result in a chain: it moves on to the next result. */
public class ChainStep {
    private final AsyncResult next;

    public ChainStep(FutureChain chain, AsyncCallback callback, AsyncResult next) {
        this.next = next;
    }

    public AsyncResult apply(Object previous) {
        return next;
    }
}
