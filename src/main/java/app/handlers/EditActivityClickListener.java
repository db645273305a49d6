/*
 * Clears the edit screen's editing state whenever the bound view is tapped, leaving all of the
 * work to the activity's clearEditState.
 */
package app.handlers;

import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.EditActivity;

public class EditActivityClickListener implements View.OnClickListener {
    public final EditActivity editActivity;

    public EditActivityClickListener(EditActivity act) {
        this.editActivity = act;
    }

    @Override
    public void onClick(View view) {
        editActivity.clearEditState();
    }
}
