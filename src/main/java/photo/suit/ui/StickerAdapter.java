/*
 * Supplies an AdapterView with one image per sticker, where each entry in stickers is a drawable
 * resource id. Rows use the view-holder pattern: a new row is inflated once and tagged with a
 * StickerHolder. Recycled rows reuse that holder, so only the image resource is swapped on each
 * call.
 */
package photo.suit.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrelio.indian.app.police_photo_suit.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    public class StickerHolder {
        public ImageView imgView;

        StickerHolder() {
        }
    }

    /**
     * The empty list assigned here is replaced by the constructor's argument, so the adapter
     * shares the caller's list object.
     */
    public ArrayList<Integer> stickers = new ArrayList<>();
    public Activity activity;

    public StickerAdapter(Activity activity, ArrayList<Integer> stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public Object getItem(int i) {
        return this.stickers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an entry's id follows its current index.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerAdapter.StickerHolder stickerHolder;
        View rowView = view;
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.sticker_item, null);
            stickerHolder = new StickerHolder();
            stickerHolder.imgView = (ImageView) rowView.findViewById(R.id.item_sticker);
            rowView.setTag(stickerHolder);
        } else {
            // On this branch view and rowView are the same object, so the tag read here is the
            // holder set when the row was first inflated.
            stickerHolder = (StickerHolder) view.getTag();
        }
        stickerHolder.imgView.setImageResource(this.stickers.get(i).intValue());
        System.gc();
        return rowView;
    }
}
