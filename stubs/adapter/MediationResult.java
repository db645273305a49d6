// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package adapter;

/** What a mediation adapter loaded. */
public interface MediationResult {
    Object getAd();
}
