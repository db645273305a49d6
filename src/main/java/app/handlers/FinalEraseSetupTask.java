/*
 * Builds the final erase screen's drawing area. It creates the editor and mask views, scales the
 * shared AppFlags.bitmap to fit mainLayout, resets the three sliders and replaces the layout's
 * children with the two new views. The mask view sits below the editor and is left hidden.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrelio.indian.app.police_photo_suit.Activity.FinalEraseActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import app.view.BitmapUtils;
import views.MaskView;
import config.AppFlags;

public class FinalEraseSetupTask implements Runnable {
    public final FinalEraseActivity activity;

    public FinalEraseSetupTask(FinalEraseActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        Bitmap img = AppFlags.bitmap;
        FinalEraseActivity act = activity;
        act.editorView = new MaskView(act);
        act.maskView = new MaskView(act);
        // mainLayout must already be laid out; before layout, its width and height are 0.
        int width = act.mainLayout.getWidth();
        int height = act.mainLayout.getHeight();
        Bitmap scaledImg = BitmapUtils.scaleToFit(img, width, height);
        act.editorView.setImageBitmap(scaledImg);
        act.editorView.setDrawEnabled(false);
        act.editorView.setMODE(0);
        act.editorView.invalidate();
        int defaultManualOffset = 400;
        // Setting progress calls any attached change listener, and this package's listeners
        // dereference editorView, which is assigned above. With those listeners, 400 gives offset
        // 100, 18 gives radius 28 and 20 gives threshold 30.
        act.manualOffsetSeekBar.setProgress(defaultManualOffset);
        act.radiusSeekBar.setProgress(18);
        act.thresholdSeekBar.setProgress(20);
        RelativeLayout mainParent = (RelativeLayout) act.findViewById(R.id.main_rel_parent);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mainParent.getWidth(), mainParent.getHeight());
        act.mainLayout.removeAllViews();
        act.mainLayout.setScaleX(1.0f);
        act.mainLayout.setScaleY(1.0f);
        act.mainLayout.addView(act.maskView);
        // Because it is added last, the editor view is drawn above the mask view.
        act.mainLayout.addView(act.editorView);
        mainParent.setLayoutParams(params);
        int maskMode = 5;
        act.maskView.setMODE(maskMode);
        act.maskView.setDrawEnabled(false);
        act.editorView.invalidate();
        act.maskView.setVisibility(View.GONE);
    }
}
