/*
 * The strip's holders are plain square ImageViews built in code and sized by the thumbnail_size
 * dimension. Binding shows each item's thumbnail. A click looks up the item at the holder's
 * current adapter position and sends its filtered picture through the image loader into the
 * activity's frameImageView.
 */
package m6;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.util.ArrayList;

import c.BitmapHolder;
import e5.ImageLoader;
import s6.FilterItem;

/**
 * The filter strip: one thumbnail per filter; tapping one shows the edit picture with that filter
 * applied to the picture as it came in (the first, plain entry shows it unchanged).
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    public EditActivity activity;
    public ArrayList<FilterItem> items;
    public ImageLoader imageLoader;

    public FilterAdapter(EditActivity activity, ArrayList<FilterItem> items, ImageLoader imageLoader) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = imageLoader;
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;

        public FilterHolder(ImageView view) {
            super(view);
            this.thumbnail = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The filter always runs on BitmapHolder.bitmap, not on what is on screen, so filters
            // never stack: picking a second filter replaces the first.
            FilterItem item = items.get(getAdapterPosition());
            imageLoader.display(item.effectGroup.apply(BitmapHolder.bitmap), activity.frameImageView);
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // getDimension returns pixels as a float, and the cast drops the fraction, so 80.6 px
        // becomes 80.
        int size = (int) parent.getResources().getDimension(R.dimen.thumbnail_size);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The padding is in raw pixels, not dp, so the gap around each thumbnail is 4 px on every
        // screen density.
        view.setPadding(4, 4, 4, 4);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        imageLoader.display(items.get(position).thumbnail, holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
