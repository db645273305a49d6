// Stand-in for the colour-picker library's renderer factory: type 2 draws round swatches.
package colordialog;

import colorview.ColorRenderer;

public class RendererFactory {
    public static ColorRenderer getRenderer(int type) {
        return new ColorRenderer(type == 2);
    }
}
