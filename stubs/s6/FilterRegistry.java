// Stand-in for the photo-filter library's thumbnail manager (not served).
package s6;

import java.util.ArrayList;

/**
 * The filter entries to make thumbnails for, and those whose thumbnails are made.
 */
public class FilterRegistry {
    public static ArrayList<FilterItem> items = new ArrayList<>();
    public static ArrayList<FilterItem> thumbnailItems = new ArrayList<>();
}
