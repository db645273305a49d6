package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;

import config.AppFlags;

/**
 * Rate prompt's "ask me later" button: marks the prompt as shown for this session, stores isRated
 * as false and closes the dialog.
 */
public final class RateDialogClickListener implements View.OnClickListener {
    public final ShareActivity shareActivity;
    public final Dialog dialog;

    public RateDialogClickListener(ShareActivity activity, Dialog dlg) {
        this.shareActivity = activity;
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View v) {
        ShareActivity act = shareActivity;
        Dialog dlg = dialog;
        AppFlags.rateDialogShown = true;
        // The stored "isRated" flag is written as false while the in-memory shown flag is true.
        AppFlags.putBoolean(act, "isRated", false);
        dlg.cancel();
    }
}
