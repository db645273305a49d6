// Stand-in for the colour-picker library's colour-change listener (the library is not served).
package colorview;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
