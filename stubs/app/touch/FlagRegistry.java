// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    // The current value of each flag; both start on.
    public final Map<Flag, Object> store = new HashMap<>();

    private FlagRegistry() {
        store.put(Flags.QUERY_INFO_ENABLED, Boolean.TRUE);
        store.put(Flags.REQUEST_CACHE_ENABLED, Boolean.TRUE);
    }
}
