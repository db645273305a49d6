// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A result that completes later, with listeners run on a given executor. */
public class AsyncResult extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
