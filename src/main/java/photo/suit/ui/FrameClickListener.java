/*
 * Handles a tap on a frame row by passing its bind-time index to the adapter's EditListener. It
 * then moves the adapter's highlight to the row's current adapter position and rebinds the
 * previously highlighted row.
 */
package photo.suit.ui;

import android.view.View;

public class FrameClickListener implements View.OnClickListener {

    public final int position;
    public final FrameAdapter.FrameHolder holder;
    public final FrameAdapter adapter;

    public FrameClickListener(FrameAdapter frameAdapter, int i, FrameAdapter.FrameHolder frameHolder) {
        this.adapter = frameAdapter;
        this.position = i;
        this.holder = frameHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onFrameSelected(this.position);
        int e = this.holder.getAdapterPosition();
        // Tapping the row that is already highlighted skips the update, so nothing is rebound.
        if (this.adapter.selectedPosition != e) {
            int previous = adapter.selectedPosition;
            this.adapter.selectedPosition = e;
            this.adapter.notifyItemChanged(previous);
            this.holder.thumbnail.setSelected(true);
        }
    }
}
