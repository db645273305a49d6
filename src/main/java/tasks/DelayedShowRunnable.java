package tasks;

import android.content.Intent;
import android.widget.Toast;

import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;

/**
 * The step that follows a progress dialog kept on screen for a moment; kind, set only by the
 * matching constructor, selects the screen and what happens.
 */
public final class DelayedShowRunnable implements Runnable {

    /**
     * 0 is home, 1 is crop after a cut, 2 is a failed cut; the value is fixed by which constructor
     * was used.
     */
    public final int kind;
    public final Object target;

    public DelayedShowRunnable(MainActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public DelayedShowRunnable(CropImgActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public DelayedShowRunnable(CropImgActivity.BodySegmentTask target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Home: opens the album, shows the interstitial if one has loaded, and closes the
                // progress dialog.
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, MyAlbumActivity.class));
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                }
                // The dialog is dismissed last, after the album has been started.
                activity.progressDialog.dismiss();
                break;
            }
            case 1: {
                // Crop, after the automatic cut: the cut image is in AppFlags.bitmap, so the erase
                // screen opens and the crop screen closes.
                CropImgActivity activity = (CropImgActivity) target;
                activity.startActivity(new Intent(activity.getApplicationContext(), EraseActivity.class));
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                }
                activity.finish();
                activity.adProgressDialog.dismiss();
                break;
            }
            // kind 2 lands here, and target is then a BodySegmentTask.
            default: {
                // Crop, the automatic cut failed: the hand-drawn cut captured before is kept in
                // AppFlags.bitmap and goes on as the manual choice does.
                CropImgActivity activity = ((CropImgActivity.BodySegmentTask) target).cropActivity;
                // The toast uses the crop screen as its context, not the task.
                Toast.makeText(activity, "Auto cut failed, the hand-drawn cut is used", Toast.LENGTH_SHORT).show();
                activity.showProgressAd();
                break;
            }
        }
    }
}
