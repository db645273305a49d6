// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

/** A step run against the offline ping database. */
public interface Operation {
    Object insertOfflinePing(Object obj);
}
