package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's lasso: shows the picture and records the finger's path over it in points,
 * which the screen reads when Done is tapped. A new view starts a new drawing.
 */
public class DrawView extends View {

    /**
     * Static, so the screen can read the points without a reference to the view; each constructor
     * replaces the list.
     */
    public static List<PointF> points = new ArrayList<>();
    public static Bitmap bitmap;
    public Paint paint;

    public DrawView(Context context, Bitmap bitmap) {
        super(context);
        DrawView.bitmap = bitmap;
        points = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn at the top left at its own pixel size, so the points share the picture's
        // coordinates.
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event adds a point, DOWN and UP included. All strokes end up in one list, and each
        // new stroke is joined to the last by a straight line.
        points.add(new PointF(event.getX(), event.getY()));
        invalidate();
        return true;
    }
}
