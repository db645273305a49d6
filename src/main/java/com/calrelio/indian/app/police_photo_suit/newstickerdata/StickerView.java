package com.calrelio.indian.app.police_photo_suit.newstickerdata;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import n6.StickerItem;

/**
 * Holds the text stickers over the edit picture: each can be moved, scaled and rotated; the one
 * last added or touched is drawn with an edit frame while inEdit is set. Touches off every sticker
 * go to the views below.
 */
public class StickerView extends View {

    /**
     * Told about the sticker view's events.
     */
    public interface StickerListener {
    }

    public StickerListener listener;
    public boolean inEdit;
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    public StickerItem current;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the sticker on top and selects it; placement 1 puts it in the middle of the view, any
     * other value at the top left.
     */
    public void addSticker(StickerItem item, int placement) {
        // Width and height are zero before layout, which is why StickerAddTask waits for it before
        // adding.
        if (placement == 1) {
            item.center(getWidth(), getHeight());
        }
        stickers.add(item);
        current = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : stickers) {
            // Drawn in list order, so a later sticker lies on top of earlier ones.
            item.draw(canvas, inEdit && item == current);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            StickerItem touched = null;
            // Searched from the top down, so the sticker drawn uppermost wins where stickers
            // overlap.
            for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    touched = stickers.get(i);
                }
            }
            if (touched == null) {
                // Returning false on DOWN leaves the whole stroke to the views below.
                return false;
            }
            // Touching a sticker selects it and turns the edit frame on.
            current = touched;
            inEdit = true;
        }
        // Later events of a stroke arrive only after a DOWN was taken; current is the sticker
        // picked then.
        if (current == null) {
            return false;
        }
        current.move(event);
        invalidate();
        return true;
    }
}
