package e5;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts bitmaps into the views of the filter strip and the edited picture.
 */
public class ImageLoader {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void display(Bitmap bitmap, ImageView imageView) {
        // Shows the bitmap as given, on the calling thread, with no scaling or caching.
        imageView.setImageBitmap(bitmap);
    }
}
