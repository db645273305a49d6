/*
 * Robolectric tests drive the crop screen with a solid 400 x 400 picture handed in through
 * MainActivity.sharedBitmap, and a local SegmentationServer is started before each test and
 * stopped after it. Helpers draw a square lasso on the topmost DrawView and advance the paused
 * main looper. They also poll until work finished on another thread has been posted back to the
 * main thread. doneWithLasso chains the lasso, Done and an idle, then returns the capture left in
 * AppFlags.bitmap. The tests follow each outcome of Done: no points, offline, manual, and
 * automatic with a good reply, a non-JSON reply or a broken connection.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import config.AppFlags;
import config.RemoteConfig;
import segmentation.SegmentationServer;
import views.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Bitmap pixels, Canvas drawing and JPEG encoding real, and the pixel
 * and byte checks below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImgActivityTest {
    /**
     * Fill colour of the test picture. Pixel checks compare against it to tell kept picture from
     * cleared or drawn-over areas.
     */
    static final int BLUE = 0xFF2040C0;
    /**
     * Built anew in setUp for each test, so no screen state carries over between tests.
     */
    CropImgActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The ids SplashActivity stores; the stand-in ads then fail once per id without retrying.
        for (String key : new String[]{"banner", "interstitial", "native"}) {
            RemoteConfig.putString(context, "second_a_" + key, "a-" + key);
            RemoteConfig.putString(context, "second_" + key, "b-" + key);
        }
        // With a solid picture, every kept pixel equals BLUE, so any pixel that differs shows
        // masking, stroke drawing or edge softening.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        // The activity is built only after this assignment, so the picture is already in place
        // when it is created.
        MainActivity.sharedBitmap = picture;
        // Started before the activity is built, and stopped in tearDown.
        SegmentationServer.start();
        // setup() runs create, start and resume, so the view tree and the lasso canvas exist when
        // each test begins.
        activity = Robolectric.buildActivity(CropImgActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        SegmentationServer.stop();
    }

    DrawView topDrawView() {
        // Takes the last child of cropContainer, so touches go to the most recently added
        // DrawView.
        return (DrawView) activity.cropContainer.getChildAt(activity.cropContainer.getChildCount() - 1);
    }

    void lasso() {
        DrawView view = topDrawView();
        // Corners of a 120 px square from (80,80) to (200,200), which lies inside the 291 px
        // scaled picture. The tests probe inside it at (140,140), on its top side at y 80, on its
        // right side at x 200, and outside it.
        float[][] stroke = {{80, 80}, {200, 80}, {200, 200}, {80, 200}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE, so the four points
            // give DOWN, MOVE, MOVE, UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the index i, so the events come strictly in order. All events
            // share downTime 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    void idle(long millis) {
        // Robolectric's paused main looper runs posted and delayed runnables only when the test
        // advances its clock here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times. Each round sleeps 20 ms of real time for the worker thread and
        // advances the looper 100 ms for posted callbacks, about 4 s of wall time in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Done with a lasso: returns the capture handed on in AppFlags.bitmap. */
    Bitmap doneWithLasso() {
        lasso();
        activity.findViewById(R.id.done).performClick();
        // Lets the work posted by Done run before AppFlags.bitmap is read.
        idle(100);
        return AppFlags.bitmap;
    }

    @Test
    public void pictureIsScaledToTheScreenAndTheLassoIsRecordedAndDrawn() {
        // Shrunk in 10% steps below 320 x (470 - 60) px: 400 -> 360 -> 324 -> 291.
        assertEquals(291, activity.currentBitmap.getWidth());
        assertEquals(291, activity.currentBitmap.getHeight());
        // onCreate and onResume each set one, the second replacing the first.
        assertEquals(1, activity.cropContainer.getChildCount());
        // Dismisses the close overlay before drawing.
        activity.findViewById(R.id.closeView).performClick();
        assertEquals(View.GONE, activity.closeLayout.getVisibility());

        lasso();
        // DrawView.points is static and holds every lasso point. The third point is (200,200).
        assertEquals(4, DrawView.points.size());
        assertEquals(200f, DrawView.points.get(2).x, 0f);
        // Same size as the scaled picture, so the whole drawing of the view fits.
        Bitmap shown = Bitmap.createBitmap(291, 291, Bitmap.Config.ARGB_8888);
        topDrawView().draw(new Canvas(shown));
        // (140,80) lies on the lasso's top side, where the stroke is drawn in white. (140,140)
        // inside the lasso still shows the untouched picture.
        assertEquals(Color.WHITE, shown.getPixel(140, 80));
        assertEquals(BLUE, shown.getPixel(140, 140));
    }

    @Test
    public void rotateTurnsThePictureAndResetClearsTheDrawing() {
        // A 100 x 200 picture makes a quarter turn visible as swapped width and height.
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        activity.currentBitmap = tall;
        activity.findViewById(R.id.rotate).performClick();
        assertEquals(200, activity.currentBitmap.getWidth());
        assertEquals(100, activity.currentBitmap.getHeight());
        // The container is resized to the width of the rotated picture.
        assertEquals(200, activity.cropContainer.getLayoutParams().width);
        assertEquals(View.VISIBLE, activity.rotateText.getVisibility());
        assertEquals(View.GONE, activity.rotateIcon.getVisibility());
        assertEquals(View.GONE, activity.resetText.getVisibility());

        lasso();
        // Reset empties the shared point list and leaves a single fresh DrawView in the container.
        activity.findViewById(R.id.reset).performClick();
        assertEquals(0, DrawView.points.size());
        assertEquals(1, activity.cropContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.resetCircle.getVisibility());
        assertEquals(View.VISIBLE, activity.rotateIcon.getVisibility());
        assertEquals(View.GONE, activity.rotateText.getVisibility());
    }

    @Test
    public void doneWithoutPointsAsksToCrop() {
        // With no lasso points, Done only shows a toast and leaves the screen as it is.
        activity.findViewById(R.id.done).performClick();
        assertEquals("Please Crop it", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.doneText.getVisibility());
    }

    @Test
    public void doneMasksThePictureToTheLassoThenOnlineOffersManualOrAuto() {
        Bitmap captured = doneWithLasso();
        // The masked picture is read back from imageView, where Done shows it.
        Bitmap masked = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        assertEquals(BLUE, masked.getPixel(140, 140));
        // (140,285) is inside the 291 px picture but below the lasso, so it is cleared.
        assertEquals(0, Color.alpha(masked.getPixel(140, 285)));
        // Nothing is kept between the canvas corner and the lasso's first point.
        assertEquals(0, Color.alpha(masked.getPixel(30, 50)));
        // x 200 is the lasso's right side. A partial alpha there shows the mask edge is softened
        // rather than hard.
        int edge = Color.alpha(masked.getPixel(200, 140));
        assertTrue("soft edge " + edge, edge > 0 && edge < 255);

        assertNotNull(captured);
        // The preview lies unscaled over the picture the lasso was drawn on.
        assertEquals(activity.cropContainer.getLeft(), activity.rootLayout.getLeft());
        assertEquals(activity.cropContainer.getTop(), activity.rootLayout.getTop());
        // The width matches rootLayout, so the capture is taken at rootLayout's laid-out size.
        assertEquals(activity.rootLayout.getWidth(), captured.getWidth());
        assertEquals(BLUE, captured.getPixel(140, 140));
        assertEquals(0, Color.alpha(captured.getPixel(140, 285)));
        // With the default connectivity, Done ends on the dialog offering manual or automatic
        // cutting.
        assertSame(activity.manualDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.manualDialog.isShowing());
    }

    @Test
    public void doneOfflineGoesStraightToTheProgressStep() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity take the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        Bitmap captured = doneWithLasso();
        assertTrue(activity.adProgressDialog.isShowing());
        assertTrue(!activity.manualDialog.isShowing());
        // Advancing 1500 ms lets the delayed step after the progress dialog run.
        idle(1500);
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Offline, the capture itself goes on to Erase unchanged.
        assertSame(captured, AppFlags.bitmap);
    }

    @Test
    public void manualShowsProgressThenOpensEraseWithTheCutOut() {
        Bitmap captured = doneWithLasso();
        // manualbg picks manual cutting and swaps the choice dialog for the progress dialog.
        activity.manualDialog.findViewById(R.id.manualbg).performClick();
        assertTrue(!activity.manualDialog.isShowing());
        assertTrue(activity.adProgressDialog.isShowing());
        idle(1500);
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(captured, AppFlags.bitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void automaticPostsTheCutOutAndEraseGetsTheReturnedBodyImage() throws Exception {
        Bitmap captured = doneWithLasso();
        // autobg sends the capture to the server off the main thread. waitFor lets the request
        // finish and its result reach the main looper.
        activity.manualDialog.findViewById(R.id.autobg).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The server saw the header's boundary in the body, both fields and the JPEG file part.
        assertEquals(CropImgActivity.boundary, SegmentationServer.boundary);
        assertEquals("YOUR_API_KEY", SegmentationServer.fields.get("api_key"));
        assertEquals("YOUR_API_SECRET", SegmentationServer.fields.get("api_secret"));
        // The filename the activity gives to the file part.
        assertEquals("+", SegmentationServer.fileNames.get("image_file"));
        byte[] jpeg = SegmentationServer.files.get("image_file");
        // The first two bytes are the JPEG start-of-image marker, so the capture was sent
        // JPEG-encoded.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // Erase gets the reply's body_image: the border's colour made transparent, the lasso kept.
        Bitmap body = AppFlags.bitmap;
        assertNotSame(captured, body);
        assertEquals(captured.getWidth(), body.getWidth());
        assertEquals(0, Color.alpha(body.getPixel(0, 0)));
        // Walks the capture row by row, with a flat index (x = at % width, y = at / width), to its
        // first BLUE pixel. For example, at 582 in a 291-wide capture is (0,2).
        int at = 0;
        while (captured.getPixel(at % captured.getWidth(), at / captured.getWidth()) != BLUE) {
            at++;
        }
        int kept = body.getPixel(at % captured.getWidth(), at / captured.getWidth());
        assertEquals(255, Color.alpha(kept));
        // The check uses a threshold rather than exact BLUE, which leaves room for JPEG
        // compression shifting the colour.
        assertTrue(Color.blue(kept) > 150);
    }

    @Test
    public void automaticWithAReplyThatIsNotTheJsonTakesTheErrorPath() throws Exception {
        Bitmap captured = doneWithLasso();
        // Points the request at a path the server answers without the expected JSON.
        activity.apiUrl = "http://127.0.0.1:" + SegmentationServer.PORT + "/missing";
        activity.manualDialog.findViewById(R.id.autobg).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // On failure, Erase still opens, with a toast starting "Auto cut failed" and the
        // unprocessed capture.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auto cut failed"));
        assertSame(captured, AppFlags.bitmap);
    }

    @Test
    public void automaticWithAConnectionThatBreaksInTheReplyTakesTheErrorPath() throws Exception {
        Bitmap captured = doneWithLasso();
        // Port 0 takes any free port. A backlog of 1 on loopback serves this single local request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread reply = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them, keeping the
                    // Content-Length value.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so the rest of the line is
                            // the number.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // Skips the whole request body, so the broken reply goes out only after the
                    // upload has been read.
                    for (long left = length; left > 0; ) {
                        left -= in.skip(left);
                    }
                    // The reply's first chunk promises 256 bytes; the connection closes after 7.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\n{\"body_".getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    // Rethrown unchecked because a Runnable lambda cannot throw IOException.
                    throw new UncheckedIOException(e);
                }
            });
            reply.start();
            // Aims the activity at this one-shot server instead of SegmentationServer.
            activity.apiUrl = "http://127.0.0.1:" + server.getLocalPort() + "/";
            activity.manualDialog.findViewById(R.id.autobg).performClick();
            // The server socket is closed only after the activity has already started Erase.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auto cut failed"));
        assertSame(captured, AppFlags.bitmap);
    }

    @Test
    public void backClosesTheScreenAndClearsTheHandOff() {
        // Puts a bitmap in the hand-off so the test can see the back button clear it.
        AppFlags.bitmap = activity.currentBitmap;
        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, AppFlags.bitmap);
    }
}
