// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

public final class Flags {
    public static final Flag QUERY_INFO_ENABLED = new Flag();
    public static final Flag REQUEST_CACHE_ENABLED = new Flag();
}
