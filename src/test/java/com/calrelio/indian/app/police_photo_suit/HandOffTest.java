package com.calrelio.indian.app.police_photo_suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.EraseActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.FinalEraseActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.ShareActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.SuitActivity;

import config.AppFlags;
import config.RemoteConfig;
import views.DrawView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Walks the screens' hand-offs, Main to Share, with one picture that has a magenta block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandOffTest {
    static final int BLOCK = Color.rgb(230, 30, 200);

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Checks the screen opened next and starts it with the intent handed on. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Pixels of the block's colour (give or take JPEG's rounding). */
    static int block(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - 230) + Math.abs(Color.green(p) - 30) + Math.abs(Color.blue(p) - 200) < 30) {
                    n++;
                }
            }
        }
        return n;
    }

    static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void eachSaveOpensTheNextScreenWithThePictureHandedOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Distinct ad ids, as Splash stores them (equal ones would retry the failing unit forever).
        for (String level : new String[]{"first", "second", "third"}) {
            for (String kind : new String[]{"banner", "interstitial", "native"}) {
                RemoteConfig.putString(app, level + "_a_" + kind, level + "_a_" + kind);
                RemoteConfig.putString(app, level + "_" + kind, level + "_" + kind);
            }
        }
        AppFlags.rateDialogEnabled = false;

        // Main: a granted start picks an image; ResultDelayTask decodes it and opens Crop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivStart).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle(1000);
        // Robolectric's MediaStore decodes every picture to a blank 100 x 100 bitmap in native
        // graphics: the photo's content is painted on that bitmap, a block on white.
        Bitmap picked = MainActivity.sharedBitmap;
        assertEquals(100, picked.getWidth());
        picked.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(BLOCK);
        new Canvas(picked).drawRect(30, 30, 70, 70, paint);

        // Crop shows the picture grown to the screen; a lasso round the block, done, manual.
        CropImgActivity crop = next(main, CropImgActivity.class);
        assertEquals(crop.currentBitmap.getWidth(), crop.currentBitmap.getHeight());
        assertTrue(crop.currentBitmap.getWidth() > 250);
        assertTrue(block(crop.currentBitmap) > 0.1 * crop.currentBitmap.getWidth() * crop.currentBitmap.getWidth());
        DrawView lasso = (DrawView) crop.cropContainer.getChildAt(crop.cropContainer.getChildCount() - 1);
        float[][] stroke = {{40, 40}, {260, 40}, {260, 260}, {40, 260}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lasso.dispatchTouchEvent(MotionEvent.obtain(0, i, action, stroke[i][0], stroke[i][1], 0));
        }
        crop.findViewById(R.id.done).performClick();
        idle(100);
        crop.manualDialog.findViewById(R.id.manualbg).performClick();
        idle(1500);
        // The hand-off is the screen's capture: the block kept, the corner outside the lasso clear.
        Bitmap cut = AppFlags.bitmap;
        assertTrue(block(cut) > 1000);
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1)));

        // Erase shows the cut-out fitted to its area; save hands it to Suit.
        EraseActivity erase = next(crop, EraseActivity.class);
        Bitmap erased = erase.editorView.getFinalBitmap();
        assertEquals(cut.getWidth() / (float) cut.getHeight(), erased.getWidth() / (float) erased.getHeight(), 0.02f);
        assertTrue(block(erased) > 1000);
        erase.findViewById(R.id.iv_save).performClick();
        assertSame(erased, AppFlags.sharedBitmap);

        // Suit shows it under the frame; save captures the framed picture for Final erase.
        SuitActivity suit = next(erase, SuitActivity.class);
        assertSame(erased, shown(suit, R.id.img1));
        suit.findViewById(R.id.btn_save).performClick();
        idle(1500);
        Bitmap framed = AppFlags.bitmap;
        assertTrue(block(framed) > 1000);

        // Final erase shows the framed picture fitted; save hands it to Edit.
        FinalEraseActivity finalErase = next(suit, FinalEraseActivity.class);
        Bitmap finished = finalErase.editorView.getFinalBitmap();
        assertEquals(framed.getWidth() / (float) framed.getHeight(), finished.getWidth() / (float) finished.getHeight(), 0.02f);
        assertTrue(block(finished) > 1000);
        finalErase.findViewById(R.id.iv_save).performClick();
        assertSame(finished, AppFlags.finalBitmap);

        // Edit shows it; save writes the JPEG and opens Share.
        EditActivity edit = next(finalErase, EditActivity.class);
        assertSame(finished, shown(edit, R.id.img_frame));
        edit.saveButton.performClick();
        assertTrue(block(BitmapFactory.decodeFile(AppFlags.savedPath)) > 1000);
        idle(1000);

        // Share shows the saved picture.
        ShareActivity share = next(edit, ShareActivity.class);
        assertSame(EditActivity.croppedBitmap, shown(share, R.id.main_share_image));
        assertTrue(block(EditActivity.croppedBitmap) > 1000);
    }
}
