/*
 * Handles the rate button on the main screen's rating dialog. It stores isRated as true, asks the
 * Play review manager for a review flow, and hands the result to ReviewAdCallback. The dialog is
 * dismissed right away, without waiting for the request to finish.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import config.AppFlags;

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
		AppFlags.putBoolean(activity, "isRated", true);
		ReviewManager manager = ReviewManagerFactory.create(activity);
		ReviewAdCallback callback = new ReviewAdCallback(activity, manager);
		manager.requestReviewFlow().addOnCompleteListener(callback);
		dialog.dismiss();
	}
}
