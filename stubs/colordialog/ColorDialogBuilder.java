// Stand-in for the colour-picker library's dialog builder, on the framework's AlertDialog.Builder.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

import colorview.ColorPickerView;

public class ColorDialogBuilder {
    public AlertDialog.Builder dialogBuilder;
    public ColorPickerView pickerView;
    public Integer[] initialColors = {Color.WHITE};

    public ColorDialogBuilder(Context context) {
        this.dialogBuilder = new AlertDialog.Builder(context);
        this.pickerView = new ColorPickerView(context);
    }

    public AlertDialog build() {
        pickerView.build(initialColors[0]);
        dialogBuilder.setView(pickerView);
        return dialogBuilder.create();
    }
}
