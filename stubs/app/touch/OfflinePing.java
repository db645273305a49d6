// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

/** A ping kept for sending once the device is online. */
public class OfflinePing {
    public long timestamp;
    public String queryId;
    public String url;
    public int eventState;
}
