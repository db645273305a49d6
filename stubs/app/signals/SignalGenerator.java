// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.signals;

public class SignalGenerator {
    public final RequestCache requestCache = new RequestCache();

    /** Reports a signal event; the stand-in has nowhere to send it. */
    public static void reportEvent(SignalGenerator generator, String event, String key, String value) {
    }
}
