/*
 * Passes the erase screen's threshold slider to the editor view as progress plus 10, so progress
 * 20 gives 30. Unlike the radius and offset listeners, it does not invalidate the view.
 */
package app.handlers;

import android.widget.SeekBar;

import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;

public class EraseThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseThresholdSeekListener(EraseActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.editorView.setThreshold(seekBar.getProgress() + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
