/*
 * Feeds a RecyclerView of frame thumbnails decoded from the asset path at each index of paths, and
 * keeps one row highlighted through selectedPosition. Each bound row gets a FrameClickListener.
 * That listener reports the chosen index to the EditListener and then moves the highlight,
 * rebinding the old row so onBindViewHolder clears it.
 */
package photo.suit.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.Activity.SuitActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listener.EditListener;

public class FrameAdapter extends RecyclerView.Adapter {

    public EditListener listener;
    public ArrayList<String> paths;
    public SuitActivity activity;
    /**
     * Starts at 0, so the first frame is highlighted until another is tapped.
     */
    public int selectedPosition = 0;

    public class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FrameHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_bg_view);
        }
    }

    public FrameAdapter(SuitActivity suitActivity, ArrayList<String> paths, EditListener listener) {
        this.paths = paths;
        this.activity = suitActivity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item_frame layout must contain a view with id img_bg_view, the same id the
        // background rows use; otherwise FrameHolder's thumbnail is null.
        RecyclerView.ViewHolder frameHolder = new FrameAdapter.FrameHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false));
        return frameHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FrameAdapter.FrameHolder frameHolder = (FrameAdapter.FrameHolder) viewHolder;
        // Assets are opened through the SuitActivity passed in. An open failure is printed, and
        // the row still gets its highlight state and click handler.
        try (InputStream thumbStream = this.activity.getAssets().open(String.valueOf(this.paths.get(i)))) {
            frameHolder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(thumbStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rebinding after a tap elsewhere turns this row's highlight off once i differs from
        // selectedPosition.
        frameHolder.thumbnail.setSelected(i == this.selectedPosition);
        frameHolder.itemView.setOnClickListener(new FrameClickListener(this, i, frameHolder));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
