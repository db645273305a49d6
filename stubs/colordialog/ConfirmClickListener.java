// Stand-in for the colour-picker library's OK button handler: reports the chosen colour.
package colordialog;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;
    public final ColorPickListener listener;

    public ConfirmClickListener(ColorDialogBuilder builder, ColorPickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int color = builder.pickerView.selectedColor;
        builder.initialColors[0] = color;
        listener.onColorPicked(dialogInterface, color, builder.initialColors);
    }
}
