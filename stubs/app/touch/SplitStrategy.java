// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** Splits text at each character the separator test matches. */
public class SplitStrategy {
    public final CharTest separator;

    public SplitStrategy(CharTest separator) {
        this.separator = separator;
    }
}
