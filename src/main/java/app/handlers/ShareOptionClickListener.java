/*
 * Serves two share-screen buttons, chosen by mode. Mode 0 reveals the right-hand button panel with
 * the right animation, undoing mode 0 of ShareDialogClickListener, and any other value opens the
 * album screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareActivity shareActivity;

    public ShareOptionClickListener(ShareActivity activity, int m) {
        this.mode = m;
        this.shareActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int md = mode;
        if (md == 0) {
            ShareActivity act = shareActivity;
            // The panel is made visible before its animation starts, so the animation plays on a
            // shown view.
            act.rightButtonLayout.setVisibility(View.VISIBLE);
            act.rightButtonLayout.startAnimation(act.rightAnimation);
        } else {
            ShareActivity sa = shareActivity;
            Intent intent = new Intent(sa, MyAlbumActivity.class);
            // An existing album activity is brought forward and the screens above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sa.startActivity(intent);
        }
    }
}
