/*
 * Serves two buttons on the share screen, chosen by mode. Mode 0 hides the right-hand button panel
 * with the left animation, and any other value opens the cropped result in a full-screen
 * translucent dialog. The image comes from the static EditActivity.croppedBitmap, so it shows
 * whatever the edit screen last stored there.
 */
package app.handlers;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;
import com.calrelio.indian.app.police_photo_suit.R;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareActivity shareActivity;

    public ShareDialogClickListener(ShareActivity activity, int m) {
        this.mode = m;
        this.shareActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int m = mode;
        if (m == 0) {
            ShareActivity act = shareActivity;
            act.rightButtonLayout.setVisibility(View.GONE);
            act.rightButtonLayout.startAnimation(act.leftAnimation);
        } else {
            ShareActivity sa = shareActivity;
            Dialog fullscreenDialog = new Dialog(sa, android.R.style.Theme_Translucent);
            DisplayMetrics metrics = new DisplayMetrics();
            sa.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The display size is in pixels and is scaled by 1.0 below, so the dialog gets the
            // full size; for example, 1080 by 2340 stays 1080 by 2340.
            double height = metrics.heightPixels;
            double width = metrics.widthPixels;
            // requestWindowFeature must come before setContentView, or the framework throws.
            fullscreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fullscreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullscreenDialog.setContentView(R.layout.activity_full_screen_view1);
            fullscreenDialog.getWindow().setLayout((int) (1.0 * width), (int) (1.0 * height));
            fullscreenDialog.setCanceledOnTouchOutside(true);
            // Without a cropped bitmap, the image view keeps whatever the layout gives it.
            if (EditActivity.croppedBitmap != null) {
                ((ImageView) fullscreenDialog.findViewById(R.id.iv_image)).setImageBitmap(EditActivity.croppedBitmap);
            }
            fullscreenDialog.show();
        }
    }
}
