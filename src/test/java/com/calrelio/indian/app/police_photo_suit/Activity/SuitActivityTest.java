/*
 * Tests the suit editor. It lays the picture handed over in AppFlags.sharedBitmap under a frame
 * image chosen from assets, and offers flip, add image, eraser, save and back controls. The class
 * runs with native graphics, so drawing and saving produce real pixels; only the add image test
 * switches to legacy graphics. setUp clears the static bitmaps the activity shares with its
 * neighbouring screens, seeds one ad id per key and installs a 30x40 red picture. start() builds
 * the activity and drains the main looper, then each test clicks and checks views, statics or the
 * started intent.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;

import config.AppFlags;
import config.RemoteConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can check that the very same object is passed on, not a copy.
     */
    private Bitmap picture;

    @Before
    public void setUp() {
        // These statics outlive each test, so any of them left set would leak a picture into the
        // next one.
        SuitActivity._bitmap = null;
        MainActivity.sharedBitmap = null;
        AppFlags.bitmap = null;
        // The ids SplashActivity stores from the database's ID node.
        for (String key : new String[]{"third_a_banner", "third_banner", "third_a_interstitial", "third_interstitial"}) {
            // Each key gets a value built from its own name, so no two ids are equal.
            RemoteConfig.putString(app, key, "ca-app-pub-1/" + key);
        }
        // EraseActivity's save hands the erased picture on through AppFlags.sharedBitmap.
        picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        AppFlags.sharedBitmap = picture;
    }

    /**
     * Builds through resume and then runs the zero-delay posts, so the frame list and images are
     * ready before any click.
     */
    private SuitActivity start() {
        SuitActivity suit = Robolectric.buildActivity(SuitActivity.class, new Intent(app, SuitActivity.class)).setup().get();
        idle(0);
        return suit;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Expects a BitmapDrawable; the back test relies on it holding a null bitmap, since a null
     * drawable would throw here.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void tappingAFrameShowsItOverThePictureAndMovesTheHighlight() throws Exception {
        SuitActivity suit = start();
        ImageView frame = suit.findViewById(R.id.img_frame);
        RecyclerView list = suit.findViewById(R.id.framelistview);
        assertEquals(3, list.getAdapter().getItemCount());
        // The expected pixels are decoded straight from the second asset path, so the check does
        // not depend on what the frame looks like.
        Bitmap second = BitmapFactory.decodeStream(suit.getAssets().open(suit.framePaths.get(1)));
        assertFalse(shown(frame).sameAs(second));
        // Before any tap, the first of the three frames carries the highlight.
        assertTrue(list.getChildAt(0).findViewById(R.id.img_bg_view).isSelected());

        list.getChildAt(1).performClick();
        // Drains anything the click posted before the frame and highlight are checked.
        idle(0);
        assertTrue(shown(frame).sameAs(second));
        assertFalse(list.getChildAt(0).findViewById(R.id.img_bg_view).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.img_bg_view).isSelected());
    }

    @Test
    public void flipMirrorsAndRestoresAndSuitsTogglesTheFrameList() {
        SuitActivity suit = start();
        View image = suit.findViewById(R.id.img1);
        View flip = suit.findViewById(R.id.img_flip);
        flip.performClick();
        assertEquals(180f, image.getRotationY(), 0f);
        flip.performClick();
        // The second flip may leave 0 or 360 degrees; the modulo accepts either.
        assertEquals(0f, image.getRotationY() % 360f, 0f);

        View container = suit.findViewById(R.id.layoutSuitContainer);
        suit.findViewById(R.id.layoutSuits).performClick();
        assertEquals(View.GONE, container.getVisibility());
        suit.findViewById(R.id.layoutSuits).performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void addImagePicksThenCropsThePickedImage() {
        SuitActivity suit = start();
        suit.findViewById(R.id.lyt_addimage).performClick();
        Intent pick = shadowOf(suit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick starts nothing and leaves the crop screen closed.
        shadowOf(suit).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(suit).getNextStartedActivity());

        // Robolectric's MediaStore decodes a picked URI into a bitmap that names it (legacy graphics).
        Uri uri = Uri.parse("content://media/external/images/media/9");
        shadowOf(suit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(CropImgActivity.class.getName(), shadowOf(suit).getNextStartedActivity().getComponent().getClassName());
        // The picked URI is decoded into MainActivity.sharedBitmap before CropImgActivity opens.
        assertTrue(shadowOf(MainActivity.sharedBitmap).getDescription().contains(uri.toString()));
    }

    @Test
    public void eraserOpensEraseWithThePictureOrAsksForOne() {
        SuitActivity suit = start();
        suit.findViewById(R.id.lyt_eraser).performClick();
        assertEquals(EraseActivity.class.getName(), shadowOf(suit).getNextStartedActivity().getComponent().getClassName());
        // The eraser hands the same picture object on through AppFlags.bitmap.
        assertSame(picture, AppFlags.bitmap);

        // With no picture at all, the eraser only toasts and leaves AppFlags.bitmap null.
        AppFlags.sharedBitmap = null;
        AppFlags.bitmap = null;
        SuitActivity empty = start();
        empty.findViewById(R.id.lyt_eraser).performClick();
        assertEquals("Please select image first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNull(AppFlags.bitmap);
    }

    @Test
    public void saveWithoutPictureAsksForOne() {
        AppFlags.sharedBitmap = null;
        SuitActivity suit = start();
        suit.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select image first", ShadowToast.getTextOfLatestToast());
        assertFalse(suit.progressDialog.isShowing());
        // Even 2000 ms, past the 1500 ms save delay, starts nothing once the check has failed.
        idle(2000);
        assertNull(shadowOf(suit).getNextStartedActivity());
    }

    @Test
    public void saveCapturesTheFramedPictureForFinalErase() {
        SuitActivity suit = start();
        suit.findViewById(R.id.btn_save).performClick();
        assertTrue(suit.progressDialog.isShowing());
        // The dialog shows at once, but FinalEraseActivity starts only when 1500 ms have passed:
        // not at 1499, but at 1500.
        idle(1499);
        assertNull(shadowOf(suit).getNextStartedActivity());
        idle(1);
        assertEquals(FinalEraseActivity.class.getName(), shadowOf(suit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(suit.progressDialog.isShowing());

        // Picture and 300x400 frame share an aspect, so both fill the same centred rectangle:
        // the frame's upper half is clear (the picture shows), its lower half is the suit.
        View composed = suit.findViewById(R.id.framelayout);
        Bitmap saved = AppFlags.bitmap;
        assertEquals(composed.getWidth(), saved.getWidth());
        assertEquals(composed.getHeight(), saved.getHeight());
        // Fit-centre arithmetic: a 600x900 layout gives scale min(2, 2.25) = 2, left 0 and top
        // round((900 - 800) / 2) = 50. The samples then land at frame points (150,100) in the
        // clear half and (150,300) in the suit half.
        float scale = Math.min(saved.getWidth() / 300f, saved.getHeight() / 400f);
        int left = Math.round((saved.getWidth() - 300 * scale) / 2);
        int top = Math.round((saved.getHeight() - 400 * scale) / 2);
        assertEquals(Color.RED, saved.getPixel(left + (int) (150 * scale), top + (int) (100 * scale)));
        assertEquals(Color.rgb(124, 94, 42), saved.getPixel(left + (int) (150 * scale), top + (int) (300 * scale)));
    }

    @Test
    public void backClearsThePictureAndCloses() {
        SuitActivity suit = start();
        // Back finishes the screen and clears both static pictures and the image view's bitmap.
        suit.findViewById(R.id.ic_back).performClick();
        assertTrue(suit.isFinishing());
        assertNull(SuitActivity._bitmap);
        assertNull(AppFlags.sharedBitmap);
        assertNull(shown((ImageView) suit.findViewById(R.id.img1)));
    }
}
