// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package support;

import java.util.HashMap;
import java.util.Map;

public class SessionStore {
    public final Map<String, SessionEntry> sessions = new HashMap<>();
}
