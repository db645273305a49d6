// Stand-in for the photo-filter library's contrast step (not served).
package r6;

import q6.Effect;
import q6.EffectGroup;

/**
 * Scales each colour channel's distance from the middle level 128 by the factor (1 = unchanged).
 */
public class ContrastEffect implements Effect {
    public float factor;

    public ContrastEffect(float factor) {
        this.factor = factor;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] table = EffectGroup.linear(factor, 128 * (1 - factor));
        EffectGroup.map(pixels, table, table, table);
    }
}
