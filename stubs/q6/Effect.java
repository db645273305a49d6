// Stand-in for the photo-filter library's sub-filter type (not served).
package q6;

/**
 * One step of an EffectGroup: changes the ARGB pixels of a width x height picture in place.
 */
public interface Effect {
    void apply(int[] pixels, int width, int height);
}
