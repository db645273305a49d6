/*
 * Loads a typeface from an asset path using the given TextActivity's application-context assets.
 */
package photo.suit.ui;

import android.graphics.Typeface;

import com.calrelio.indian.app.police_photo_suit.Activity.TextActivity;

public final class TypefaceLoader {
    public static Typeface loadTypeface(TextActivity textActivity, String str) {
        return Typeface.createFromAsset(textActivity.getApplicationContext().getAssets(), str);
    }
}
