// Stand-in for the photo-filter library's thumbnail item (not served).
package s6;

import android.graphics.Bitmap;

import q6.EffectGroup;

/**
 * One entry of the filter strip: its thumbnail and its filter (an empty filter for the plain entry).
 */
public class FilterItem {
    public Bitmap thumbnail;
    public EffectGroup effectGroup = new EffectGroup();
}
