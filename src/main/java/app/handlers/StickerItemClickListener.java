/*
 * Adds the sticker tapped in the edit screen's picker. It builds a StickerEditor for the resource
 * at that position, places it on the frame, records it in views and makes it the only sticker in
 * edit mode before closing the picker.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

import j6.StickerEditor;

public final class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity editActivity;

    public StickerItemClickListener(EditActivity activity) {
        this.editActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EditActivity act = editActivity;
        StickerEditor stickerView = new StickerEditor(act);
        // position must be a valid index into stickerResIds, or get throws.
        int resId = act.stickerResIds.get(position);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerOperationListener(act, stickerView));
        // The sticker view fills the frame and places the image itself.
        act.frameLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        act.views.add(stickerView);
        StickerEditor currentEditing = act.activeEditor;
        // activeEditor is null until the first sticker is chosen. Otherwise the previous sticker
        // leaves edit mode, so only activeEditor is being edited.
        if (currentEditing != null) {
            currentEditing.setInEdit(false);
        }
        act.activeEditor = stickerView;
        stickerView.setInEdit(true);
        act.stickerDialog.dismiss();
    }
}
