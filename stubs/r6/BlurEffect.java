// Stand-in for the photo-filter library's blur step (not served).
package r6;

import android.content.Context;

import q6.Effect;

/**
 * Box blur; the amount is in hundredths of a pixel of radius (100 = 1 px, 150 and 200 = 2 px).
 */
public class BlurEffect implements Effect {
    public int radius;

    public BlurEffect(Context context, int amount) {
        this.radius = Math.round(amount / 100f);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, width, height, 1, width);
        pass(tmp, pixels, height, width, width, 1);
    }

    /**
     * Averages each pixel with its neighbours along one direction (step apart), lines being
     * lineStep apart; the window is cut at the picture's edges.
     */
    void pass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = in[base + j * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int n = to - from + 1;
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
