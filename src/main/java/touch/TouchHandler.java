package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets one finger drag the view it is set on and two fingers pinch-scale it.
 */
public class TouchHandler implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int mode = NONE;
    private float startX, startY, startTranslationX, startTranslationY;
    private float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw (screen) positions, since the view moves under the finger.
                startX = event.getRawX();
                startY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(view, event);
                // Only scaleX is read, because this handler always sets X and Y scale to the same
                // value.
                startScale = view.getScaleX();
                // Two fingers on one spot give distance 0; zoom stays off so it is never divided
                // by.
                mode = startDistance > 0 ? ZOOM : NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves by the finger's travel on screen since DOWN, added to the translation
                    // the view had then.
                    view.setTranslationX(startTranslationX + event.getRawX() - startX);
                    view.setTranslationY(startTranslationY + event.getRawY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // Scale is measured from the pinch start rather than the last step, so small
                    // errors don't add up.
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting one of two fingers ends the gesture; the remaining finger won't drag
                // until a new DOWN.
                mode = NONE;
                break;
        }
        // Every event is consumed, so views below never get a touch that starts here.
        return true;
    }

    /**
     * Distance between the first two fingers on screen: the event's positions are in the view's
     * own unscaled frame, so they are multiplied by its scale.
     */
    private static float distance(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * view.getScaleX();
    }
}
