/*
 * Loads a typeface from the app's assets at the given path and appends it to the caller's list, so
 * the list order follows the order of calls.
 */
package app.handlers;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.calrelio.indian.app.police_photo_suit.Activity.TextActivity;

import java.util.ArrayList;

public final class FontLoader {
    public static void addFont(TextActivity act, String assetPath, ArrayList<Typeface> fontList) {
        AssetManager mgr = act.getApplicationContext().getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, assetPath);
        fontList.add(tf);
    }
}
