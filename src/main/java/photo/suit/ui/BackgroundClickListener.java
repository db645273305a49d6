/*
 * Handles a tap on a background row: it shows or clears the chosen background in the edit screen,
 * then moves the adapter's highlight to this row.
 */
package photo.suit.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

import java.io.InputStream;

public class BackgroundClickListener implements View.OnClickListener {

    public final int position;
    public final BackgroundAdapter.BackgroundHolder holder;
    public final BackgroundAdapter adapter;

    public BackgroundClickListener(BackgroundAdapter backgroundAdapter, int i, BackgroundAdapter.BackgroundHolder backgroundHolder) {
        this.adapter = backgroundAdapter;
        this.position = i;
        this.holder = backgroundHolder;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is cast to EditActivity, so it must be that activity. The image
        // is read from its bgAssetNames at the bind-time index, not from the adapter's paths.
        EditActivity activity = (EditActivity) this.adapter.listener;
        // The first entry removes the background
        if (this.position == 0) {
            activity.bgImageView.setImageBitmap(null);
        } else {
            try (InputStream bgStream = activity.getAssets().open(String.valueOf(activity.bgAssetNames.get(this.position)))) {
                activity.bgImageView.setImageBitmap(BitmapFactory.decodeStream(bgStream));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: with row 0 highlighted and row 3 tapped, selectedPosition becomes 3. Row 0 is
        // rebound so it drops its highlight, and row 3 is marked directly without a rebind.
        int e = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != e) {
            int previous = adapter.selectedPosition;
            this.adapter.selectedPosition = e;
            adapter.notifyItemChanged(previous);
            this.holder.thumbnail.setSelected(true);
        }
    }
}
