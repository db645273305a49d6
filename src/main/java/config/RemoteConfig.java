package config;

import android.content.Context;

/**
 * The ad-unit ids and other values that SplashActivity fetches from the database's "ID" node and
 * stores here; screens read them by key.
 */
public class RemoteConfig {

    /**
     * One file for every fetched value, kept apart from the flag file named by the package.
     */
    public static final String PREFS_NAME = "remote_config";

    public static String getString(Context context, String key) {
        // A key that has not been fetched yet reads as an empty string, never null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
