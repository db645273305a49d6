/*
 * Closes one screen element per tap, chosen by the constructor that built the listener. Code 0
 * dismisses the crop screen's manual dialog and then shows its progress ad, code 1 dismisses the
 * edit screen's sticker dialog, and code 2 runs the full-screen viewer's back handling.
 */
package app.handlers;

import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.FullScreenViewActivity;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to 0, 1 or 2; it fixes how target is cast in onClick, so the
     * two fields must always be set together.
     */
    public final int action;
    public final Object target;

    public DismissClickListener(CropImgActivity.CaptureAndPromptTask task) {
        this.action = 0;
        this.target = task;
    }

    public DismissClickListener(EditActivity act) {
        this.action = 1;
        this.target = act;
    }

    public DismissClickListener(FullScreenViewActivity act) {
        this.action = 2;
        this.target = act;
    }

    @Override
    public final void onClick(View v) {
        int act = this.action;
        if (act == 2) {
            FullScreenViewActivity fs = (FullScreenViewActivity) target;
            fs.onBackPressed();
        } else if (act == 1) {
            EditActivity ed = (EditActivity) target;
            ed.stickerDialog.dismiss();
        } else if (act == 0) {
            CropImgActivity.CaptureAndPromptTask task = (CropImgActivity.CaptureAndPromptTask) target;
            task.cropActivity.manualDialog.dismiss();
            task.cropActivity.showProgressAd();
        }
    }
}
