/*
 * Tests the text editor. Typed text is mirrored in a preview with a black shadow. The colour and
 * shadow dialogs hold a ColorPickerView whose swatches apply at once, and a font dialog lists
 * typefaces in a grid. Done crops the drawn preview to its visible pixels and stores the result in
 * TextActivity.croppedBitmap. The helpers walk the dialog's view tree to the picker, tap a swatch
 * by row and index, and scan bitmap strips for visible pixels.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import colorview.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private TextActivity start() {
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    /**
     * Depth-first and in child order: returns the first view of the type, the root included, or
     * null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps swatch `index` of the picker's hue row (1) or grey row (2). */
    private static void tapSwatch(AlertDialog dialog, int row, int index) {
        // Assumes the dialog holds a picker and that the chosen row is a ViewGroup; otherwise this
        // throws.
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        ((ViewGroup) picker.getChildAt(row)).getChildAt(index).performClick();
    }

    @Test
    public void typingShowsTextWithShadow() {
        TextActivity activity = start();
        activity.inputText.setText("Police");
        assertEquals("Police", activity.previewText.getText().toString());
        // A shadow of radius 3, offset 2,2 and colour black is present before any shadow control
        // is touched.
        assertEquals(3f, activity.previewText.getShadowRadius(), 0f);
        assertEquals(2f, activity.previewText.getShadowDx(), 0f);
        assertEquals(2f, activity.previewText.getShadowDy(), 0f);
        assertEquals(Color.BLACK, activity.previewText.getShadowColor());
    }

    @Test
    public void colorDialogSetsTextColorLiveAndOnOk() {
        TextActivity activity = start();
        activity.findViewById(R.id.lyt_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.colorLabel.getVisibility());
        tapSwatch(dialog, 1, 4);
        int green = Color.HSVToColor(new float[]{120f, 1f, 1f});
        // The preview changes on the tap itself, before OK is pressed.
        assertEquals(green, activity.previewText.getCurrentTextColor());
        // A later grey swatch replaces the green, and after OK both textColor and the preview keep
        // this last choice.
        tapSwatch(dialog, 2, 11);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal the button posted, so isShowing() is false when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Color.BLACK, activity.textColor);
        assertEquals(Color.BLACK, activity.previewText.getCurrentTextColor());
    }

    @Test
    public void shadowDialogAndSeekBarsSetShadow() {
        TextActivity activity = start();
        activity.findViewById(R.id.lyt_shadow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tapSwatch(dialog, 1, 0);
        assertEquals(Color.RED, activity.previewText.getShadowColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.radiusSeekBar.setProgress(10);
        activity.shadowDxSeekBar.setProgress(5);
        activity.shadowDySeekBar.setProgress(7);
        // Progress maps one to one onto radius and offsets, and the shadow colour chosen in the
        // dialog is kept.
        assertEquals(10f, activity.previewText.getShadowRadius(), 0f);
        assertEquals(5f, activity.previewText.getShadowDx(), 0f);
        assertEquals(7f, activity.previewText.getShadowDy(), 0f);
        assertEquals(Color.RED, activity.previewText.getShadowColor());
    }

    @Test
    public void fontTapSetsTypefaceAndClosesDialog() {
        TextActivity activity = start();
        activity.findViewById(R.id.lyt_style).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView fonts = dialog.findViewById(R.id.rvFonts);
        assertEquals(38, fonts.getAdapter().getItemCount());
        // 38 fonts laid out in three columns.
        assertEquals(3, ((GridLayoutManager) fonts.getLayoutManager()).getSpanCount());
        // Position 16 is f17: there is no f16.
        fonts.findViewHolderForAdapterPosition(16).itemView.performClick();
        ShadowTypeface typeface = Shadow.extract(activity.previewText.getTypeface());
        // The shadow typeface records the asset path it was created from, which names the font
        // that was applied.
        assertEquals("font/f17.ttf", typeface.getFontDescription().getFamilyName());
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneCropsPreviewToVisiblePixels() {
        TextActivity activity = start();
        activity.inputText.setText("Hi");
        // Lets the preview lay out after the text change, so its width and height are real when
        // done crops it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lyt_done).performClick();
        Bitmap crop = TextActivity.croppedBitmap;
        int width = activity.previewLayout.getWidth();
        int height = activity.previewLayout.getHeight();
        // The crop is strictly smaller than the preview on both axes, so the transparent border
        // was trimmed.
        assertTrue(crop.getWidth() > 0 && crop.getWidth() < width);
        assertTrue(crop.getHeight() > 0 && crop.getHeight() < height);
        // Tight bounds: each edge of the crop holds a visible pixel.
        assertTrue(visible(crop, 0, 0, 1, crop.getHeight()));
        assertTrue(visible(crop, crop.getWidth() - 1, 0, 1, crop.getHeight()));
        assertTrue(visible(crop, 0, 0, crop.getWidth(), 1));
        assertTrue(visible(crop, 0, crop.getHeight() - 1, crop.getWidth(), 1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneWithNoTextGivesNoBitmap() {
        TextActivity activity = start();
        activity.findViewById(R.id.lyt_done).performClick();
        // croppedBitmap is static, so this null shows that done wrote null for blank text rather
        // than leaving a stale crop, while still returning RESULT_OK.
        assertNull(TextActivity.croppedBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Returns true at the first pixel in the rectangle with any alpha. The crop test calls it on
     * one-pixel strips along each edge.
     */
    private static boolean visible(Bitmap bitmap, int x0, int y0, int w, int h) {
        for (int y = y0; y < y0 + h; y++) {
            for (int x = x0; x < x0 + w; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
