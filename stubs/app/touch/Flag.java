// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

/** A switch whose value the flag registry holds. */
public final class Flag {
}
