/*
 * Tests the splash screen. Online, it reads ad ids from a Firebase Realtime Database and stores
 * them in RemoteConfig before opening MainActivity. Offline, it shows a retry button that restarts
 * the splash. setUp re-creates the default FirebaseApp from the test context. The online test
 * serves the database locally and polls the main looper, because the read finishes on another
 * thread. The last test swaps in options whose database URL carries a path and expects building
 * the activity to fail.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.database.DatabaseException;

import com.calrelio.indian.app.police_photo_suit.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import config.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.DatabaseServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // What the manifest's FirebaseInitProvider does when the process starts (Robolectric
        // installs no content providers), with this test's context.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
    }

    @Test
    public void onlineStoresTheIdsAndOpensMain() throws Exception {
        // Listens on the port taken from the configured database URL, so the client inside the
        // activity reaches this local server.
        DatabaseServer server = DatabaseServer.start(Uri.parse(context.getString(R.string.firebase_database_url)).getPort());
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // The read runs on the repo's thread; its result is posted to the main looper.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Compares against whatever the server holds under ID, so the test does not depend on
            // fixed fixture values.
            String held = server.root.getJSONObject("ID").getString("first_a_banner");
            assertEquals(held, RemoteConfig.getString(activity, "first_a_banner"));
        } finally {
            // Closed in finally so the port is freed even when an assertion fails.
            server.close();
        }
    }

    @Test
    public void offlineShowsRetryAndTapRestarts() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile report available but disconnected, so neither counts as online.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = activity.findViewById(R.id.button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());

        retry.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void databaseUrlWithPathIsRefused() {
        // Keeps every option from resources and only appends /ID to the database URL.
        FirebaseOptions options = new FirebaseOptions.Builder(FirebaseOptions.fromResource(context))
                .setDatabaseUrl(context.getString(R.string.firebase_database_url) + "/ID").build();
        // The default app must be deleted before it can be initialised again under the same name.
        FirebaseApp.getInstance().delete();
        FirebaseApp.initializeApp(context, options);
        // The exception escapes setup() itself, so the URL is checked during the activity's
        // lifecycle on the main thread.
        DatabaseException e = assertThrows(DatabaseException.class, () -> Robolectric.buildActivity(SplashActivity.class).setup());
        assertTrue(e.getMessage().contains("it includes a path: /ID"));
    }
}
