package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared holder of the app's preferences and an editor on them.
 */
public class PrefManager {

    public static PrefManager instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        // The same file that AppFlags.putBoolean writes, so both see the same flags.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // One editor is kept for the object's life; its changes are written only on apply or
        // commit.
        this.editor = preferences.edit();
    }
}
