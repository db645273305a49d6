/*
 * Applies a tapped font to the text screen's preview and closes the font dialog. A fixed chain of
 * comparisons turns the row index into an asset path under font/. The file is loaded through
 * TypefaceLoader and set on previewText of the activity held by the dialog listener. The typeface
 * shown in the list comes from FontAdapter's typefaces list instead. A row therefore previews the
 * same font it applies only when that list was built in this same order.
 */
package photo.suit.ui;

import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.TextActivity;

public class FontClickListener implements View.OnClickListener {

    /**
     * Bind-time row index. It alone selects the asset path; the holder's current adapter position
     * is never consulted.
     */
    public final int position;
    public final FontAdapter adapter;

    /**
     * Holds the adapter rather than its listener, so the listener is read when the tap happens,
     * not when the row was bound.
     */
    public FontClickListener(FontAdapter fontAdapter, int i) {
        this.adapter = fontAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The selection listener is cast to TextActivity.FontDialogListener. Its activity field
        // supplies both the asset context and the preview view, and its dialog field is closed at
        // the end.
        FontAdapter.FontSelectionListener selectionListener = adapter.listener;
        int i = position;
        TextActivity.FontDialogListener dialogListener = (TextActivity.FontDialogListener) selectionListener;
        // Indexes 0 to 15 load fN with N equal to the index; for example, index 3 loads
        // font/f3.TTF. The extension and its letter case differ per entry, and each literal must
        // match its asset file name.
        if (i == 0) {
            // Each branch loads the typeface from assets anew on every tap; nothing is cached in
            // this class.
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f0.ttf"));
        } else if (i == 1) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f1.ttf"));
        } else if (i == 2) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f2.ttf"));
        } else if (i == 3) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f3.TTF"));
        } else if (i == 4) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f4.TTF"));
        } else if (i == 5) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f5.ttf"));
        } else if (i == 6) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f6.ttf"));
        } else if (i == 7) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f7.otf"));
        } else if (i == 8) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f8.otf"));
        } else if (i == 9) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f9.ttf"));
        } else if (i == 10) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f10.otf"));
        } else if (i == 11) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f11.ttf"));
        } else if (i == 12) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f12.ttf"));
        } else if (i == 13) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f13.TTF"));
        } else if (i == 14) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f14.otf"));
        } else if (i == 15) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f15.TTF"));
        } else if (i == 16) {
            // From index 16 on, N is the index plus one: index 16 loads font/f17.ttf and index 37
            // loads font/f38.TTF, so no index maps to f16.
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f17.ttf"));
        } else if (i == 17) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f18.ttf"));
        } else if (i == 18) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f19.TTF"));
        } else if (i == 19) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f20.TTF"));
        } else if (i == 20) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f21.TTF"));
        } else if (i == 21) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f22.ttf"));
        } else if (i == 22) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f23.TTF"));
        } else if (i == 23) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f24.TTF"));
        } else if (i == 24) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f25.TTF"));
        } else if (i == 25) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f26.ttf"));
        } else if (i == 26) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f27.otf"));
        } else if (i == 27) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f28.TTF"));
        } else if (i == 28) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f29.TTF"));
        } else if (i == 29) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f30.TTF"));
        } else if (i == 30) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f31.TTF"));
        } else if (i == 31) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f32.TTF"));
        } else if (i == 32) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f33.ttf"));
        } else if (i == 33) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f34.TTF"));
        } else if (i == 34) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f35.ttf"));
        } else if (i == 35) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f36.TTF"));
        } else if (i == 36) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f37.TTF"));
        } else if (i == 37) {
            dialogListener.activity.previewText.setTypeface(TypefaceLoader.loadTypeface(dialogListener.activity, "font/f38.TTF"));
        }
        // Indexes above 37 match no branch, so the preview keeps its current typeface, yet the
        // dialog is still dismissed.
        dialogListener.dialog.dismiss();
    }
}
