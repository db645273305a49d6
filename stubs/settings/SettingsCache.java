// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package settings;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Settings read from a content provider, cached by key; a new version object marks each reset. */
public final class SettingsCache {
    // The provider the settings are read from.
    public static final Uri CONTENT_URI = Uri.parse("content://settings.cache");
    public static HashMap<String, String> values;
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static Object version;
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> intCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();

    /** Caches the value only if the cache was not reset since the lookup began. */
    public static void storeIfCurrent(Object lookupVersion, String key, String value) {
        synchronized (SettingsCache.class) {
            if (lookupVersion == version) {
                values.put(key, value);
            }
        }
    }
}
