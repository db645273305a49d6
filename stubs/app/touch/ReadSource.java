// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package app.touch;

public interface ReadSource {
}
