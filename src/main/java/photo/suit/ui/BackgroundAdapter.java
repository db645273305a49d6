/*
 * Feeds a RecyclerView of background thumbnails, each decoded from the asset path at the same
 * index in paths, and tracks which row is highlighted. Binding attaches a BackgroundClickListener
 * to every row. That listener applies the background to the edit screen and moves
 * selectedPosition. It then asks the adapter to rebind the previously highlighted row so that row
 * loses its highlight.
 */
package photo.suit.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listener.EditActivityListener;

public class BackgroundAdapter extends RecyclerView.Adapter {

    public EditActivityListener listener;
    public ArrayList<String> paths;
    public EditActivity activity;
    /**
     * Index of the highlighted row; starting at 0 means the first row shows as highlighted before
     * any click.
     */
    public int selectedPosition = 0;

    public class BackgroundHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public BackgroundHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_bg_view);
        }
    }

    public BackgroundAdapter(EditActivity activity, ArrayList<String> paths, EditActivityListener listener) {
        this.paths = paths;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder backgroundHolder = new BackgroundAdapter.BackgroundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_background, viewGroup, false));
        return backgroundHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundAdapter.BackgroundHolder backgroundHolder = (BackgroundAdapter.BackgroundHolder) viewHolder;
        // Try-with-resources closes the stream. If the asset cannot be opened, the error is only
        // printed and binding continues, so the highlight state and click handler below are still
        // set.
        try (InputStream thumbStream = this.activity.getAssets().open(String.valueOf(this.paths.get(i)))) {
            backgroundHolder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(thumbStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the click listener calls notifyItemChanged on the old row, this line runs again for
        // it and clears its highlight because i no longer equals selectedPosition.
        backgroundHolder.thumbnail.setSelected(i == this.selectedPosition);
        // A fresh listener is made on every bind so it captures this bind's index i and this
        // holder.
        backgroundHolder.itemView.setOnClickListener(new BackgroundClickListener(this, i, backgroundHolder));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
