// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.signals;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/** Request JSON by request id, with the time it was stored. */
public class RequestCache {
    public final Map<String, Pair<Long, String>> entries = new HashMap<>();

    /** Drops stale entries; the stand-in knows no age limit, so it keeps them all. */
    public void prune() {
    }
}
