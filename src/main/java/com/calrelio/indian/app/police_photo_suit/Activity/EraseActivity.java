/*
 * Runs the photo-erase editor screen. onCreate binds the toolbar, the tool tabs, the background
 * swatches and the seek bars, and routes every click to onClick. It also posts an ActionRunnable
 * on mainLayout and loads a banner ad. onClick reads editorView and restoreView, which are never
 * assigned in this file, so whatever fills them must run before the first tool or save click. Each
 * tool tab swaps its own icon for a label and circle, sets an editorView mode and shows that
 * tool's controls. Save passes the result to SuitActivity through the static
 * AppFlags.sharedBitmap.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import app.handlers.ActionRunnable;
import app.handlers.EraseOffsetSeekListener;
import app.handlers.EraseRadiusSeekListener;
import app.handlers.EraseThresholdSeekListener;

import com.calrelio.indian.app.police_photo_suit.R;

import tasks.RedoTask;

import base.BaseActivity;

import views.MaskView;

import touch.TouchHandler;

import config.AppFlags;
import config.RemoteConfig;

/**
 * Acts as the single click listener for every button it binds, telling them apart by view id in
 * onClick.
 */
public class EraseActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout backgroundLayout;
    public LinearLayout manualLayout;
    /**
     * Each tool has three views: an icon, a text label and a circle. The selected tool shows its
     * label and circle and hides its icon, and every other tool shows only its icon.
     */
    public TextView eraseText,autoEraseText,restoreText,bgText,zoomText;
    public ImageView eraseCircle,autoEraseCircle,restoreCircle,bgCircle,zoomCircle;
    public ImageView restoreImage,autoImage,manualImage,zoomImage,bgImage;
    /**
     * Bottom panel that slides up from 200 px below its place when the manual, auto, restore or
     * background tab is chosen.
     */
    public FrameLayout bootmlayer;
    public ImageView backButton, redoButton, undoButton, saveButton ;
    /**
     * Background swatches; each one only changes rootLayout's background resource.
     */
    public ImageView transBgView, whiteBgView, blackBgView, blueBgView, lightBlueBgView, yellowBgView, purpleBgView, greenBgView, orangeBgView, lightPinkBgView;
    public LinearLayout autoLayout ;
    public LinearLayout rootLayout ;
    public LinearLayout restoreLayout ;
    public LinearLayout offsetSeekLayout ;
    public LinearLayout thresholdSeekLayout ;
    /**
     * Receives setMODE 1 for manual, 2 for auto, 4 for restore and 0 for background and zoom, plus
     * setDrawEnabled, undo and getFinalBitmap calls.
     */
    public MaskView editorView;
    public MaskView restoreView ;
    public HorizontalScrollView bgButtonsScroll;
    /**
     * Manual, restore and background set this bar's progress; auto sets secondOffsetSeekBar
     * instead. Both bars share one EraseOffsetSeekListener.
     */
    public SeekBar offsetSeekBar ;
    public SeekBar secondOffsetSeekBar ;
    public SeekBar radiusSeekBar ;
    public SeekBar thresholdSeekBar ;
    public RelativeLayout mainLayout ;

    public LinearLayout zoomLayout ;

    /**
     * Builds an adaptive anchored banner as wide as the screen in dp and adds it to the adView
     * container. Each call adds a new AdView, so a retry leaves the failed one in the container as
     * well.
     */
    public void loadBannerAd(final String adUnitId) {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        final AdView adView = new AdView(EraseActivity.this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp: for example, 1080 px at density 3.0 gives 360 dp, the width the
        // adaptive size expects.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EraseActivity.this, adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // When the primary banner unit fails, retry once with the secondary one
                if (adUnitId.matches(RemoteConfig.getString(EraseActivity.this, "second_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(EraseActivity.this, "second_banner"));
                }
            }
        });
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the system back key always drops the shared bitmap. The on-screen
        // back button only finishes and leaves it set.
        AppFlags.sharedBitmap = null ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; after content is set it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);
        backButton = (ImageView) findViewById(R.id.iv_Back);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        zoomLayout  =(LinearLayout) findViewById(R.id.iv_Zoom);
        restoreLayout = (LinearLayout) findViewById(R.id.iv_Restore);
        autoLayout = (LinearLayout) findViewById(R.id.iv_Auto);
        backgroundLayout =(LinearLayout) findViewById(R.id.iv_background);
        manualLayout =(LinearLayout) findViewById(R.id.iv_Manual);
        redoButton = (ImageView) findViewById(R.id.iv_Redo);
        undoButton = (ImageView) findViewById(R.id.iv_Undo);
        rootLayout = (LinearLayout) findViewById(R.id.rootview);
        bgButtonsScroll = (HorizontalScrollView) findViewById(R.id.lyt_bg_buttons);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        secondOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        transBgView = (ImageView) findViewById(R.id.iv_bg_trans);
        whiteBgView = (ImageView) findViewById(R.id.iv_bg_white);
        blackBgView = (ImageView) findViewById(R.id.iv_bg_black);
        blueBgView = (ImageView) findViewById(R.id.iv_bg_blue);
        lightBlueBgView = (ImageView) findViewById(R.id.iv_bg_lightblue);
        yellowBgView = (ImageView) findViewById(R.id.iv_bg_yellow);
        purpleBgView = (ImageView) findViewById(R.id.iv_bg_purple);
        greenBgView = (ImageView) findViewById(R.id.iv_bg_green);
        orangeBgView = (ImageView) findViewById(R.id.iv_bg_orange);
        lightPinkBgView = (ImageView) findViewById(R.id.iv_bg_lightpink);

        eraseText = (TextView) findViewById(R.id.erasetext);


        eraseCircle = (ImageView) findViewById(R.id.erasecircle);


        autoEraseText = (TextView) findViewById(R.id.autoerasetext);


        autoEraseCircle = (ImageView) findViewById(R.id.autoerasecircle);


        restoreText = (TextView) findViewById(R.id.restoretext);


        restoreCircle = (ImageView) findViewById(R.id.restorecircle);


        bgText = (TextView) findViewById(R.id.bgtext);


        bgCircle = (ImageView) findViewById(R.id.bgcircle);


        zoomText = (TextView) findViewById(R.id.zoomtext);


        zoomCircle = (ImageView) findViewById(R.id.zoomcircle);

        manualImage = (ImageView) findViewById(R.id.image_manual);


        autoImage = (ImageView) findViewById(R.id.image_auto);


        restoreImage = (ImageView) findViewById(R.id.image_restore);


        bgImage = (ImageView) findViewById(R.id.image_bg);


        zoomImage = (ImageView) findViewById(R.id.image_zoom);


        // Every button goes to onClick, where a switch on view id picks the action.
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        manualLayout.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        transBgView.setOnClickListener(this);
        whiteBgView.setOnClickListener(this);
        blackBgView.setOnClickListener(this);
        blueBgView.setOnClickListener(this);
        lightBlueBgView.setOnClickListener(this);
        yellowBgView.setOnClickListener(this);
        purpleBgView.setOnClickListener(this);
        greenBgView.setOnClickListener(this);
        orangeBgView.setOnClickListener(this);
        lightPinkBgView.setOnClickListener(this);

        // One listener serves both offset bars, so dragging either one goes through the same
        // handler.
        EraseOffsetSeekListener eraseOffsetSeekListener = new EraseOffsetSeekListener(this);

        secondOffsetSeekBar.setOnSeekBarChangeListener(eraseOffsetSeekListener);
        offsetSeekBar.setOnSeekBarChangeListener(eraseOffsetSeekListener);
        radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusSeekListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdSeekListener(this));
        bootmlayer = (FrameLayout) findViewById(R.id.bootmlayer);
        mainLayout=(RelativeLayout) findViewById(R.id.main_rel);

        // post defers the runnable until the view is attached and has been laid out, so layout
        // sizes are known when it runs.
        mainLayout.post(new ActionRunnable(this));
        // Starts with the primary unit. If it fails, the listener above falls back to the
        // secondary unit once.
        loadBannerAd(RemoteConfig.getString(EraseActivity.this, "second_a_banner"));
        // Matches the label state of the manual tab, but no editor mode is set here. The mode
        // stays whatever editorView starts with until a tab is tapped.
        manualImage.setVisibility(View.GONE);
        eraseText.setVisibility(View.VISIBLE);
        eraseCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Built on every click but only started by the manual, auto, restore and background tabs.
        // setFillAfter keeps the panel at its end position after the animation finishes.
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, 200,
                0);
        switch (view.getId()) {
            case R.id.iv_save:
                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                // Stores the bitmap before starting SuitActivity and finishing, so the next screen
                // can read it from AppFlags.
                AppFlags.sharedBitmap = editorView.getFinalBitmap();
                restoreView.setVisibility(View.GONE);
                startActivity(new Intent(this.getApplicationContext(), SuitActivity.class));
                finish();
                break;
            case R.id.iv_Back:
                hideSeekLayouts();
               // Unlike onBackPressed, this path finishes without clearing AppFlags.sharedBitmap.
               restoreView.setVisibility(View.GONE);
                finish();

                break;
            // Manual erase: mode 1, drawing on, offset bar shown.
            case R.id.iv_Manual:

                eraseText.setVisibility(View.VISIBLE);
                eraseCircle.setVisibility(View.VISIBLE);
                manualImage.setVisibility(View.GONE);

                autoImage.setVisibility(View.VISIBLE);
                autoEraseText.setVisibility(View.GONE);
                autoEraseCircle.setVisibility(View.GONE);

                restoreImage.setVisibility(View.VISIBLE);
                restoreText.setVisibility(View.GONE);
                restoreCircle.setVisibility(View.GONE);

                bgImage.setVisibility(View.VISIBLE);
                bgText.setVisibility(View.GONE);
                bgCircle.setVisibility(View.GONE);

                zoomImage.setVisibility(View.VISIBLE);
                zoomText.setVisibility(View.GONE);
                zoomCircle.setVisibility(View.GONE);


                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                 restoreView.setVisibility(View.GONE);
                // Progress is the offset shifted by 300, so an offset of 0 shows as 300 and an
                // offset of -300 as 0.
                offsetSeekBar.setProgress(editorView.getOffset() + 300);
                this.editorView.setDrawEnabled(true);
                // Removes the zoom tab's TouchHandler so that touches reach the editor instead of
                // panning the layout.
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(1);
                this.editorView.invalidate();
                offsetSeekLayout.setVisibility(View.VISIBLE);
                animation1.setDuration(500);
                animation1.setFillAfter(true);
                bootmlayer.startAnimation(animation1);
                break;
            // Auto erase: mode 2, drawing on, threshold bar shown. This tab syncs
            // secondOffsetSeekBar rather than offsetSeekBar.
            case R.id.iv_Auto:

                manualImage.setVisibility(View.VISIBLE);
                eraseText.setVisibility(View.GONE);
                eraseCircle.setVisibility(View.GONE);

                autoImage.setVisibility(View.GONE);
                autoEraseText.setVisibility(View.VISIBLE);
                autoEraseCircle.setVisibility(View.VISIBLE);

                restoreImage.setVisibility(View.VISIBLE);
                restoreText.setVisibility(View.GONE);
                restoreCircle.setVisibility(View.GONE);


                bgImage.setVisibility(View.VISIBLE);
                bgText.setVisibility(View.GONE);
                bgCircle.setVisibility(View.GONE);

                zoomImage.setVisibility(View.VISIBLE);
                zoomText.setVisibility(View.GONE);
                zoomCircle.setVisibility(View.GONE);

                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                restoreView.setVisibility(View.GONE);
                secondOffsetSeekBar.setProgress(editorView.getOffset() + 300);
                this.editorView.setDrawEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(2);
                this.editorView.invalidate();
                thresholdSeekLayout.setVisibility(View.VISIBLE);
                animation1.setDuration(500);
                animation1.setFillAfter(true);
                bootmlayer.startAnimation(animation1);
                break;
            // Restore: mode 4, and the only tab that makes restoreView visible.
            case R.id.iv_Restore:
                manualImage.setVisibility(View.VISIBLE);
                eraseText.setVisibility(View.GONE);
                eraseCircle.setVisibility(View.GONE);

                autoImage.setVisibility(View.VISIBLE);
                autoEraseText.setVisibility(View.GONE);
                autoEraseCircle.setVisibility(View.GONE);

                restoreImage.setVisibility(View.GONE);
                restoreText.setVisibility(View.VISIBLE);
                restoreCircle.setVisibility(View.VISIBLE);

                bgImage.setVisibility(View.VISIBLE);
                bgText.setVisibility(View.GONE);
                bgCircle.setVisibility(View.GONE);

                zoomImage.setVisibility(View.VISIBLE);
                zoomText.setVisibility(View.GONE);
                zoomCircle.setVisibility(View.GONE);

                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                restoreView.setVisibility(View.VISIBLE);
                offsetSeekBar.setProgress(editorView.getOffset() + 300);
                this.editorView.setDrawEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(4);
                this.editorView.invalidate();
                offsetSeekLayout.setVisibility(View.VISIBLE);
                animation1.setDuration(500);
                animation1.setFillAfter(true);
                bootmlayer.startAnimation(animation1);
                break;
            // Background: drawing off, mode 0, seek bars hidden, swatch row shown.
            case R.id.iv_background:

                manualImage.setVisibility(View.VISIBLE);
                eraseText.setVisibility(View.GONE);
                eraseCircle.setVisibility(View.GONE);

                autoImage.setVisibility(View.VISIBLE);
                autoEraseText.setVisibility(View.GONE);
                autoEraseCircle.setVisibility(View.GONE);

                restoreImage.setVisibility(View.VISIBLE);
                restoreText.setVisibility(View.GONE);
                restoreCircle.setVisibility(View.GONE);


                bgImage.setVisibility(View.GONE);
                bgText.setVisibility(View.VISIBLE);
                bgCircle.setVisibility(View.VISIBLE);

                zoomImage.setVisibility(View.VISIBLE);
                zoomText.setVisibility(View.GONE);
                zoomCircle.setVisibility(View.GONE);
                hideSeekLayouts();
                restoreView.setVisibility(View.GONE);
                offsetSeekBar.setProgress(editorView.getOffset() + 300);
                offsetSeekLayout.setVisibility(View.GONE);
                animation1.setDuration(500);
                animation1.setFillAfter(true);
                bootmlayer.startAnimation(animation1);
                // Drawing is disabled so that touches while picking a color do not edit the mask.
                this.editorView.setDrawEnabled(false);
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(0);
                this.editorView.invalidate();
                bgButtonsScroll.setVisibility(View.VISIBLE);
                break;
            // Zoom: drawing off, mode 0, and a TouchHandler on mainLayout takes the gestures. This
            // tab starts no panel animation.
            case R.id.iv_Zoom:

                manualImage.setVisibility(View.VISIBLE);
                eraseText.setVisibility(View.GONE);
                eraseCircle.setVisibility(View.GONE);

                autoImage.setVisibility(View.VISIBLE);
                autoEraseText.setVisibility(View.GONE);
                autoEraseCircle.setVisibility(View.GONE);

                restoreImage.setVisibility(View.VISIBLE);
                restoreText.setVisibility(View.GONE);
                restoreCircle.setVisibility(View.GONE);


                bgImage.setVisibility(View.VISIBLE);
                bgText.setVisibility(View.GONE);
                bgCircle.setVisibility(View.GONE);

                zoomImage.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                zoomCircle.setVisibility(View.VISIBLE);
                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                restoreView.setVisibility(View.GONE);
                this.editorView.setDrawEnabled(false);
                this.mainLayout.setOnTouchListener(new TouchHandler());
                this.editorView.setMODE(0);
                this.editorView.invalidate();
                break;
              // The undo itself runs on the UI thread through runOnUiThread. The worker thread
              // only waits 500 ms so the progress dialog stays visible, then dismisses it.
              case R.id.iv_Undo:
                  final ProgressDialog progress1 = ProgressDialog.show(this, "", this.getString(R.string.undoing) + "...", true);
                  // Non-cancelable, so the user cannot tap other tools until the dialog is
                  // dismissed.
                  progress1.setCancelable(false);
                  Thread thread1 = new Thread(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      editorView.undo();
                                  }
                              });
                              // If the sleep is interrupted, the exception is printed and the
                              // dialog is still dismissed just below.
                              Thread.sleep(500);
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                          progress1.dismiss();
                      }
                  });
                  thread1.start();
               break;
            case R.id.iv_Redo:
                final ProgressDialog progress = ProgressDialog.show(this, "", this.getString(R.string.redoing) + "...", true);
                progress.setCancelable(false);
                // The dialog is passed to RedoTask, which runs on a new thread; no code here
                // dismisses it.
                Thread thread = new Thread(new RedoTask(EraseActivity.this,progress));
                thread.start();
               break;
            // Swatches change only rootLayout's background resource; they never call editorView.
            case R.id.iv_bg_trans:
                rootLayout.setBackgroundResource(R.drawable.bg_trans);
                break;
            case R.id.iv_bg_white:
                rootLayout.setBackgroundResource(R.drawable.bg_white);
                break;
            case R.id.iv_bg_black:
                rootLayout.setBackgroundResource(R.drawable.bg_black);
                break;
            case R.id.iv_bg_blue:
                rootLayout.setBackgroundResource(R.drawable.bg_bule);
                break;
            case R.id.iv_bg_lightblue:
                rootLayout.setBackgroundResource(R.drawable.bg_lightbule);
                break;
            case R.id.iv_bg_yellow:
                rootLayout.setBackgroundResource(R.drawable.bg_yellow);
                break;
            case R.id.iv_bg_purple:
                rootLayout.setBackgroundResource(R.drawable.bg_purple);
                break;
            case R.id.iv_bg_green:
                rootLayout.setBackgroundResource(R.drawable.bg_green);
                break;
            case R.id.iv_bg_orange:
                rootLayout.setBackgroundResource(R.drawable.bg_orange);
                break;
            case R.id.iv_bg_lightpink:
                rootLayout.setBackgroundResource(R.drawable.bg_lightpink);
                break;

        }
    }

    /**
     * Every tool tab calls this before showing its own bar, so at most one of the offset and
     * threshold layouts stays visible.
     */
    public final void hideSeekLayouts() {
        offsetSeekLayout.setVisibility(View.GONE);
        thresholdSeekLayout.setVisibility(View.GONE);
    }

}
