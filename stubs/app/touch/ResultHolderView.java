// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** A read-only view of a result holder. */
public class ResultHolderView {
    public final ResultHolder holder;

    public ResultHolderView(ResultHolder holder) {
        this.holder = holder;
    }
}
