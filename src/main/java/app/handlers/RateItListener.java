package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

import c.l_2;
import prefs.AppFlags;

public final class RateItListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

	public RateItListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		MainActivity activity = this.activity;
		Dialog dialog = this.dialog;
		// isRated is stored before the review flow is requested, so it stays set whatever that
		// flow does.
		AppFlags.putBoolean(activity, "isRated", true);
		p4.d_2 manager = l_2.b(activity);
		ReviewAdCallback callback = new ReviewAdCallback(activity, manager);
		manager.b().a(callback);
		// The dialog closes right after the request, without waiting for the callback.
		dialog.dismiss();
	}
}
