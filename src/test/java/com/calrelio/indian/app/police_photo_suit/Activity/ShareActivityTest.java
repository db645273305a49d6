/*
 * Tests the share screen. It shows the picture left in EditActivity.croppedBitmap, writes it as a
 * JPEG into the app's files folder, and passes that file to other apps through a content URI.
 * setUp seeds ad ids, clears AppFlags.rateDialogShown, puts a 30x20 red bitmap in
 * EditActivity.croppedBitmap and builds the activity up to resume. Each test then clicks views and
 * reads back what Robolectric's shadows recorded: the next started activity, the latest dialog or
 * the latest toast. The activity and the test share static state (croppedBitmap, AppFlags and
 * shared preferences), so setUp resets the parts the assertions depend on.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calrelio.indian.app.police_photo_suit.R;

import config.AppFlags;
import config.RemoteConfig;

import java.io.File;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The same application object the activity uses, so its package name and shared preferences
     * match what the activity writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so whatever it resets is in place when ShareActivity
        // first reads it.
        MyAlbumActivityTest.forgetFileProviderRoots();
        // Distinct ids, as Splash stores them (equal ones would retry the failing unit forever).
        RemoteConfig.putString(app, "third_a_native", "third_a_native");
        RemoteConfig.putString(app, "third_native", "third_native");
        // Static flags survive from one test to the next in the same JVM, so the rate prompt test
        // needs this cleared first.
        AppFlags.rateDialogShown = false;
        // As EditActivity's save leaves it.
        EditActivity.croppedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A solid fill gives a file that decodes to a real image, and the decoded width of 30
        // proves this exact bitmap was written.
        EditActivity.croppedBitmap.eraseColor(Color.RED);
        // setup() drives create, start and resume, so the image is already shown and written when
        // a test begins.
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock and runs every delayed post that falls due, which is
     * how the 5-second rate prompt is reached.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns null when the click started nothing, for example when it showed a toast instead.
     * Reading the intent also removes it from the started queue.
     */
    private Intent click(int id) {
        share.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void showsAndWritesThePictureToTheAppFilesFolder() {
        ImageView shown = share.findViewById(R.id.main_share_image);
        assertSame(EditActivity.croppedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        File saved = share.createImageFile();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/Files"), saved.getParentFile());
        // For example MI_12345678_1234.jpg: eight digits, an underscore, then four digits.
        assertTrue(saved.getName().matches("MI_\\d{8}_\\d{4}\\.jpg"));
        assertEquals(30, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void opensWithoutAPictureAndWritesNothing() {
        // Removes the file the first activity wrote, so the exists() check below can only see a
        // file written by the new activity.
        share.createImageFile().delete();
        EditActivity.croppedBitmap = null;
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertNull(((ImageView) share.findViewById(R.id.main_share_image)).getDrawable());
        assertFalse(share.createImageFile().exists());
    }

    @Test
    public void appButtonsSendToTheirAppOrToastAndMoreOpensTheChooser() throws Exception {
        // With checking on, a start whose intent no activity resolves throws
        // ActivityNotFoundException instead of being recorded. This drives the toast branches
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        // The clock shows another hour than at opening; the file written then is still sent.
        String written = share.createImageFile().getName();
        TimeZone zone = TimeZone.getDefault();
        // If the current offset is one hour (3600000 ms) the zone becomes GMT+2, otherwise GMT+1.
        // Either way the wall-clock hour differs from opening time, so a file name built now would
        // differ from the one asserted below.
        TimeZone.setDefault(TimeZone.getTimeZone(zone.getOffset(System.currentTimeMillis()) == 3600000 ? "GMT+02:00" : "GMT+01:00"));
        Intent sent;
        try {
            sent = click(R.id.ivWhatsapp);
        } finally {
            // Restored in finally so later tests never inherit the shifted zone.
            TimeZone.setDefault(zone);
        }
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + written));

        // Nothing is registered for these packages, so the start throws, the activity shows its
        // toast and no intent is recorded.
        assertNull(click(R.id.ivInsta));
        assertEquals("Instragram doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.ivFacebook));
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        // Checking is turned off again so the chooser intent is recorded even though no activity
        // handles ACTION_CHOOSER.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Intent chooser = click(R.id.ivMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the same stream URI as the direct send.
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeCreationsPanelsAndPreview() {
        View panel = share.findViewById(R.id.rightbtnlyout);
        share.findViewById(R.id.leftbtnLayout).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        share.findViewById(R.id.leftarrow).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        share.findViewById(R.id.main_share_image).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertSame(EditActivity.croppedBitmap, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.iv_image)).getDrawable()).getBitmap());

        assertEquals(MyAlbumActivity.class.getName(), click(R.id.icCreation).getComponent().getClassName());
        Intent home = click(R.id.icHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal CLEAR_TOP alone, and the share screen finishes as it goes home.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
    }

    @Test
    public void ratePromptAfterFiveSecondsLaterMarksItRateItOpensTheStore() {
        // The delay runs from setup: nothing has appeared at 4900 ms, and the extra 100 ms reaches
        // 5000, where the prompt shows.
        idle(4900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ivAskMeLater).performClick();
        assertFalse(rate.isShowing());
        assertTrue(AppFlags.rateDialogShown);
        // The default of true proves that "isRated" was actually written as false.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isRated", true));

        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle(5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivRateIt).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(share).getNextStartedActivity().getData());
        // The default of false proves that rating stored true.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isRated", false));

        // No store app: the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle(5000);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.ivRateIt).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isShowing());
    }
}
