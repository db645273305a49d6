package c;

import android.graphics.Bitmap;

/**
 * The edit screen's picture as it came in; each filter is applied to it afresh.
 */
public class BitmapHolder {
    /**
     * Kept unfiltered, so filters never stack on one another.
     */
    public static Bitmap bitmap;
}
