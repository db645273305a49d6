/*
 * Backs a ViewPager with one page per entry in paths, where each entry is a file path. Pages are
 * inflated and added to the container on demand. The inflated view itself is the key object the
 * pager later hands to isViewFromObject and destroyItem.
 */
package photo.suit.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calrelio.indian.app.police_photo_suit.R;

import java.util.ArrayList;

public class PagedPathAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<String> paths;

    public PagedPathAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * Each page shows one saved picture, decoded from its path.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The image is decoded at the file's full size. BitmapFactory.decodeFile returns null when
        // the file cannot be decoded, which leaves the page's image empty.
        View page = LayoutInflater.from(this.activity).inflate(R.layout.activity_full_screen_view1, container, false);
        ((ImageView) page.findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, keeping the container in step with the
        // pager.
        container.removeView((View) object);
    }
}
