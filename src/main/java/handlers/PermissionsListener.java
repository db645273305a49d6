package handlers;

import com.calrelio.indian.app.police_photo_suit.Activity.FullScreenViewActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Collections;
import java.util.List;

import photo.suit.ui.PagedPathAdapter;
import storage.ImageStore;

/**
 * Storage permissions of the full-screen viewer: once granted, the saved images are scanned again
 * and the pager shows them, newest first, from the position the album asked for.
 */
public class PermissionsListener implements MultiplePermissionsListener {
    public final FullScreenViewActivity activity;

    public PermissionsListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // When any permission is refused, nothing is loaded and the pager gets no adapter.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The scan refills ImageStore.images, which is then ordered below.
            activity.loadImages();
            // Same order as the album, so the position from the album points at the same picture.
            Collections.sort(ImageStore.images);
            // The paths are sorted as strings and then reversed, so the greatest path comes first.
            Collections.reverse(ImageStore.images);
            activity.viewPager.setAdapter(new PagedPathAdapter(activity, ImageStore.images));
            // Set after the adapter, because the pager can only move to a position its adapter
            // holds.
            activity.viewPager.setCurrentItem(activity.imagePosition);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken permissionToken) {
        // Continues straight to the system prompt without showing any rationale.
        permissionToken.continuePermissionRequest();
    }
}
