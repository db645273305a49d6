/*
 * Maps the final erase screen's radius slider onto its editor view with a floor of 10 and redraws
 * at once. Progress 0 gives radius 10, and progress 18 gives radius 28.
 */
package app.handlers;

import android.widget.SeekBar;

import com.calrelio.indian.app.police_photo_suit.Activity.FinalEraseActivity;

public class FinalEraseRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FinalEraseActivity activity;

    public FinalEraseRadiusSeekListener(FinalEraseActivity act) {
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
