// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import java.util.concurrent.Executor;

/** Runs a batch of results in order on its executor. */
public class FutureChain {
    public Executor executor;
    public boolean finished;

    public static void finish(FutureChain chain) {
        chain.finished = true;
    }
}
