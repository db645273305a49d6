/*
 * Robolectric tests for EraseActivity that hand it a synthetic 60 x 40 picture through
 * AppFlags.bitmap, click its tool buttons by id and drive touches on its MaskView in picture
 * coordinates. The static helpers seed banner ids, start the activity and idle the main looper,
 * map picture points to view touches, and wait out the progress dialog that undo and redo show.
 * Each test reads back pixel alpha from the view's final bitmap, or compares it with
 * MaskView.originalBitmap, to check manual, auto, restore, background, zoom, undo/redo and save.
 * FinalEraseActivityTest reuses these helpers, so their signatures are shared.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import config.AppFlags;
import config.RemoteConfig;
import views.MaskView;

/**
 * Native graphics mode makes Canvas drawing and getPixel produce real pixel values, which every
 * alpha and sameAs check below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {

    static final int RED = Color.rgb(200, 0, 0);
    /**
     * NEAR_RED differs from RED only in the red channel, by 18 (218 - 200); BLUE differs from both
     * in every channel.
     */
    static final int NEAR_RED = Color.rgb(218, 0, 0);
    static final int BLUE = Color.rgb(0, 0, 255);

    /** 60 x 40: red | near red (18 off) | blue | red again, in columns 0, 20, 30, 45. */
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Five starts bound four bands: band i covers columns starts[i] up to starts[i + 1], so
        // this array must stay one longer than colors.
        int[] starts = {0, 20, 30, 45, 60};
        int[] colors = {RED, NEAR_RED, BLUE, RED};
        Paint p = new Paint();
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            c.drawRect(starts[i], 0, starts[i + 1], 40, p);
        }
        return b;
    }

    /** Banner ids that differ, so the failing banner retries once and stops. */
    static void bannerIds(String... keys) {
        for (String key : keys) {
            // Each key is stored as its own value, so no two ids are equal.
            RemoteConfig.putString(RuntimeEnvironment.getApplication(), key, key);
        }
    }

    /**
     * The banner ids and the picture are set before setup(), which takes the activity through
     * create, start and resume; the idle then runs the work that was posted during that startup.
     */
    static EraseActivity start() {
        bannerIds("second_a_banner", "second_banner");
        AppFlags.bitmap = picture(); // as Crop hands it on
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single pointer whose down time and event time are both now, with no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A finger stroke through picture points (x, y): the finger is at the picture position. */
    static void finger(MaskView view, float... xy) {
        Bitmap b = view.getFinalBitmap();
        // Assumes the final bitmap is drawn centred in the view: with a view 400 wide and a bitmap
        // 300 wide, left is 50, so picture x 100 is touched at view x 150.
        float left = (view.getWidth() - b.getWidth()) / 2f;
        float top = (view.getHeight() - b.getHeight()) / 2f;
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair goes down and the rest move; at least one pair is required, or the UP
            // line reads outside the array.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(event(action, left + xy[i], top + xy[i + 1]));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, left + xy[xy.length - 2], top + xy[xy.length - 1]));
    }

    /** A tap that works on picture point (x, y): the finger sits offset below it. */
    static void tap(MaskView view, float x, float y) {
        // Adding the view's offset to y places the finger that far below the point, so the erase
        // point lands on (x, y).
        finger(view, x, y + view.getOffset());
    }

    static float scale(MaskView view) {
        // Ratio of the final bitmap's width to the 60-column picture, used to turn picture columns
        // into bitmap columns: a final bitmap 300 wide gives s = 5, so column 25 becomes x 125.
        return view.getFinalBitmap().getWidth() / 60f;
    }

    static int alpha(MaskView view, float x, float y) {
        // The casts drop any fraction, so scaled coordinates such as 37 * s land on the pixel
        // below them.
        return Color.alpha(view.getFinalBitmap().getPixel((int) x, (int) y));
    }

    /** Lets the undo/redo worker post its step and dismiss its dialog. */
    static void finishDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        // Up to 200 rounds of a 10 ms sleep, about 2 s: the sleep gives the background worker time
        // to run, and each idle runs whatever it has posted to the main thread.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void manualEraseClearsRadiusCircleAboveFinger() {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        // The editor view must sit directly in mainLayout; restore and zoom below work on that
        // layout.
        assertEquals(activity.mainLayout, view.getParent());
        click(activity, R.id.iv_Manual);
        activity.radiusSeekBar.setProgress(10);
        activity.offsetSeekBar.setProgress(350);
        // With the erase point 50 above the finger, this stroke clears a circle centred at (100,
        // 60).
        finger(view, 100, 110);
        // Erased at 50 above the finger, radius 20.
        assertEquals(0, alpha(view, 100, 60));
        // (115, 60) is 15 from the centre, inside radius 20; (125, 60) is 25 away, outside it; the
        // finger point (100, 110) itself is left untouched.
        assertEquals(0, alpha(view, 115, 60));
        assertEquals(255, alpha(view, 125, 60));
        assertEquals(255, alpha(view, 100, 110));
    }

    @Test
    public void autoEraseClearsConnectedColoursWithinThreshold() {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        click(activity, R.id.iv_Auto);
        assertEquals(View.VISIBLE, activity.thresholdSeekLayout.getVisibility());
        activity.thresholdSeekBar.setProgress(10);
        float s = scale(view);
        // Taps column 5, row 20 of the picture, inside the first red band, scaled to bitmap
        // pixels.
        tap(view, 5 * s, 20 * s);
        assertEquals(0, alpha(view, 10 * s, 20 * s));
        // Column 25 is in the near-red band, which touches the tapped red band and is 18 off it,
        // so it is cleared too.
        assertEquals(0, alpha(view, 25 * s, 20 * s));
        // Blue is outside the threshold; the red beyond it is not connected.
        assertEquals(255, alpha(view, 37 * s, 20 * s));
        assertEquals(255, alpha(view, 52 * s, 20 * s));
    }

    @Test
    public void restorePaintsOriginalBackOverGuide() {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        // The opaque value is read before any erasing so that restore can be checked against it
        // exactly.
        int before = view.getFinalBitmap().getPixel(50, 50);
        click(activity, R.id.iv_Manual);
        tap(view, 50, 50);
        assertEquals(0, alpha(view, 50, 50));
        click(activity, R.id.iv_Restore);
        assertEquals(View.VISIBLE, activity.restoreView.getVisibility());
        // Restore mode is 5 here, and the restore view is put at index 0 of mainLayout, beneath
        // the views added after it.
        assertEquals(5, activity.restoreView.MODE);
        assertEquals(0, activity.mainLayout.indexOfChild(activity.restoreView));
        tap(view, 50, 50);
        // Restoring gives back the exact original pixel, not just full alpha.
        assertEquals(before, view.getFinalBitmap().getPixel(50, 50));
        click(activity, R.id.iv_Manual);
        // Switching back to manual hides the restore view again.
        assertEquals(View.GONE, activity.restoreView.getVisibility());
    }

    @Test
    public void backgroundTurnsDrawingOffAndColoursRoot() {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        click(activity, R.id.iv_background);
        assertEquals(View.VISIBLE, activity.bgButtonsScroll.getVisibility());
        tap(view, 50, 50);
        // Background mode turns drawing off, so the tap leaves the final bitmap equal to the
        // original.
        assertTrue(view.getFinalBitmap().sameAs(MaskView.originalBitmap));
        int[] buttons = {R.id.iv_bg_trans, R.id.iv_bg_white, R.id.iv_bg_black, R.id.iv_bg_blue, R.id.iv_bg_lightblue,
                R.id.iv_bg_yellow, R.id.iv_bg_purple, R.id.iv_bg_green, R.id.iv_bg_orange, R.id.iv_bg_lightpink};
        int[] drawables = {R.drawable.bg_trans, R.drawable.bg_white, R.drawable.bg_black, R.drawable.bg_bule,
                R.drawable.bg_lightbule, R.drawable.bg_yellow, R.drawable.bg_purple, R.drawable.bg_green,
                R.drawable.bg_orange, R.drawable.bg_lightpink};
        // Each click is checked at once against its own drawable by bitmap content, so both arrays
        // must list the ten buttons and drawables in the same order.
        for (int i = buttons.length - 1; i >= 0; i--) {
            click(activity, buttons[i]);
            Bitmap shown = ((BitmapDrawable) activity.rootLayout.getBackground()).getBitmap();
            assertTrue(shown.sameAs(((BitmapDrawable) activity.getDrawable(drawables[i])).getBitmap()));
        }
    }

    @Test
    public void zoomDragsAndPinchesTheImage() {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        click(activity, R.id.iv_Manual);
        click(activity, R.id.iv_Zoom);
        View layout = activity.mainLayout;
        // These touches go to mainLayout, not the editor view: with zoom on, a drag of (30, 20)
        // moves the layout by exactly that much.
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 120));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 120));
        assertEquals(30f, layout.getTranslationX(), 0.01f);
        assertEquals(20f, layout.getTranslationY(), 0.01f);
        pinch(layout, 100, 200, 300);
        assertEquals(2f, layout.getScaleX(), 0.01f);
        assertEquals(2f, layout.getScaleY(), 0.01f);
        // Neither the drag nor the pinch erased anything from the picture.
        assertTrue(view.getFinalBitmap().sameAs(MaskView.originalBitmap));
    }

    /** Two fingers on row 100 at x0 and x1; the second moves to x2. */
    static void pinch(View view, float x0, float x1, float x2) {
        // The pinch scale is the ratio of finger distances: with 100, 200 and 300 the gap grows
        // from 100 to 200, a scale of 2.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, 100));
        // Pointer index 1 is packed into the action bits so that the second finger is the one
        // going down and, below, up.
        view.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, x1));
        view.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, x0, x2));
        view.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, x2));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x0, 100));
    }

    static MotionEvent two(int action, float x0, float x1) {
        // Both pointers share row 100, so only their x distance changes during a pinch.
        return Gestures.touch(action, x0, 100, x1, 100);
    }

    @Test
    public void undoKeepsEarlierAutoEraseAndRedoReplays() throws Exception {
        EraseActivity activity = start();
        MaskView view = activity.editorView;
        float s = scale(view);
        click(activity, R.id.iv_Auto);
        // No threshold is set here, but this auto tap still clears column 10 of the first red
        // band, which the undo check below relies on.
        tap(view, 5 * s, 20 * s);
        click(activity, R.id.iv_Manual);
        // Column 37 is in the blue band, which the auto tap left opaque, so this manual stroke is
        // the only thing clearing it.
        tap(view, 37 * s, 20 * s);
        assertEquals(0, alpha(view, 37 * s, 20 * s));
        click(activity, R.id.iv_Undo);
        finishDialog();
        assertEquals(255, alpha(view, 37 * s, 20 * s));
        // Undo removes only the last step: the manual stroke comes back while the earlier auto
        // erase stays.
        assertEquals(0, alpha(view, 10 * s, 20 * s));
        click(activity, R.id.iv_Redo);
        finishDialog();
        assertEquals(0, alpha(view, 37 * s, 20 * s));
        click(activity, R.id.iv_Undo);
        finishDialog();
        assertEquals(255, alpha(view, 37 * s, 20 * s));
        // A new stroke drops what was undone.
        tap(view, 52 * s, 20 * s);
        click(activity, R.id.iv_Redo);
        finishDialog();
        // With the undone stroke dropped, redo has nothing to replay and column 37 stays opaque.
        assertEquals(255, alpha(view, 37 * s, 20 * s));
    }

    @Test
    public void saveHandsResultToSuitAndBackCloses() {
        EraseActivity activity = start();
        click(activity, R.id.iv_Manual);
        tap(activity.editorView, 50, 50);
        click(activity, R.id.iv_save);
        // The same bitmap instance is handed on, not a copy, and it keeps the erased pixel.
        assertSame(activity.editorView.getFinalBitmap(), AppFlags.sharedBitmap);
        assertEquals(0, Color.alpha(AppFlags.sharedBitmap.getPixel(50, 50)));
        assertEquals(SuitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity is started from scratch; back closes it without starting any other
        // screen.
        EraseActivity other = start();
        click(other, R.id.iv_Back);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
