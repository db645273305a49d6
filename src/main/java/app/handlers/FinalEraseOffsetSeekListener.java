/*
 * Maps the final erase screen's offset slider onto its editor view, shifting progress down by 300
 * and redrawing at once. Progress 400 gives offset 100, and progress 0 gives offset -300.
 */
package app.handlers;

import android.widget.SeekBar;

import com.calrelio.indian.app.police_photo_suit.Activity.FinalEraseActivity;

public class FinalEraseOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FinalEraseActivity activity;

    public FinalEraseOffsetSeekListener(FinalEraseActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.editorView.setOffset(progress - 300);
        activity.editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
