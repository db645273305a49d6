/*
 * Shows the app's saved images full-screen in a ViewPager backed by the shared static
 * ImageStore.images list. It opens at the "ImagePosition" intent extra and keeps imagePosition in
 * step with the visible page. On API 23 and later it asks for storage permissions through Dexter
 * with a PermissionsListener; on older versions it calls loadImages directly.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calrelio.indian.app.police_photo_suit.R;
import com.karumi.dexter.Dexter;

import base.BaseActivity;

import app.handlers.DismissClickListener;
import app.handlers.GenericClickListener;
import handlers.PermissionsListener;

import storage.ImageStore;

import photo.suit.ui.PagedPathAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FullScreenViewActivity extends BaseActivity {
    public static final int DEFAULT_POSITION=0;
    public ImageView backButton;
    public ViewPager viewPager;
    public ImageView shareButton;
    public int imagePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_view);

        backButton = findViewById(R.id.ic_back);
        shareButton = findViewById(R.id.leftbutton);
        backButton.setOnClickListener(new DismissClickListener(this));
        viewPager = findViewById(R.id.pager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(this).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).withListener(new PermissionsListener(this)).check();
        } else {
            this.loadImages();
        }

        // The list is read right after the permission request is started, not after its result.
        // The adapter is set only if the list is already non-empty here.
        imagePosition=getIntent().getIntExtra("ImagePosition",DEFAULT_POSITION);
        if(ImageStore.images.size()!=0) {
            // Sort followed by reverse gives descending natural order, for example a, c, b becomes
            // c, b, a.
            Collections.sort(ImageStore.images);
            Collections.reverse(ImageStore.images);
            PagedPathAdapter pagedPathAdapter = new PagedPathAdapter(this, ImageStore.images);
            viewPager.setAdapter(pagedPathAdapter);
            viewPager.setCurrentItem(imagePosition);

        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the page the user lands on so later actions use the image currently
                // shown.
                imagePosition=i;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        shareButton.setOnClickListener(new GenericClickListener(this));
    }

    public void loadImages() {
        // Clears the shared list first so a reload does not add duplicates, then refills it from
        // the folder named after the app under the external storage root.
        ImageStore.images.clear();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        ImageStore.collectImages(file);
    }
}
