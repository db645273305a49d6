package tasks;

import android.app.ProgressDialog;

import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;

/**
 * Worker for the erase screen's redo button: posts the redo to the UI thread, keeps the "redoing"
 * dialog up for half a second, then dismisses it.
 */
public class RedoTask implements Runnable {

    public final EraseActivity activity;
    public final ProgressDialog dialog;

    public RedoTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // The redo touches the view, so it runs on the UI thread; this worker only waits.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.editorView.redo();
                }
            });
            // The wait starts once the redo is posted, not when it finishes.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog is dismissed even if the wait is interrupted.
        dialog.dismiss();
    }
}
