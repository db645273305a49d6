package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The picture on the erase screens, drawn centred in the view. MODE 0 draws nothing on touch,
 * 1 erases a circle of radius at the touch point raised by offset, 2 erases the connected pixels
 * whose colour is within threshold of the touched pixel's, 4 paints the original picture back,
 * and 5 is the view behind the editor that shows the original faintly as the restore guide.
 * Every stroke is kept, so undo rebuilds the picture from the original and redo replays it.
 */
public class MaskView extends View {

    // The fitted picture as handed in: the restore source and the mode 5 guide.
    public static Bitmap originalBitmap;
    /**
     * The editable copy that strokes draw into through canvas. Undo clears it and rebuilds it from
     * originalBitmap.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public int MODE;
    public int offset;
    public int radius;
    public int threshold;
    public boolean drawEnabled;
    /**
     * Strokes in the order made. Replaying them in this order rebuilds the picture, because an
     * auto erase depends on the pixels left by earlier strokes.
     */
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public final ArrayList<Stroke> undone = new ArrayList<>();
    public Stroke current;
    public float cursorX, cursorY;
    public final Paint guidePaint = new Paint();
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One touch on the picture: the mode it was made in, its radius or threshold, where it
     * started and, for manual erase and restore, the path the finger drew.
     */
    public static class Stroke {
        public final int mode;
        public final int size;
        public final float x, y;
        public final Path path = new Path();

        public Stroke(int mode, int size, float x, float y) {
            this.mode = mode;
            this.size = size;
            this.x = x;
            this.y = y;
            path.moveTo(x, y);
        }
    }

    public MaskView(Context context) {
        super(context);
        // An alpha of 100 out of 255 shows the guide at about 39% opacity.
        guidePaint.setAlpha(100);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap image) {
        originalBitmap = image;
        // The copy is mutable, because a Canvas cannot wrap an immutable bitmap. It is ARGB_8888
        // so cleared pixels can hold alpha 0.
        bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // Old strokes belong to the previous picture, so replaying them on this one would be
        // meaningless.
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    public void setMODE(int mode) {
        MODE = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        undone.add(strokes.remove(strokes.size() - 1));
        // Clearing first means pixels that are transparent in the original stay transparent, since
        // drawBitmap with no paint blends over what is there.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            apply(stroke);
        }
        invalidate();
    }

    public void redo() {
        if (undone.isEmpty()) {
            return;
        }
        Stroke stroke = undone.remove(undone.size() - 1);
        // Only this stroke is applied, because it was the last in the list, so the result matches
        // a full replay.
        strokes.add(stroke);
        apply(stroke);
        invalidate();
    }

    private float left(Bitmap b) {
        // This centres the bitmap, for example (1080 - 1000) / 2 = 40. It is negative when the
        // bitmap is wider than the view.
        return (getWidth() - b.getWidth()) / 2f;
    }

    private float top(Bitmap b) {
        return (getHeight() - b.getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the views below, including in mode 5 and while
        // drawing is off.
        if (!drawEnabled || bitmap == null || (MODE != 1 && MODE != 2 && MODE != 4)) {
            return false;
        }
        // The picture point is raised above the finger by offset, so the finger does not hide it.
        float x = event.getX() - left(bitmap);
        float y = event.getY() - offset - top(bitmap);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The size is fixed when the stroke starts, so changing the slider later does not
                // alter a replay.
                current = new Stroke(MODE, MODE == 2 ? threshold : radius, x, y);
                strokes.add(current);
                // A new stroke ends the redo chain.
                undone.clear();
                apply(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Auto erase acts once, on the down event, and ignores moves.
                if (current != null && current.mode != 2) {
                    current.path.lineTo(x, y);
                    // Only the new piece is drawn; the rest of the path is on the picture already.
                    Path piece = new Path();
                    piece.moveTo(cursorX, cursorY);
                    piece.lineTo(x, y);
                    drawPath(current, piece);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        // This is set after the move is drawn, because the next piece starts from this previous
        // point.
        cursorX = x;
        cursorY = y;
        invalidate();
        return true;
    }

    /**
     * Draws one stroke onto the picture: a circle at its start and its path at its radius,
     * cleared for manual erase and painted from the original for restore; auto erase floods from
     * its start.
     */
    private void apply(Stroke stroke) {
        if (stroke.mode == 2) {
            eraseSimilar((int) stroke.x, (int) stroke.y, stroke.size);
            return;
        }
        canvas.drawCircle(stroke.x, stroke.y, stroke.size, paint(stroke));
        drawPath(stroke, stroke.path);
    }

    /** Draws path (the stroke's own or a new piece of it) at the stroke's radius. */
    private void drawPath(Stroke stroke, Path path) {
        Paint paint = paint(stroke);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is the diameter, so a radius of 20 draws a 40 px band, matching the
        // circle drawn at the start.
        paint.setStrokeWidth(stroke.size * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, paint);
    }

    /** Clears for manual erase, paints from the original for restore. */
    private static Paint paint(Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (stroke.mode == 1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // The canvas wraps a copy the same size as the original, so the shader puts each
            // original pixel back at its own place. SRC also brings back its alpha.
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        return paint;
    }

    /**
     * Clears the pixels connected to (x, y) whose red, green and blue each differ by at most
     * limit from the pixel at (x, y).
     */
    private void eraseSimilar(int x, int y, int limit) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        // Both arrays hold w * h ints: 4 MB each for 1000 x 1000.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y * w + x];
        // A transparent target has nothing to clear, and the loop's alpha test would stop at once
        // anyway.
        if (Color.alpha(target) == 0) {
            return;
        }
        // Cleared pixels are transparent, so none is pushed twice.
        int[] stack = new int[w * h];
        int size = 0;
        stack[size++] = y * w + x;
        pixels[y * w + x] = Color.TRANSPARENT;
        while (size > 0) {
            int i = stack[--size];
            int px = i % w;
            int py = i / w;
            // -1 marks a neighbour past the edge. Testing px stops i - 1 and i + 1 wrapping onto
            // the adjacent row.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, py > 0 ? i - w : -1, py < h - 1 ? i + w : -1};
            for (int n : next) {
                // Every pixel is compared with the touched colour, not its neighbour, so a slow
                // gradient does not carry the fill further. Alpha is not compared.
                if (n >= 0 && Color.alpha(pixels[n]) != 0 && similar(pixels[n], target, limit)) {
                    pixels[n] = Color.TRANSPARENT;
                    stack[size++] = n;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean similar(int a, int b, int limit) {
        // A limit of 0 clears exact RGB matches only. A limit of 255 clears every connected
        // non-transparent pixel.
        return Math.abs(Color.red(a) - Color.red(b)) <= limit
                && Math.abs(Color.green(a) - Color.green(b)) <= limit
                && Math.abs(Color.blue(a) - Color.blue(b)) <= limit;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (MODE == 5) {
            if (originalBitmap != null) {
                c.drawBitmap(originalBitmap, left(originalBitmap), top(originalBitmap), guidePaint);
            }
            return;
        }
        if (bitmap == null) {
            return;
        }
        c.drawBitmap(bitmap, left(bitmap), top(bitmap), null);
        // While the finger is down, a ring marks the point it works on.
        if (current != null) {
            // The auto erase size is a colour threshold, not a radius, so its ring has a fixed 10
            // px radius.
            c.drawCircle(left(bitmap) + cursorX, top(bitmap) + cursorY, current.mode == 2 ? 10 : current.size, cursorPaint);
        }
    }
}
