package app.handlers;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.io.File;

/**
 * Renames one saved album image in place, using the name typed into the rename dialog, then
 * reloads the album so the list reflects the new file name.
 */
public final class RenameFileClickListener implements View.OnClickListener {
    public final MyAlbumActivity.CreationAdapter holder;
    public final EditText nameInput;
    public final int position;

    public RenameFileClickListener(MyAlbumActivity.CreationAdapter adapter, EditText input, int pos) {
        this.holder = adapter;
        this.nameInput = input;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        MyAlbumActivity.CreationAdapter adapter = holder;
        EditText input = nameInput;
        int pos = position;
        // An empty name only flags the field and leaves the dialog open; nothing on disk changes.
        if (TextUtils.isEmpty(input.getText().toString())) {
            input.setError("Please Enter File Name");
        } else {
            adapter.renameDialog.dismiss();
            File directory = new File(Environment.getExternalStorageDirectory() + "/" + adapter.hostActivity.getResources().getString(R.string.app_name) + "/");
            if (directory.exists()) {
                File[] files = directory.listFiles();
                String targetFileName = null;
                // Finds the .jpeg whose name matches the selected entry, ignoring case; if none
                // matches, targetFileName stays null and nothing is renamed.
                for (File f : files) {
                    if (f.isFile() && f.getName().contains(".jpeg")) {
                        String currentName = f.getName();
                        File originalFile = new File(adapter.imagePaths.get(pos));
                        if (currentName.equalsIgnoreCase(originalFile.getName())) {
                            targetFileName = f.getName();
                        }
                    }
                }
                if (targetFileName == null) {
                    return;
                }
                File sourceFile = new File(directory, targetFileName);
                // The trimmed input always gets a ".jpeg" suffix, so "badge " becomes
                // "badge.jpeg".
                File destFile = new File(directory, input.getText().toString().trim() + ".jpeg");
                // A name that another file already has is refused, so that file is not replaced.
                if (sourceFile.exists() && !destFile.exists()) {
                    sourceFile.renameTo(destFile);
                    // The album is reloaded only when the source file existed and the name was
                    // free, whatever renameTo returned.
                    ((MyAlbumActivity) adapter.hostActivity).loadAlbumImages();
                }
            }
        }
    }
}
