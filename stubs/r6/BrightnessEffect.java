// Stand-in for the photo-filter library's brightness step (not served).
package r6;

import q6.Effect;
import q6.EffectGroup;

/**
 * Adds the level to each colour channel (clamped to 0..255).
 */
public class BrightnessEffect implements Effect {
    public int level;

    public BrightnessEffect(int level) {
        this.level = level;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] table = EffectGroup.linear(1, level);
        EffectGroup.map(pixels, table, table, table);
    }
}
