package app.view;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Scales the bitmap, keeping its proportions, to the largest size that fits in width by height.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins, so one side fills exactly: 200x100 into 100x100 gives scale 0.5,
        // so the result is 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
