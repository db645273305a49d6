/*
 * Handles the later choice on the main screen's rating dialog: it sets the static
 * AppFlags.rateDialogShown flag, stores isRated as false and cancels the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

import config.AppFlags;

public final class RateLaterListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

	public RateLaterListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		MainActivity activity = this.activity;
		Dialog dialog = this.dialog;
		AppFlags.rateDialogShown = true;
		AppFlags.putBoolean(activity, "isRated", false);
		dialog.cancel();
	}
}
