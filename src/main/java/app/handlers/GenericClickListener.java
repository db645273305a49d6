/*
 * Handles taps for several screens, with the constructor choosing the action. It can close the
 * album's rename dialog, go back from the album, dismiss a given dialog, share the viewed image,
 * or start body segmentation of the shared bitmap from the crop screen. Codes 4 and 3 are checked
 * first, and the rest fall to the nested chain.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.FullScreenViewActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import storage.ImageStore;
import config.AppFlags;

public final class GenericClickListener implements View.OnClickListener {
    /**
     * 0 is the crop task, 1 the full-screen viewer, 2 a dialog, 3 the album and 4 the album
     * adapter. Each value fixes the cast of target in onClick.
     */
    public final int action;
    public final Object target;

    public GenericClickListener(CropImgActivity.CaptureAndPromptTask task) {
        this.action = 0;
        this.target = task;
    }

    public GenericClickListener(FullScreenViewActivity act) {
        this.action = 1;
        this.target = act;
    }

    public GenericClickListener(Dialog dlg) {
        this.action = 2;
        this.target = dlg;
    }

    public GenericClickListener(MyAlbumActivity act) {
        this.action = 3;
        this.target = act;
    }

    public GenericClickListener(MyAlbumActivity.CreationAdapter adapter) {
        this.action = 4;
        this.target = adapter;
    }

    @Override
    public final void onClick(View v) {
        int act = this.action;
        if (act == 4) {
            ((MyAlbumActivity.CreationAdapter) target).renameDialog.dismiss();
        } else if (act == 3) {
            ((MyAlbumActivity) target).onBackPressed();
        } else {
            if (act == 2) {
                Dialog dialog = (Dialog) target;
                // A null or already hidden dialog is left alone, so repeated taps do nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (act == 1) {
                FullScreenViewActivity fsv = (FullScreenViewActivity) target;
                // imagePosition must be a valid index into ImageStore.images, or get throws.
                File imgFile = new File(ImageStore.images.get(fsv.imagePosition));
                // FileProvider needs a provider declared with the authority packageName +
                // ".provider"; otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(fsv.getApplicationContext(), fsv.getPackageName() + ".provider", imgFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, fsv.getString(R.string.app_name) + "\nCreated By : https://play.google.com/store/apps/details?id=" + fsv.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lets the user pick the receiving app. The share text carries the app
                // name and its store page address.
                fsv.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            } else if (act == 0) {
                CropImgActivity.CaptureAndPromptTask task = (CropImgActivity.CaptureAndPromptTask) target;
                task.cropActivity.manualDialog.dismiss();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes the shared source bitmap as JPEG at quality 80 for the upload body;
                // AppFlags.bitmap must be set before this tap.
                AppFlags.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] byteArray = baos.toByteArray();
                // Both maps are replaced on each tap, so fields from an earlier request do not
                // carry over to this one.
                task.cropActivity.formFields = new HashMap<String, String>();
                task.cropActivity.fileParts = new HashMap<String, byte[]>();
                task.cropActivity.formFields.put("api_key", "YOUR_API_KEY");
                task.cropActivity.formFields.put("api_secret", "YOUR_API_SECRET");
                task.cropActivity.fileParts.put("image_file", byteArray);
                try {
                    // Exceptions thrown while starting the task are printed and dropped, and the
                    // dialog stays dismissed.
                    task.cropActivity.new BodySegmentTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
