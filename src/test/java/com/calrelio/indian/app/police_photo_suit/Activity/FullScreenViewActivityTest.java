/*
 * Tests FullScreenViewActivity opened with an ImagePosition extra over the three JPEGs that
 * MyAlbumActivityTest.savePictures writes. The viewer asks for storage permissions through Dexter;
 * open() builds the DexterActivity that the viewer started and then grants or denies. When
 * permissions are granted, the viewer fills an empty ImageStore itself; when they are denied, the
 * list already in ImageStore is what it pages through. shownWidth picks out the page on screen by
 * its bitmap width, and shared clicks the share button and reads back the file uri it sends.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calrelio.indian.app.police_photo_suit.R;
import com.karumi.dexter.DexterActivity;

import storage.ImageStore;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the viewer as the album does, then plays the user's part of Dexter's request. */
    private FullScreenViewActivity open(int position, boolean grant) throws Exception {
        // The pictures are written before the viewer is built, so the folder is already filled
        // when the viewer loads it.
        File dir = MyAlbumActivityTest.savePictures(app);
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent(app, FullScreenViewActivity.class).putExtra("ImagePosition", position)).setup().get();
        if (grant) {
            // The grant goes into the shadow application before DexterActivity is built, so its
            // check already finds both permissions granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        Intent dexter = shadowOf(viewer).getNextStartedActivity();
        DexterActivity asker = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        if (!grant) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
            // -1 is PackageManager.PERMISSION_DENIED, one for each of the two requested
            // permissions.
            asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        }
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private int shownWidth(FullScreenViewActivity viewer) {
        ViewPager pager = viewer.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = pager.getChildAt(i).findViewById(R.id.iv_image);
            // The page on screen is the child whose left edge equals the pager's scroll position;
            // -1 is returned if no child lines up.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
            }
        }
        return -1;
    }

    private Uri shared(FullScreenViewActivity viewer) {
        viewer.findViewById(R.id.leftbutton).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT, and the file uri is that intent's
        // EXTRA_STREAM.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void afterPermissionsShowsTheSavedPicturesFromThePositionAndSharesTheOneShown() throws Exception {
        // An empty store (nothing scanned before this screen): the permission listener loads them.
        ImageStore.images.clear();
        FullScreenViewActivity viewer = open(1, true);
        // Newest first gives NAMES[1], NAMES[0], NAMES[2], with widths 11, 10 and 12, so position
        // 1 is NAMES[0].
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Newest first: position 1 is the second-newest picture, 20240102 (width 10).
        assertEquals(10, shownWidth(viewer));
        // The shared file is the one on screen, not the one that the ImagePosition extra pointed
        // at.
        assertTrue(shared(viewer).getPath().endsWith("/" + MyAlbumActivityTest.NAMES[0]));

        viewer.viewPager.setCurrentItem(0, false);
        // Position 0 is the newest, NAMES[1].
        assertTrue(shared(viewer).getPath().endsWith("/" + MyAlbumActivityTest.NAMES[1]));

        viewer.findViewById(R.id.ic_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deniedPermissionsKeepTheAlbumsList() throws Exception {
        // The album has scanned the folder, newest first.
        ImageStore.images.clear();
        ImageStore.collectImages(MyAlbumActivityTest.savePictures(app));
        // Sorting and then reversing gives descending name order, NAMES[1], NAMES[0], NAMES[2],
        // which is the album's newest-first order.
        Collections.sort(ImageStore.images);
        Collections.reverse(ImageStore.images);
        FullScreenViewActivity viewer = open(2, false);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        // Position 2 is the last entry, NAMES[2], taken from the list that was already filled.
        assertTrue(shared(viewer).getPath().endsWith("/" + MyAlbumActivityTest.NAMES[2]));
    }
}
