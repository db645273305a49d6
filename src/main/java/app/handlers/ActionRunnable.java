/*
 * Bundles several follow-up actions for the photo-editing screens into one Runnable. Each
 * constructor fixes a kind from its target's type, and run() switches on that kind and casts the
 * target back, so kind and target type always match. Several actions open the next screen, show an
 * interstitial ad if one has loaded, then dismiss a progress dialog. Others rebuild the erase
 * editor from the shared AppFlags.bitmap, redo on the final erase editor, show a rating dialog, or
 * snapshot the suit view into that same shared bitmap.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tasks.DelayedShowRunnable;
import config.AppFlags;
import app.view.BitmapUtils;
import views.MaskView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.FinalEraseActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.SuitActivity;
import com.calrelio.indian.app.police_photo_suit.R;

public final class ActionRunnable implements Runnable
{
	/**
	 * Ranges from 0 to 6 and is set only by the constructors; kind 6 is handled by the default
	 * branch.
	 */
	public final int kind;
	public final Object target;

	@Override
	public final void run()
	{
		switch (kind)
		{
			// Crop screen done: the erase screen is started first and the ad, if loaded, is shown
			// over it; then the crop screen is finished and its ad progress dialog dismissed.
			case 0:
			{
				CropImgActivity activity = (CropImgActivity) this.target;
				activity.startActivity(new Intent(activity.getApplicationContext(), EraseActivity.class));
				InterstitialAd interstitialAd = activity.interstitialAd;
				if (interstitialAd != null)
				{
					interstitialAd.show(activity);
				}
				activity.finish();
				activity.adProgressDialog.dismiss();
				break;
			}
			// Shows the crop screen's ad progress dialog, then posts DelayedShowRunnable after
			// 1500 ms on a Handler for the current thread's looper.
			case 1:
			{
				CropImgActivity activity = ((CropImgActivity.BodySegmentTask) this.target).cropActivity;
				activity.adProgressDialog.show();
				new Handler().postDelayed(new DelayedShowRunnable(activity), 1500L);
				break;
			}
			// Edit screen done: opens the share screen and shows the interstitial if one has
			// loaded; unlike kind 0, the edit screen is not finished.
			case 2:
			{
				EditActivity activity = (EditActivity) this.target;
				activity.startActivity(new Intent(activity, ShareActivity.class));
				InterstitialAd interstitialAd = activity.interstitialAd;
				if (interstitialAd != null)
				{
					interstitialAd.show(activity);
				}
				activity.progressDialog.dismiss();
				break;
			}
			// Rebuilds the erase editor from AppFlags.bitmap scaled to mainLayout's current size;
			// getWidth and getHeight are zero until layout has happened, so this must run after
			// the views are measured.
			case 3:
			{
				EraseActivity activity = (EraseActivity) this.target;
				Bitmap bitmap = AppFlags.bitmap;
				activity.editorView = new MaskView(activity);
				activity.restoreView = new MaskView(activity);
				activity.editorView.setImageBitmap(BitmapUtils.scaleToFit(bitmap, activity.mainLayout.getWidth(),
						activity.mainLayout.getHeight()));
				activity.editorView.setDrawEnabled(false);
				activity.editorView.setMODE(0);
				activity.editorView.invalidate();
				// Sliders reset to 400 (offset +100), 18 (radius 28) and 20 (threshold 30) for each
				// new image, as on the final erase screen.
				activity.offsetSeekBar.setProgress(400);
				activity.radiusSeekBar.setProgress(18);
				activity.thresholdSeekBar.setProgress(20);
				// The parent layout receives its own current width and height as explicit layout
				// params.
				RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.main_rel_parent);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layout.getWidth(), layout.getHeight());
				activity.mainLayout.removeAllViews();
				activity.mainLayout.setScaleX(1.0F);
				activity.mainLayout.setScaleY(1.0F);
				// restoreView is added before editorView, so the editor draws on top of it.
				activity.mainLayout.addView(activity.restoreView);
				activity.mainLayout.addView(activity.editorView);
				layout.setLayoutParams(params);
				// The restore view uses mode 5 and the editor mode 0, both with drawing disabled.
				activity.restoreView.setMODE(5);
				activity.restoreView.setDrawEnabled(false);
				activity.editorView.invalidate();
				// The preview stays hidden until shown elsewhere.
				activity.restoreView.setVisibility(View.GONE);
				break;
			}
			// Delegates to redo() on the editor of the final erase screen that the task belongs
			// to.
			case 4:
				((FinalEraseActivity.RedoTask) this.target).finalEraseActivity.editorView.redo();
				break;
			case 5:
			{
				ShareActivity activity = (ShareActivity) this.target;
				// Full-screen "rate us" dialog
				Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
				// Must be requested before setContentView.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
				// Real metrics include the system bars, so the dialog window is sized to the full
				// physical display; the 1.0 factors keep it at 100%.
				double height = metrics.heightPixels;
				double width = metrics.widthPixels;
				dialog.setCancelable(false);
				dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
				Window window = dialog.getWindow();
				window.setLayout((int) (width * 1.0), (int) (height * 1.0));
				dialog.setContentView(R.layout.dialog_rate_us);
				// The dialog is not cancelable, so back does not close it; the blinking rate
				// button and the later button each get a listener holding the activity and the
				// dialog.
				TextView rateIt = (TextView) dialog.findViewById(R.id.ivRateIt);
				rateIt.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_blink));
				rateIt.setOnClickListener(new RateDialogListener(activity, dialog));
				((TextView) dialog.findViewById(R.id.ivAskMeLater)).setOnClickListener(new RateDialogClickListener(activity, dialog));
				dialog.show();
				break;
			}
			// Kind 6: draws the suit frame into a new ARGB_8888 bitmap of the same size, stores it
			// in AppFlags.bitmap, then opens the final erase screen; createBitmap rejects a zero
			// width or height, so the frame must already be laid out.
			default:
			{
				SuitActivity activity = (SuitActivity) this.target;
				View suitView = activity.frameLayout;
				Bitmap bitmap = Bitmap.createBitmap(suitView.getWidth(), suitView.getHeight(), Bitmap.Config.ARGB_8888);
				suitView.draw(new Canvas(bitmap));
				AppFlags.bitmap = bitmap;
				activity.startActivity(new Intent(activity, FinalEraseActivity.class));
				InterstitialAd interstitialAd = activity.interstitialAd;
				if (interstitialAd != null)
				{
					interstitialAd.show(activity);
				}
				activity.progressDialog.dismiss();
				break;
			}
		}

	}

	/**
	 * Each constructor pairs its target type with one kind value.
	 */
	public ActionRunnable(CropImgActivity target)
	{
		this.kind = 0;
		this.target = target;
	}

	public ActionRunnable(CropImgActivity.BodySegmentTask target)
	{
		this.kind = 1;
		this.target = target;
	}

	public ActionRunnable(EditActivity target)
	{
		this.kind = 2;
		this.target = target;
	}

	public ActionRunnable(EraseActivity target)
	{
		this.kind = 3;
		this.target = target;
	}

	public ActionRunnable(FinalEraseActivity.RedoTask target)
	{
		this.kind = 4;
		this.target = target;
	}

	public ActionRunnable(ShareActivity target)
	{
		this.kind = 5;
		this.target = target;
	}

	public ActionRunnable(SuitActivity target)
	{
		this.kind = 6;
		this.target = target;
	}
}
