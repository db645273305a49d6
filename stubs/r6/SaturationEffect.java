// Stand-in for the photo-filter library's saturation step (not served).
package r6;

import q6.Effect;

/**
 * Scales each pixel's distance from its grey level by the factor: 1 keeps the colours, 0 or less
 * gives grey.
 */
public class SaturationEffect implements Effect {
    public float level;

    public SaturationEffect(float level) {
        this.level = level;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float s = Math.max(level, 0);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xFF000000) | (channel(grey, r, s) << 16) | (channel(grey, g, s) << 8) | channel(grey, b, s);
        }
    }

    static int channel(float grey, int c, float s) {
        return Math.max(0, Math.min(255, Math.round(grey + (c - grey) * s)));
    }
}
