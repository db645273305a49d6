package photo.suit.ui;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Keeps the activity and asset paths for paging; the page count is the number of paths.
 */
public class PagedPathAdapter extends c1.a_2 {

    public Activity activity;
    public ArrayList<String> paths;

    public PagedPathAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int a() {
        // Throws NullPointerException if the adapter was built with a null list.
        return this.paths.size();
    }
}
