/*
 * Carries a sticker view, a sticker and a placement until run, then hands them to addSticker;
 * placement 1 centres the sticker, which needs the view's size to be known.
 */
package n6;

import com.calrelio.indian.app.police_photo_suit.newstickerdata.StickerView;

/**
 * Adds a sticker once the sticker view has been laid out.
 */
public class StickerAddTask implements Runnable {
    public final StickerView stickerView;
    public final StickerItem stickerItem;
    public final int placement;

    public StickerAddTask(StickerView stickerView, StickerItem stickerItem, int placement) {
        this.stickerView = stickerView;
        this.stickerItem = stickerItem;
        this.placement = placement;
    }

    @Override
    public void run() {
        stickerView.addSticker(stickerItem, placement);
    }
}
