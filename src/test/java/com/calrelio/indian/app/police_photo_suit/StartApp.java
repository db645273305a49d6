package com.calrelio.indian.app.police_photo_suit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start, run with `mvn test -Dtest=StartApp`: launches the manifest's launcher
 * activity under Robolectric, then follows each activity the app starts in turn, printing each one's
 * name and writing a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private server.DatabaseServer database;

    @org.junit.After
    public void stopDatabase() throws java.io.IOException {
        database.close();
        segmentation.SegmentationServer.stop();
    }

    @Test
    public void start() throws Exception {
        // The database server is closed and the segmentation server stopped after the test,
        // whether start() passed or failed.
        android.content.Context context = RuntimeEnvironment.getApplication();
        // As on a device, FirebaseInitProvider's work at process start; then the local database server.
        com.google.firebase.FirebaseApp.initializeApp(context);
        // The local database listens on the port of the app's firebase_database_url, so the app's
        // Firebase client reaches it. Uri.getPort() gives -1 when the URL names no port.
        database = server.DatabaseServer.start(android.net.Uri.parse(context.getString(R.string.firebase_database_url)).getPort());
        segmentation.SegmentationServer.start();
        // This is null when the manifest declares no launcher activity, and then no screen is
        // captured.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most 10 screens are captured. The chain ends early when an activity starts no other.
        for (int step = 1; intent != null && step <= 10; step++) {
            String name = intent.getComponent().getClassName();
            System.out.println("started: " + name);
            // This throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and making it visible, so
            // the screen can be drawn.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The main looper is advanced 100 ms at a time, up to 50 times (5 s of looper time),
            // until the activity starts another. The sleep gives background threads real time to
            // post back.
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            // Width and height are kept at 1 or more, since createBitmap throws on a zero size, as
            // for a decor never laid out.
            Bitmap screen = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            // Files are numbered by step, e.g. step 2 on an activity class Foo writes "2-Foo.png".
            try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + type.getSimpleName() + ".png"))) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This takes the intent peeked above. Null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
