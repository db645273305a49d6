/*
 * Tests FinalEraseActivity with the helpers from EraseActivityTest, using third-screen banner ids
 * and the same 60 x 40 picture passed in through AppFlags.bitmap. They check that background mode
 * only recolours rootView, that one stroke can be undone, redone and undone again, that save hands
 * the final bitmap on through AppFlags.finalBitmap and opens EditActivity, and that back finishes
 * the activity.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static com.calrelio.indian.app.police_photo_suit.Activity.EraseActivityTest.alpha;
import static com.calrelio.indian.app.police_photo_suit.Activity.EraseActivityTest.click;
import static com.calrelio.indian.app.police_photo_suit.Activity.EraseActivityTest.finishDialog;
import static com.calrelio.indian.app.police_photo_suit.Activity.EraseActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.calrelio.indian.app.police_photo_suit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import config.AppFlags;
import views.MaskView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalEraseActivityTest {

    private static FinalEraseActivity start() {
        EraseActivityTest.bannerIds("third_a_banner", "third_banner");
        AppFlags.bitmap = EraseActivityTest.picture(); // as Suit hands it on
        // The banner ids and the bitmap must be in place before setup(), which runs the activity's
        // create, start and resume.
        FinalEraseActivity activity = Robolectric.buildActivity(FinalEraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void backgroundLeavesThePictureAlone() {
        FinalEraseActivity activity = start();
        MaskView view = activity.editorView;
        click(activity, R.id.iv_background);
        // The tap is made while in background mode, so any drawing it did would show up in the
        // sameAs check below.
        tap(view, 50, 50);
        click(activity, R.id.iv_bg_black);
        // Here the chosen background is set on rootView, and it matches the drawable by bitmap
        // content.
        Bitmap shown = ((BitmapDrawable) activity.rootView.getBackground()).getBitmap();
        assertTrue(shown.sameAs(((BitmapDrawable) activity.getDrawable(R.drawable.bg_black)).getBitmap()));
        assertTrue(view.getFinalBitmap().sameAs(MaskView.originalBitmap));
    }

    @Test
    public void undoAfterRedo() throws Exception {
        FinalEraseActivity activity = start();
        MaskView view = activity.editorView;
        click(activity, R.id.iv_Manual);
        tap(view, 50, 50);
        click(activity, R.id.iv_Undo);
        finishDialog();
        // With only one stroke made, undo brings the pixel back to fully opaque.
        assertEquals(255, alpha(view, 50, 50));
        click(activity, R.id.iv_Redo);
        finishDialog();
        assertEquals(0, alpha(view, 50, 50));
        click(activity, R.id.iv_Undo);
        finishDialog();
        // A redone stroke can be undone again, so the replayed step goes back on the undo side.
        assertEquals(255, alpha(view, 50, 50));
    }

    @Test
    public void saveHandsResultToEditAndBackCloses() {
        FinalEraseActivity activity = start();
        click(activity, R.id.iv_save);
        // Save puts the view's own final bitmap instance into AppFlags.finalBitmap, and nothing
        // has to be drawn first.
        assertSame(activity.editorView.getFinalBitmap(), AppFlags.finalBitmap);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        FinalEraseActivity other = start();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // AppFlags.finalBitmap was set by the first activity's save and is null after the second
        // activity's back.
        assertNull(AppFlags.finalBitmap);
    }
}
