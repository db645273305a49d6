/*
 * Maps the erase screen's radius slider onto the editor view with a floor of 10 and redraws at
 * once. Progress 0 gives radius 10, and progress 18 gives radius 28.
 */
package app.handlers;

import android.widget.SeekBar;

import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;

public class EraseRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseRadiusSeekListener(EraseActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.editorView.setRadius(progress + 10);
        activity.editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
