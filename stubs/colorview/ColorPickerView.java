// Stand-in for the colour-picker library's picker view: a row of hues and a row of greys to tap.
package colorview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ColorPickerView extends LinearLayout {
    public ArrayList<ColorChangeListener> colorChangedListeners = new ArrayList<>();
    public int selectedColor = Color.WHITE;
    public ColorRenderer renderer = new ColorRenderer(false);
    public int density = 10;
    public View preview;

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    /**
     * Builds the swatches: a strip showing the chosen colour, then `density` hues and `density`
     * greys from white to black. Tapping a swatch chooses its colour and tells the listeners.
     */
    public void build(int initialColor) {
        removeAllViews();
        selectedColor = initialColor;
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        preview = new View(getContext());
        preview.setBackgroundColor(initialColor);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        for (int row = 0; row < 2; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            for (int i = 0; i < density; i++) {
                final int color = row == 0
                        ? Color.HSVToColor(new float[]{360f * i / density, 1f, 1f})
                        : Color.HSVToColor(new float[]{0f, 0f, 1f - (float) i / (density - 1)});
                View swatch = new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthSpec, int heightSpec) {
                        super.onMeasure(widthSpec, widthSpec);
                    }
                };
                swatch.setBackground(renderer.swatch(color));
                swatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedColor(color);
                    }
                });
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(2, 8, 2, 0);
                rowLayout.addView(swatch, params);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        preview.setBackgroundColor(color);
        for (ColorChangeListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }
}
