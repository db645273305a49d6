/*
 * Ties one sticker editor to the edit screen that owns it, keeping both references for the
 * sticker's operation callbacks.
 */
package app.handlers;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

import j6.StickerEditor;

public class StickerOperationListener implements StickerEditor.OperationListener {
    public final EditActivity activity;
    public final StickerEditor view;

    public StickerOperationListener(EditActivity act, StickerEditor editor) {
        this.activity = act;
        this.view = editor;
    }
}
