// Stand-in for the colour-picker library's renderer: it draws the picker's colour swatches.
package colorview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorRenderer {
    public final boolean round;

    public ColorRenderer(boolean round) {
        this.round = round;
    }

    public Drawable swatch(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setStroke(1, Color.LTGRAY);
        return drawable;
    }
}
