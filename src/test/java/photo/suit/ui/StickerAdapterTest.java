/*
 * Checks StickerAdapter under Robolectric. It puts the sticker dialog layout into a bare activity
 * and attaches a two-sticker adapter to its grid. It then checks that getView shows the drawable
 * at the requested position, both for a new row and for a recycled one.
 */
package photo.suit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrelio.indian.app.police_photo_suit.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerAdapterTest {
    @Test
    public void fillsTheStickerGridFromStickerItemAndReusesRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare Activity has no layout of its own, so gridStickerList exists only after this
        // call.
        activity.setContentView(R.layout.sticker_dialog);
        GridView grid = activity.findViewById(R.id.gridStickerList);
        ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(R.drawable.cap1, R.drawable.gun1));
        StickerAdapter adapter = new StickerAdapter(activity, stickers);
        grid.setAdapter(adapter);

        // Passing null as convertView makes the adapter create a new row; position 1 is gun1.
        View row = adapter.getView(1, null, grid);
        ImageView image = row.findViewById(R.id.item_sticker);
        // The shadow reports which drawable resource the image was loaded from.
        assertEquals(R.drawable.gun1, shadowOf(image.getDrawable()).getCreatedFromResId());

        // A recycled row keeps its view and shows the new position's sticker.
        assertSame(row, adapter.getView(0, row, grid));
        // This checks the ImageView taken from the first row, so the adapter must rebind that view
        // in place.
        assertEquals(R.drawable.cap1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
