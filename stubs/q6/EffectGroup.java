// Stand-in for the photo-filter library's filter (not served).
package q6;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A named filter: its effects run on the picture in the order they were added.
 */
public class EffectGroup {
    public String name;
    public ArrayList<Effect> effects = new ArrayList<>();

    public EffectGroup() {
    }

    public EffectGroup(String name) {
        this.name = name;
    }

    /**
     * Returns a filtered copy of the bitmap; the given bitmap is left as it was.
     */
    public Bitmap apply(Bitmap bitmap) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (Effect effect : effects) {
            effect.apply(pixels, width, height);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /**
     * Runs every colour channel of every pixel through the table (alpha is kept).
     */
    public static void map(int[] pixels, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (red[(p >> 16) & 0xFF] << 16) | (green[(p >> 8) & 0xFF] << 8) | blue[p & 0xFF];
        }
    }

    /**
     * A 256-entry table giving clamp(round(a * v + b)) for each level v.
     */
    public static int[] linear(float a, float b) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = clamp(Math.round(a * v + b));
        }
        return table;
    }
}
