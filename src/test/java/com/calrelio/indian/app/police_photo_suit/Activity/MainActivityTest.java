/*
 * Tests MainActivity: the start and creation buttons go through Dexter's storage permission
 * request before picking an image or opening the album, the rate, exit and rate-later dialogs call
 * the in-app review library, and a failed banner falls back to a second id. setUp clears the
 * static state that survives between tests, seeds the first-screen ad ids in RemoteConfig and only
 * then builds the activity. idle steps the paused main looper clock by exact amounts, reviewAsked
 * detects a review request from the log, and answerPermissions plays the user's answer inside
 * DexterActivity.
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
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.calrelio.indian.app.police_photo_suit.R;
import com.karumi.dexter.DexterActivity;

import config.AppFlags;
import config.AppState;
import config.RemoteConfig;
import prefs.PrefManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Static state lives on between tests in one sandbox: start each as a fresh launch.
        MainActivity.sharedBitmap = null;
        AppState.instance = null;
        PrefManager.instance = null;
        AppFlags.rateDialogEnabled = false;
        AppFlags.rateDialogShown = false;
        // The ids SplashActivity stores from the database's ID node.
        for (String key : new String[]{"first_a_banner", "first_banner", "first_a_interstitial", "first_interstitial", "first_a_native", "first_native"}) {
            // Six ids, each one distinct, seeded before the activity is built so that its ad
            // loading finds them.
            RemoteConfig.putString(app, key, "ca-app-pub-1/" + key);
        }
        // The controller is kept so that tests can pause and resume the same activity later.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = controller.get();
    }

    private void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then, so delays
        // such as the 1000 ms one before the album opens can be stepped to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the served review library was asked for the review flow since the last call. */
    private boolean reviewAsked() {
        idle(100);
        // The library writes this line when its review request fails; clearing the log afterwards
        // makes each call report only requests made since the previous call.
        boolean asked = ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Play Store app is either not installed"));
        ShadowLog.clear();
        return asked;
    }

    /** Plays the host's part of Dexter's request: its activity asks the system, the user answers. */
    private void answerPermissions(boolean grant) {
        // The next started activity must be Dexter's; this is consumed before DexterActivity is
        // built and its own permission request is read.
        Intent dexter = shadowOf(main).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity dexterActivity = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexterActivity).getLastRequestedPermission();
        // The system's permission screen, which Robolectric records as started, is the user's to answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(dexterActivity).getNextStartedActivity().getAction());
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // On a grant the shadow application is also given the permissions, so later permission
            // checks in the app find them granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        dexterActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Once it has the answer, DexterActivity finishes itself.
        assertTrue(dexterActivity.isFinishing());
    }

    @Test
    public void startAsksPermissionsThenPicksAndCropsThePickedImage() {
        main.findViewById(R.id.ivStart).performClick();
        answerPermissions(true);
        // The pick is started for a result with request code 456; the same intent is then read
        // back to check its action and type.
        assertEquals(456, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick opens nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Two seconds is longer than any delay in the OK path below, so a cancelled pick has had
        // time to start something and has not.
        idle(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.progressDialog.isShowing());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The progress dialog shows as soon as an image comes back, and both the crop screen and
        // the dialog's dismissal wait until the second of idling that follows.
        assertTrue(main.progressDialog.isShowing());
        idle(1000);
        assertEquals(CropImgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Robolectric's MediaStore gives a stand-in bitmap named after the decoded uri.
        assertTrue(shadowOf(MainActivity.sharedBitmap).getDescription().contains(uri.toString()));
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void deniedPermissionsOpenNothing() {
        main.findViewById(R.id.ivStart).performClick();
        // Both buttons are answered with a denial, so each one must have started its own Dexter
        // request.
        answerPermissions(false);
        main.findViewById(R.id.ivCreation).performClick();
        answerPermissions(false);
        idle(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void creationOpensTheAlbumAfterOneSecondOfProgress() {
        // With the permissions granted up front, the null check at 999 ms also shows that no
        // Dexter screen is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.findViewById(R.id.ivCreation).performClick();
        assertTrue(main.progressDialog.isShowing());
        idle(999);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The album opens exactly 1000 ms after the click, and the progress dialog is gone by
        // then.
        idle(1);
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void rateRequestsTheReviewAndItsFailureWithoutPlayStoreOpensNothing() {
        // Without the Play Store the served library fails the request at once; the callback's
        // failure branch drops it.
        ShadowLog.clear();
        main.findViewById(R.id.ivRate).performClick();
        assertTrue(reviewAsked());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A failed review request neither opens another screen nor closes this one.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backShowsExitDialogWhoseEnjoyedAsksOnceThenFinishes() {
        ShadowLog.clear();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit_app button only dismisses the dialog; the activity stays open.
        exit.findViewById(R.id.exit_app).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.enjoyed).performClick();
        assertTrue(reviewAsked());
        assertFalse(exit.isShowing());
        // The first enjoyed click requests a review, closes the dialog, stores is_rateus_shown as
        // true and keeps the activity open.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("is_rateus_shown", false));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.enjoyed).performClick();
        // With is_rateus_shown stored, the next enjoyed click asks for no review and finishes the
        // activity.
        assertFalse(reviewAsked());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateDialogAfterAlbumStaysAwayAfterLaterUntilTheAppStartsAgainAndThenUntilRated() {
        // No dialog is shown at a plain launch while rateDialogEnabled is false.
        assertNull(ShadowDialog.getLatestDialog());
        // MyAlbumActivity's back sets the flag before this screen resumes.
        AppFlags.rateDialogEnabled = true;
        controller.pause().resume();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ivAskMeLater).performClick();
        assertFalse(rate.isShowing());
        // The default passed is true, so reading false proves that ask-me-later stored isRated as
        // false.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isRated", true));
        controller.pause().resume();
        // The latest dialog is still the same instance, so resuming again built no new rate
        // dialog.
        assertSame(rate, ShadowDialog.getLatestDialog());

        // A new process starts with the flag cleared.
        AppFlags.rateDialogShown = false;
        controller.pause().resume();
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ShadowLog.clear();
        rate.findViewById(R.id.ivRateIt).performClick();
        assertTrue(reviewAsked());
        assertFalse(rate.isShowing());
        // Rate-it requests a review, dismisses the dialog and stores isRated as true.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isRated", false));

        controller.pause().resume();
        // With isRated stored as true, a later resume shows no new rate dialog.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedBannerFallsBackOnceToTheSecondaryId() {
        // The 100 ms lets the load callbacks of both banners run.
        idle(100);
        // The stand-in fails every load: the primary banner's failure adds the secondary banner
        // next to it, whose failure stops there.
        assertEquals(2, ((RelativeLayout) main.findViewById(R.id.adView)).getChildCount());
    }
}
