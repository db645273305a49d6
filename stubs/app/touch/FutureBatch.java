// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import java.util.List;

/** Results to be run one after another. */
public class FutureBatch {
    public List<AsyncResult> futures;
}
