// Stand-in for the colour-picker library's OK listener (the library is not served).
package colordialog;

import android.content.DialogInterface;

public interface ColorPickListener {
    void onColorPicked(DialogInterface dialogInterface, int color, Integer[] allColors);
}
