// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** Tells which characters match. */
public interface CharTest {
    CharTest NONE = c -> false;

    boolean matches(char c);
}
