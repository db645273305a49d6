package n6;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A sticker: its drawable and where it stands. One finger moves it, two fingers scale and rotate it
 * about their middle; while selected it is drawn with an edit frame.
 */
public class StickerItem {
    public static final Paint FRAME_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        FRAME_PAINT.setStyle(Paint.Style.STROKE);
        FRAME_PAINT.setStrokeWidth(4);
        FRAME_PAINT.setColor(Color.WHITE);
    }

    public Drawable drawable;
    public Matrix matrix = new Matrix();
    int pointers;
    float lastX, lastY, lastDistance, lastAngle;

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
        // The drawable keeps its intrinsic size at the origin; only the matrix positions it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Places the sticker in the middle of a view of the given size.
     */
    public void center(int width, int height) {
        // Example: a 100x60 sticker in a 500x400 view goes to (200, 170).
        matrix.setTranslate((width - drawable.getIntrinsicWidth()) / 2f, (height - drawable.getIntrinsicHeight()) / 2f);
    }

    public void draw(Canvas canvas, boolean inEdit) {
        canvas.save();
        // save and restore keep the matrix off the frame, which is drawn in view coordinates so
        // its stroke stays 4 pixels wide at any scale.
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
        if (inEdit) {
            float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            // The corners go through the matrix, so the frame follows scaling and rotation as a
            // turned box.
            matrix.mapPoints(corners);
            Path frame = new Path();
            frame.moveTo(corners[0], corners[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(corners[i], corners[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, FRAME_PAINT);
        }
    }

    /**
     * Whether the point (view coordinates) lies on the sticker.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch point is mapped back into the drawable's own unscaled, unrotated frame, where
        // a plain box test works.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= drawable.getIntrinsicWidth() && point[1] <= drawable.getIntrinsicHeight();
    }

    /**
     * Follows the fingers of a touch stroke; a change in the number of fingers starts a new step.
     */
    public void move(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            // The middle of all fingers is the pivot for translating, scaling and rotating.
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float distance = 0, angle = 0;
        if (count > 1) {
            // Distance and angle use only the first two fingers.
            float dx = event.getX(1) - event.getX(0), dy = event.getY(1) - event.getY(0);
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        // The matrix changes only on a MOVE with as many fingers as the previous event. A DOWN or
        // a change in finger count just records a new start, so the sticker doesn't jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == pointers) {
            matrix.postTranslate(x - lastX, y - lastY);
            // lastDistance is 0 when the previous step had one finger, and scaling from it would
            // divide by zero.
            if (count > 1 && lastDistance > 0) {
                // Each step scales by the ratio to the previous step: fingers going from 100 to
                // 150 pixels apart scale by 1.5 about their middle.
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
        }
        // A POINTER_UP event still counts the finger being lifted, so pointers is cleared and the
        // next MOVE only records positions.
        pointers = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
    }
}
