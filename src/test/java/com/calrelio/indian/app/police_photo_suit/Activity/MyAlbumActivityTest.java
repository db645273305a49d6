/*
 * Tests MyAlbumActivity over three JPEGs written into the app-named folder on external storage.
 * The activity lists them newest first into ImageStore.images, shows them in a two-column grid or
 * an empty view, and gives each row open, share, detail, rename and delete actions; back sets the
 * rate-prompt flag. savePictures and NAMES are also used by FullScreenViewActivityTest, which
 * pages through the same three files.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calrelio.indian.app.police_photo_suit.R;
import com.calrelio.indian.app.police_photo_suit.View.EmptyRecyclerView;

import config.AppFlags;
import config.RemoteConfig;
import storage.ImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    /**
     * Written in this order; the album lists them in descending name order, NAMES[1], NAMES[0],
     * NAMES[2], so row 0 is NAMES[1] and row 2 is NAMES[2].
     */
    static final String[] NAMES = {"20240102_100000.jpeg", "20240103_100000.jpeg", "20240101_100000.jpeg"};
    private final Context app = RuntimeEnvironment.getApplication();
    private File dir;
    private MyAlbumActivity album;

    /** FileProvider caches its roots statically, but each test has its own external folder. */
    static void forgetFileProviderRoots() throws Exception {
        // Empties the private static sCache map by reflection, so the next uri lookup reads its
        // roots again for the current external folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes the pictures EditActivity's save leaves in the app folder. */
    static File savePictures(Context context) throws Exception {
        // The roots are cleared before writing, so share uris made later resolve against this
        // test's folder.
        forgetFileProviderRoots();
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        dir.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            // Widths 10, 11, 12 tell the pictures apart.
            try (FileOutputStream out = new FileOutputStream(new File(dir, NAMES[i]))) {
                // File i is 10 + i pixels wide: NAMES[0] is 10, NAMES[1] is 11 and NAMES[2] is 12.
                Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return dir;
    }

    @Before
    public void setUp() throws Exception {
        // The second-screen banner ids and the pictures are both in place before the activity is
        // built, so its create finds them.
        RemoteConfig.putString(app, "second_a_banner", "second_a_banner");
        RemoteConfig.putString(app, "second_banner", "second_banner");
        dir = savePictures(app);
        album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
    }

    private View row(int position, int id) {
        // The view holder must already be laid out; the position is in adapter order, newest
        // first.
        return album.albumList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String path(String name) {
        return new File(dir, name).getAbsolutePath();
    }

    @Test
    public void listsNewestFirstInTwoColumnsOrTheEmptyImage() {
        assertEquals(Arrays.asList(path(NAMES[1]), path(NAMES[0]), path(NAMES[2])), ImageStore.images);
        assertEquals(2, ((GridLayoutManager) album.albumList.getLayoutManager()).getSpanCount());
        // All three rows are laid out as children of the grid.
        assertEquals(3, album.albumList.getChildCount());
        assertEquals(View.VISIBLE, album.albumList.getVisibility());
        assertEquals(View.GONE, album.emptyView.getVisibility());

        for (String name : NAMES) {
            new File(dir, name).delete();
        }
        // A fresh activity over the emptied folder hides the list and shows the empty view.
        album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.GONE, album.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void listsOnlyTheSavedJpegsThatRenameCanName() throws Exception {
        // A PNG in the same folder is left out of the list.
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(dir, "other.png")));
        album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(Arrays.asList(path(NAMES[1]), path(NAMES[0]), path(NAMES[2])), ImageStore.images);
    }

    @Test
    public void openSharesAndDetails() {
        row(1, R.id.imgPhoto).performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), open.getComponent().getClassName());
        // Row 1, which is NAMES[0], opens the viewer with its adapter position as ImagePosition.
        assertEquals(1, open.getIntExtra("ImagePosition", -1));

        row(1, R.id.cre_share).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's FileProvider, whose authority is the package name
        // plus .provider.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + NAMES[0]));

        row(2, R.id.cre_detail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // Row 2 is NAMES[2]; the details dialog shows its file name and its full path.
        assertEquals("Image Name : " + NAMES[2], ((TextView) details.findViewById(R.id.tvImageName)).getText().toString());
        assertEquals("Location : " + path(NAMES[2]), ((TextView) details.findViewById(R.id.tvImagePath)).getText().toString());
        details.findViewById(R.id.tvyes).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenamesAndReloads() {
        row(0, R.id.cre_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        rename.findViewById(R.id.ren_ok).performClick();
        // An empty name sets an error on the field and keeps the dialog open.
        assertEquals("Please Enter File Name", ((EditText) rename.findViewById(R.id.etRename)).getError().toString());
        assertTrue(rename.isShowing());
        rename.findViewById(R.id.ren_cancel).performClick();
        assertFalse(rename.isShowing());

        row(0, R.id.cre_rename).performClick();
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRename)).setText("badge ");
        rename.findViewById(R.id.ren_ok).performClick();
        assertFalse(rename.isShowing());
        assertFalse(new File(dir, NAMES[1]).exists());
        // After the reload, badge.jpeg comes first because descending name order puts letters
        // above digits.
        assertEquals(Arrays.asList(path("badge.jpeg"), path(NAMES[0]), path(NAMES[2])), ImageStore.images);
    }

    @Test
    public void renameKeepsAnotherPictureOfThatNameAndSkipsAPictureGoneFromTheFolder() {
        row(0, R.id.cre_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRename)).setText(NAMES[0].replace(".jpeg", ""));
        rename.findViewById(R.id.ren_ok).performClick();
        assertTrue(new File(dir, NAMES[1]).exists());
        // Both files are still there, and NAMES[0] is still 10 wide, so the existing picture was
        // not overwritten.
        assertEquals(10, BitmapFactory.decodeFile(path(NAMES[0])).getWidth());

        // Deleted by another app after the album was listed.
        new File(dir, NAMES[2]).delete();
        // Row 2 still lists NAMES[2] even though its file is gone.
        row(2, R.id.cre_rename).performClick();
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRename)).setText("badge");
        rename.findViewById(R.id.ren_ok).performClick();
        assertFalse(rename.isShowing());
        // The dialog closes and no badge.jpeg is created for the missing file.
        assertFalse(new File(dir, "badge.jpeg").exists());
    }

    @Test
    public void deleteAsksFirstAndNoKeepsThePicture() {
        row(0, R.id.cre_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The no button closes the question and leaves the file in place.
        ask.findViewById(R.id.tvno).performClick();
        assertFalse(ask.isShowing());
        assertTrue(new File(dir, NAMES[1]).exists());

        row(0, R.id.cre_delete).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvyes).performClick();
        assertFalse(ask.isShowing());
        assertFalse(new File(dir, NAMES[1]).exists());
        assertEquals(Arrays.asList(path(NAMES[0]), path(NAMES[2])), ImageStore.images);
        // Yes deletes the file and drops it from both ImageStore and the adapter.
        assertEquals(2, album.albumList.getAdapter().getItemCount());
    }

    @Test
    public void backMarksTheRatePromptAndLeaves() {
        AppFlags.rateDialogEnabled = false;
        album.findViewById(R.id.back).performClick();
        // Back sets rateDialogEnabled, the flag that MainActivity checks when it resumes, and
        // finishes the album.
        assertTrue(AppFlags.rateDialogEnabled);
        assertTrue(album.isFinishing());
    }
}
