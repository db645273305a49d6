// Stand-in for the photo-filter library's tone-curve step (not served).
package r6;

import p6.CurvePoint;
import q6.Effect;
import q6.EffectGroup;

/**
 * Tone curves through the given knots (a natural cubic spline, levels outside the first and last
 * knot keep their end values): the rgb curve acts on all three channels, then the red, green and
 * blue curves on their own channel. A null array leaves that curve out.
 */
public class ToneCurveEffect implements Effect {
    public int[] red;
    public int[] green;
    public int[] blue;

    public ToneCurveEffect(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        int[] all = curve(rgb);
        this.red = chain(all, curve(red));
        this.green = chain(all, curve(green));
        this.blue = chain(all, curve(blue));
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        EffectGroup.map(pixels, red, green, blue);
    }

    static int[] chain(int[] first, int[] second) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = second[first[v]];
        }
        return table;
    }

    /**
     * The 256-level table of the spline through the points (identity for null).
     */
    public static int[] curve(CurvePoint[] points) {
        int[] table = EffectGroup.linear(1, 0);
        if (points == null) {
            return table;
        }
        int n = points.length;
        double[] h = new double[n];
        double[] m = new double[n];
        double[] c = new double[n];
        for (int i = 0; i < n - 1; i++) {
            h[i] = points[i + 1].x - points[i].x;
        }
        // Natural spline: second derivatives m solved by the tridiagonal (Thomas) method, m[0] = m[n-1] = 0
        for (int i = 1; i < n - 1; i++) {
            double diag = 2 * (h[i - 1] + h[i]) - h[i - 1] * c[i - 1];
            double rhs = 6 * ((points[i + 1].y - points[i].y) / h[i] - (points[i].y - points[i - 1].y) / h[i - 1]);
            c[i] = h[i] / diag;
            m[i] = (rhs - h[i - 1] * m[i - 1]) / diag;
        }
        for (int i = n - 3; i >= 1; i--) {
            m[i] -= c[i] * m[i + 1];
        }
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double y;
            if (v <= points[0].x) {
                y = points[0].y;
            } else if (v >= points[n - 1].x) {
                y = points[n - 1].y;
            } else {
                while (v > points[k + 1].x) {
                    k++;
                }
                double t = v - points[k].x;
                double slope = (points[k + 1].y - points[k].y) / h[k] - h[k] * (2 * m[k] + m[k + 1]) / 6;
                y = points[k].y + slope * t + m[k] / 2 * t * t + (m[k + 1] - m[k]) / (6 * h[k]) * t * t * t;
            }
            table[v] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
