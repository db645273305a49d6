package com.calrelio.indian.app.police_photo_suit.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The album's grid, inflated from activity_mycreation; MyAlbumActivity itself switches between it
 * and the empty image.
 */
public class EmptyRecyclerView extends RecyclerView {

    /**
     * Layout inflation calls this two-argument constructor for a view named in XML.
     */
    public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
