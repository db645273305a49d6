// Stand-in for the photo-filter library's curve knot (not served).
package p6;

/**
 * One knot of a tone curve: input level x is mapped to output level y (both 0..255).
 */
public class CurvePoint {
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
