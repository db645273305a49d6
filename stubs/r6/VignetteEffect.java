// Stand-in for the photo-filter library's vignette step (not served).
package r6;

import q6.Effect;

/**
 * Darkens the borders: bands of bandX of the width (left and right) and bandY of the height (top
 * and bottom); the inner part "clear" of a band stays as it is, then the darkening grows to
 * alpha/255 at the picture's edge.
 */
public class VignetteEffect implements Effect {
    public int alpha;
    public float bandX;
    public float bandY;
    public float clear;

    public VignetteEffect(int alpha, float bandX, float bandY, float clear) {
        this.alpha = alpha;
        this.bandX = bandX;
        this.bandY = bandY;
        this.clear = clear;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            float ty = depth(Math.min(y, height - 1 - y) / (bandY * height));
            for (int x = 0; x < width; x++) {
                float t = Math.max(ty, depth(Math.min(x, width - 1 - x) / (bandX * width)));
                if (t <= 0) {
                    continue;
                }
                float keep = 1 - t * alpha / 255f;
                int p = pixels[y * width + x];
                int r = Math.round(((p >> 16) & 0xFF) * keep), g = Math.round(((p >> 8) & 0xFF) * keep), b = Math.round((p & 0xFF) * keep);
                pixels[y * width + x] = (p & 0xFF000000) | r << 16 | g << 8 | b;
            }
        }
    }

    /**
     * 0 inside the clear part, rising to 1 at the edge; d is the distance from the edge in bands.
     */
    float depth(float d) {
        return Math.max(0, Math.min(1, (1 - clear - d) / (1 - clear)));
    }
}
