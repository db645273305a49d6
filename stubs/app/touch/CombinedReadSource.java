// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package app.touch;

/** Reads the prefix source up to prefixLength, then the rest. */
public class CombinedReadSource implements ReadSource {
    public final ReadSource prefix;
    public final int prefixLength;
    public final ReadSource rest;

    public CombinedReadSource(ReadSource prefix, int prefixLength, ReadSource rest) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.rest = rest;
    }
}
