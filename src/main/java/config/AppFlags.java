package config;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * State shared between the screens: the bitmaps handed from one screen to the next, the path of
 * the last saved picture, and the rate-dialog flags.
 */
public class AppFlags {

    // Crop -> Erase, Suit -> Final erase
    public static Bitmap bitmap;
    // Erase -> Suit
    public static Bitmap sharedBitmap;
    // Final erase -> Edit
    public static Bitmap finalBitmap;
    // Edit -> Share: the saved picture's file
    public static String savedPath;
    /**
     * The first flag says whether the rate dialog may appear; the second says whether it already
     * has.
     */
    public static boolean rateDialogEnabled;
    public static boolean rateDialogShown;

    /**
     * Stores a flag in the preferences file named by the package, where MainActivity reads
     * "isRated".
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read in the same process right after
        // already sees the value.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
