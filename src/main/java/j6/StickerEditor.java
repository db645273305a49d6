package j6;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import n6.StickerItem;

/**
 * One sticker over the edit picture, filling its parent: the finger moves, scales and rotates it,
 * and it shows an edit frame while in edit. Touches off the sticker go to the views below.
 */
public class StickerEditor extends View {

    /**
     * Told about the sticker's operations.
     */
    public interface OperationListener {
    }

    public OperationListener operationListener;
    public StickerItem item;
    public boolean inEdit;

    public StickerEditor(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // The view may not be laid out yet, so this centres on 0 by 0; onSizeChanged places the
        // sticker again.
        item = new StickerItem(getResources().getDrawable(resId, null));
        item.center(getWidth(), getHeight());
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout places the sticker in the middle
        if (item != null && oldw == 0 && oldh == 0) {
            item.center(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (item != null) {
            item.draw(canvas, inEdit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A stroke is taken only if it starts on the sticker; once taken, its later events are
        // followed even off the sticker.
        if (item == null || (event.getActionMasked() == MotionEvent.ACTION_DOWN && !item.contains(event.getX(), event.getY()))) {
            return false;
        }
        item.move(event);
        invalidate();
        return true;
    }
}
