/*
 * Click handler for rating dialogs on two screens; the constructor used sets kind, which picks the
 * branch in onClick. On the main screen, the first click sets the review flag in PrefManager and
 * starts an in-app review request handled by ReviewAdCallback, and later clicks close all of the
 * app's activities. On the share screen, it records isRated and opens the app's store page. Both
 * branches dismiss the dialog afterwards.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import config.AppFlags;
import prefs.PrefManager;

public final class RateDialogListener implements View.OnClickListener {

    /**
     * 0 means the MainActivity constructor was used and 1 means ShareActivity; any value other
     * than 0 takes the share branch and casts target to ShareActivity.
     */
    public final int kind;
    public final Object target;
    public final Dialog dialog;

	public RateDialogListener(ShareActivity shareActivity, Dialog dialog) {
		this.kind = 1;
		this.target = shareActivity;
		this.dialog = dialog;
	}


	public RateDialogListener(MainActivity target, Dialog dialog) {
		this.kind = 0;
		this.target = target;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				MainActivity activity = (MainActivity) target;
				Dialog dialog = this.dialog;
				if (PrefManager.instance == null) {
					PrefManager.instance = new PrefManager(activity);
				}
				// The review flow is offered once; afterwards this button closes the app.
				if (PrefManager.instance.preferences.getBoolean("is_rateus_shown", false)) {
					activity.finishAffinity();
				} else {
					if (PrefManager.instance == null) {
						PrefManager.instance = new PrefManager(activity);
					}
					PrefManager flags = PrefManager.instance;
					// The flag is written before the review request starts, so it stays set even
					// if the review flow fails.
					flags.editor.putBoolean("is_rateus_shown", true);
					flags.editor.commit();
					ReviewManager manager = ReviewManagerFactory.create(activity);
					ReviewAdCallback successListener = new ReviewAdCallback(activity, manager);
					manager.requestReviewFlow().addOnCompleteListener(successListener);
				}
				dialog.dismiss();
				return;
			}
			default: {
				Activity activity = (ShareActivity) target;
				Dialog dialog = this.dialog;
				AppFlags.putBoolean(activity, "isRated", true);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException exception) {
					// If no app handles the market URI, a toast is shown and the dialog still
					// closes.
					Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
				return;
			}
		}
	}
}
