// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package app.touch;

public class ByteArrayReadSource implements ReadSource {
    public final byte[] data;

    public ByteArrayReadSource(byte[] data) {
        this.data = data;
    }
}
