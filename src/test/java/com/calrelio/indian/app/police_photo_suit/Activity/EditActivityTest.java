/*
 * Robolectric tests for the editing screen, each building it through start(). start() stores
 * distinct ad ids, hands in a solid 600 x 400 picture via AppFlags.finalBitmap, builds the
 * activity and idles the main looper. Helpers click and then idle, and dispatch touches built by
 * Gestures.touch. They also scroll a RecyclerView so a row holder is bound, and read one pixel of
 * the shown picture. Tests cover the background strip, the sticker dialog and finger gestures,
 * text stickers returned as an activity result, and the filter strip. They also cover saving and
 * cropping to JPEG and back handling with a replaced interstitial. Results pass through statics
 * such as TextActivity.croppedBitmap, EditActivity.croppedBitmap and AppFlags.savedPath.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import config.AppFlags;
import config.RemoteConfig;
import j6.StickerEditor;

/**
 * Native graphics gives real pixel values for the filter curves and the decoded JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Picture colour (100,150,34). The filter tests compare each of its channels to that channel's
     * curve output.
     */
    static final int PICTURE = Color.rgb(100, 150, 34);

    static EditActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Distinct ad ids, as Splash stores them (equal ones would retry the same failing unit forever)
        for (String key : new String[]{"second_a_banner", "second_banner", "third_a_interstitial", "third_interstitial"}) {
            // Each key is stored as its own value, so all four ids differ.
            RemoteConfig.putString(context, key, key);
        }
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        AppFlags.finalBitmap = picture; // as FinalErase hands it on
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Runs the work posted during startup before a test touches any view.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View view) {
        view.performClick();
        // Each click is followed by an idle, so work the handler posts has run before asserting.
        idle();
    }

    static boolean touch(View view, int action, float... xy) {
        // Returns whether the view consumed the event, which the sticker test uses to tell a hit
        // from a miss.
        return view.dispatchTouchEvent(Gestures.touch(action, xy));
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows on screen. Scrolling first and idling for the
        // layout pass lets findViewHolderForAdapterPosition find the row.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    static int shownPixel(EditActivity activity) {
        // Reads (30,20) of the bitmap currently in frameImageView. With a solid picture, any point
        // shows the filter's effect.
        return ((BitmapDrawable) activity.frameImageView.getDrawable()).getBitmap().getPixel(30, 20);
    }

    @Test
    public void backgroundStripPutsTheEntryBehindThePictureAndFirstClearsIt() {
        EditActivity activity = start();
        click(activity.firstBgLayout);
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bgListView.getVisibility());
        assertEquals(View.VISIBLE, activity.bgBackText.getVisibility());
        assertEquals(View.GONE, activity.bgButton.getVisibility());
        // Row 2 puts a background bitmap in bgImageView and marks that row selected.
        click(row(activity.bgListView, 2).itemView);
        assertNotNull(((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap());
        assertTrue(bgSelected(activity, 2));
        assertFalse(bgSelected(activity, 0));
        // Row 0 leaves a drawable in place but with no bitmap, and moves the selection back to row
        // 0.
        click(row(activity.bgListView, 0).itemView);
        assertNull(((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap());
        assertTrue(bgSelected(activity, 0));
        assertFalse(bgSelected(activity, 2));
    }

    static boolean bgSelected(EditActivity activity, int position) {
        // Selection is read from the row's img_bg_view, through row() so the holder is bound.
        return row(activity.bgListView, position).itemView.findViewById(R.id.img_bg_view).isSelected();
    }

    @Test
    public void stickersFromTheDialogOnlyNewestInEditFingersMoveScaleRotate() {
        EditActivity activity = start();
        click(activity.stickerButton);
        assertTrue(activity.stickerDialog.isShowing());
        assertEquals(View.VISIBLE, activity.stickerText.getVisibility());
        assertEquals(View.GONE, activity.bgBackText.getVisibility());
        GridView grid = activity.stickerDialog.findViewById(R.id.gridStickerList);
        // Grid item 0 adds the first sticker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        StickerEditor first = activity.activeEditor;
        click(activity.stickerButton);
        // A second sticker from the reopened dialog takes edit mode away from the first.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        StickerEditor second = activity.activeEditor;
        assertFalse(activity.stickerDialog.isShowing());
        assertSame(activity.frameLayout, second.getParent());
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        // Touches at the centre land on the sticker, as the DOWN assertion below confirms.
        float cx = second.getWidth() / 2f, cy = second.getHeight() / 2f;
        float[] before = values(second.item.matrix);
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, 1, 1)); // off the sticker: left to the views below
        assertTrue(touch(second, MotionEvent.ACTION_DOWN, cx, cy));
        touch(second, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(second, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        float[] moved = values(second.item.matrix);
        // A drag of (30,20) moves the matrix translation by exactly that amount.
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);
        // Two fingers from 20 px apart level to 40 px apart upright: twice the size, a quarter turn
        touch(second, MotionEvent.ACTION_DOWN, cx, cy);
        // POINTER_DOWN with pointer index 1 shifted into the action adds the second finger 20 px
        // to the right of the first.
        touch(second, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, cx + 20, cy);
        // The second finger moves to 40 px straight below the first.
        touch(second, MotionEvent.ACTION_MOVE, cx, cy, cx, cy + 40);
        float[] turned = values(second.item.matrix);
        // Scale 2 with a 90° turn gives MSCALE_X = 2·cos 90° = 0 and MSKEW_Y = 2·sin 90° = 2.
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01f);
        assertEquals(2, turned[Matrix.MSKEW_Y], 0.01f);

        // Tapping the background takes the sticker out of edit mode.
        click(activity.bgImageView);
        assertFalse(second.inEdit);
    }

    static float[] values(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void textOpensTextScreenAndItsBitmapBecomesASticker() {
        EditActivity activity = start();
        click(activity.textButton);
        assertEquals(View.VISIBLE, activity.textText.getVisibility());
        // Text opens TextActivity for a result with request code 777.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(777, started.requestCode);
        // TextActivity hands its bitmap back through this static, not through the result intent.
        TextActivity.croppedBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A cancelled result adds no sticker even though croppedBitmap is set.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, activity.stickerView.stickers.size());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(1, activity.stickerView.stickers.size());
        assertSame(TextActivity.croppedBitmap, ((BitmapDrawable) activity.stickerView.current.drawable).getBitmap());
        assertTrue(activity.stickerView.inEdit);
        click(activity.bgImageView);
        assertFalse(activity.stickerView.inEdit);
    }

    @Test
    public void emptyTextAddsNoSticker() {
        EditActivity activity = start();
        click(activity.textButton);
        TextActivity.croppedBitmap = null; // Done with nothing typed
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
        // With a null bitmap, even an OK result adds no sticker.
        assertEquals(0, activity.stickerView.stickers.size());
    }

    @Test
    public void aTapBesideThePictureLeavesStickerEdit() {
        EditActivity activity = start();
        activity.stickerView.inEdit = true; // as a new text sticker leaves it
        // The picture is a band across the middle of the frame: its corner is beside it.
        touch(activity.frameLayout, MotionEvent.ACTION_DOWN, 2, 2);
        touch(activity.frameLayout, MotionEvent.ACTION_UP, 2, 2);
        idle();
        // The tap on the frame's corner, outside the picture band, ends sticker edit mode.
        assertFalse(activity.stickerView.inEdit);
    }

    @Test
    public void filterStripAppliesTheTappedFilterToThePicture() {
        EditActivity activity = start();
        click(activity.effectButton);
        assertEquals(View.VISIBLE, activity.instaFilterLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.effectText.getVisibility());
        assertEquals(View.GONE, activity.effectButton.getVisibility());
        // 17 filter rows. Row 0 restores the unfiltered picture, as checked below.
        assertEquals(17, activity.instaFilterList.getAdapter().getItemCount());
        // Starlit (8): one rgb curve through (34,6) (100,58) (150,154): each channel lands on its knot
        click(row(activity.instaFilterList, 8).itemView);
        assertEquals(Color.rgb(58, 154, 6), shownPixel(activity));
        // Lime (10): only the blue curve, (0,0) (165,114) (255,255), lies below the diagonal
        click(row(activity.instaFilterList, 10).itemView);
        int lime = shownPixel(activity);
        // Red and green have no curve of their own here, so they keep the picture's 100 and 150.
        assertEquals(100, Color.red(lime));
        assertEquals(150, Color.green(lime));
        assertTrue(Color.blue(lime) < 34);
        click(row(activity.instaFilterList, 0).itemView);
        assertEquals(PICTURE, shownPixel(activity));
        // A second effectButton click hides the strip again.
        click(activity.effectButton);
        assertEquals(View.GONE, activity.instaFilterLayout.getVisibility());
    }

    @Test
    public void saveWritesTheFrameAsJpegAndOpensShare() throws Exception {
        EditActivity activity = start();
        click(activity.stickerButton);
        GridView grid = activity.stickerDialog.findViewById(R.id.gridStickerList);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        // Saving ends sticker edit mode, as checked next, and writes the frame.
        click(activity.saveButton);
        assertFalse(activity.activeEditor.inEdit);
        // AppFlags.savedPath names the written file, which sits in a folder named after the app
        // under external storage.
        File saved = new File(AppFlags.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap read = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(activity.mainFrameLayout.getWidth(), read.getWidth());
        assertEquals(activity.mainFrameLayout.getHeight(), read.getHeight());
        // (3, middle row) is inside the picture band. A total channel error below 20 allows for
        // JPEG loss.
        int pixel = read.getPixel(3, read.getHeight() / 2);
        assertTrue(Math.abs(Color.red(pixel) - 100) + Math.abs(Color.green(pixel) - 150) + Math.abs(Color.blue(pixel) - 34) < 20);
        assertTrue(activity.progressDialog.isShowing());
        // The share screen opens only after a delay, which the 1000 ms idle lets run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void saveCropsToTheVisiblePixels() {
        EditActivity activity = start();
        // A transparent background leaves only the picture's pixels visible, so the crop shrinks
        // to them.
        activity.bgImageView.setBackgroundColor(Color.TRANSPARENT);
        click(activity.saveButton);
        // The 600 x 400 picture shrinks to the frame's width, centred: only that band is kept
        int width = activity.mainFrameLayout.getWidth();
        assertEquals(width, EditActivity.croppedBitmap.getWidth());
        // For example, a 480 px wide frame gives a 480 × 400 / 600 = 320 px high band. 1.5 px
        // allows for rounding.
        assertEquals(width * 400 / 600f, EditActivity.croppedBitmap.getHeight(), 1.5f);
    }

    @Test
    public void saveOfAWhollyErasedPictureWritesNothingAndStays() {
        EditActivity activity = start();
        activity.bgImageView.setBackgroundColor(Color.TRANSPARENT);
        // An all-transparent 600 x 400 bitmap, with the background also transparent, leaves no
        // visible pixel.
        activity.frameImageView.setImageBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        click(activity.saveButton);
        // With nothing visible there is no crop, a toast, no progress dialog and, even after
        // waiting, no share screen.
        assertNull(EditActivity.croppedBitmap);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsTheAdAndStaysBackIconCloses() {
        EditActivity activity = start();
        boolean[] shown = {false};
        // Replaces the ad with one whose show() only records that it was called.
        activity.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        // System back shows the ad and keeps the screen open, while the back icon finishes it.
        activity.onBackPressed();
        assertTrue(shown[0]);
        assertFalse(activity.isFinishing());
        click(activity.backButton);
        assertTrue(activity.isFinishing());
    }
}
