/*
 * Runnable that turns a picked image into a crop screen. It decodes the Uri in the result Intent
 * into MainActivity.sharedBitmap, starts CropImgActivity, shows the activity's interstitial ad if
 * one is loaded, then closes the progress dialog.
 */
package app.handlers;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;

import java.io.IOException;

public final class ResultDelayTask implements Runnable {

    public final Intent data;
    public final MainActivity activity;

	public ResultDelayTask(MainActivity activity, Intent data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		MainActivity activity = this.activity;
		Intent data = this.data;
		try {
			ContentResolver resolver = activity.getContentResolver();
			Uri uri = data.getData();
			// The field is set before CropImgActivity starts, so it already holds the new image
			// when that screen opens.
			MainActivity.sharedBitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
			activity.startActivity(new Intent(activity, CropImgActivity.class));
			InterstitialAd interstitialAd = activity.interstitialAd;
			// The ad is optional; a null field skips it.
			if (interstitialAd != null) {
				interstitialAd.show(activity);
			}
			activity.progressDialog.dismiss();
		} catch (IOException e) {
			// On IOException no screen opens and the progress dialog is closed, so another image
			// can be picked.
			e.printStackTrace();
			activity.progressDialog.dismiss();
		}
	}
}
