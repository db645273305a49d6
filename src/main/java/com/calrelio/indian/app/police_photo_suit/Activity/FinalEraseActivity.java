/*
 * Runs the background-erase editing screen. It binds a toolbar of tool buttons, offset, radius and
 * threshold seek bars and background colour swatches, and sends every click through one onClick
 * switch. The tool branches drive the MaskView in editorView through setMODE, setDrawEnabled and
 * invalidate. Neither editorView nor maskView is assigned in this class, so every branch that uses
 * them needs them set before the first click. onCreate only posts FinalEraseSetupTask with this
 * activity. Save hands the editor's final bitmap to EditActivity through the static
 * AppFlags.finalBitmap. Undo and redo run on a worker thread behind a modal progress dialog.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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

import com.calrelio.indian.app.police_photo_suit.R;

import app.handlers.ActionRunnable;
import app.handlers.FinalEraseOffsetSeekListener;
import app.handlers.FinalEraseRadiusSeekListener;
import app.handlers.FinalEraseSetupTask;
import app.handlers.FinalEraseThresholdSeekListener;

import base.BaseActivity;

import views.MaskView;

import touch.TouchHandler;

import config.AppFlags;
import config.RemoteConfig;

/**
 * Registers itself as the click listener for every tool, undo/redo and swatch view, so all taps
 * arrive in onClick and are told apart by view id.
 */
public class FinalEraseActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView saveButton;
    public LinearLayout zoomButton;
    public LinearLayout restoreButton;
    public LinearLayout autoButton;
    public LinearLayout backgroundButton;
    public LinearLayout manualButton;
    public ImageView redoButton;
    public ImageView undoButton;
    /**
     * The two offset bars share one FinalEraseOffsetSeekListener instance, while the radius and
     * threshold bars each get their own listener.
     */
    public SeekBar radiusSeekBar;
    public SeekBar manualOffsetSeekBar;
    public SeekBar autoOffsetSeekBar;
    public SeekBar thresholdSeekBar;
    /**
     * Each swatch only changes rootView's background drawable and leaves the editor mode and
     * drawing state untouched.
     */
    public ImageView transBgButton;
    public ImageView whiteBgButton;
    public ImageView blackBgButton;
    public ImageView blueBgButton;
    public ImageView lightBlueBgButton;
    public ImageView yellowBgButton;
    public ImageView purpleBgButton;
    public ImageView greenBgButton;
    public ImageView orangeBgButton;

    public ImageView lightPinkBgButton;
    /**
     * Read by the tool branches in onClick without a null check, so it must be assigned elsewhere
     * before any tool button is tapped.
     */
    public MaskView editorView;
    public FrameLayout bootLayer;
    public RelativeLayout mainLayout;

    public LinearLayout rootView;
    public HorizontalScrollView bgButtonsScroll;
    public LinearLayout offsetLayout;
    public LinearLayout thresholdLayout;
    public MaskView maskView;

    /**
     * Each tool uses three views: an icon plus a label and a circle. The selected tool shows its
     * label and circle and hides its icon, and every other tool shows the reverse.
     */
    public TextView eraseText;
    public TextView autoEraseText;
    public TextView restoreText;
    public TextView bgText;
    public TextView zoomText;
    public ImageView eraseCircle;
    public ImageView autoEraseCircle;
    public ImageView restoreCircle;
    public ImageView bgCircle;
    public ImageView zoomCircle;
    public ImageView manualImage;
    public ImageView autoImage;
    public ImageView restoreImage;
    public ImageView bgImage;
    public ImageView zoomImage;

    /**
     * Builds an anchored adaptive banner as wide as the screen in dp and adds it to the
     * R.id.adView container.
     */
    public void loadBannerAd(String adUnitId) {
        RelativeLayout relativeLayout = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The adaptive size API takes width in dp, so pixels are divided by density, for example
        // 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Fall back to the secondary banner unit when the primary one fails to load.
                if (adUnitId.matches(RemoteConfig.getString(FinalEraseActivity.this, "third_a_banner"))) {
                    // matches treats the remote value as a regular expression, not a literal. The
                    // fallback unit's own failure triggers another retry only if its id also
                    // matches the first pattern.
                    loadBannerAd(RemoteConfig.getString(FinalEraseActivity.this, "third_banner"));
                }
            }
        });
        relativeLayout.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);

    }

    /**
     * Does not call super, so whether the screen actually closes is left to adManager.handleBack.
     * The shared bitmap is cleared after that call either way.
     */
    @Override
    public void onBackPressed() {
        adManager.handleBack();
        AppFlags.finalBitmap = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);
        backButton = findViewById(R.id.iv_Back);
        saveButton = findViewById(R.id.iv_save);
        zoomButton = findViewById(R.id.iv_Zoom);
        restoreButton = findViewById(R.id.iv_Restore);
        autoButton = findViewById(R.id.iv_Auto);
        backgroundButton = findViewById(R.id.iv_background);
        manualButton = findViewById(R.id.iv_Manual);
        redoButton = findViewById(R.id.iv_Redo);
        undoButton = findViewById(R.id.iv_Undo);
        rootView = findViewById(R.id.rootview);
        bgButtonsScroll = findViewById(R.id.lyt_bg_buttons);
        offsetLayout = findViewById(R.id.lay_offset_seek);
        radiusSeekBar = findViewById(R.id.radius_seekbar);
        manualOffsetSeekBar = findViewById(R.id.offset_seekbar);
        thresholdLayout = findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        autoOffsetSeekBar = findViewById(R.id.offset_seekbar1);
        transBgButton = findViewById(R.id.iv_bg_trans);
        whiteBgButton = findViewById(R.id.iv_bg_white);
        blackBgButton = findViewById(R.id.iv_bg_black);
        blueBgButton = findViewById(R.id.iv_bg_blue);
        lightBlueBgButton = findViewById(R.id.iv_bg_lightblue);
        yellowBgButton = findViewById(R.id.iv_bg_yellow);
        purpleBgButton = findViewById(R.id.iv_bg_purple);
        greenBgButton = findViewById(R.id.iv_bg_green);
        orangeBgButton = findViewById(R.id.iv_bg_orange);
        lightPinkBgButton = findViewById(R.id.iv_bg_lightpink);
        eraseText = findViewById(R.id.erasetext);
        eraseCircle = findViewById(R.id.erasecircle);
        autoEraseText = findViewById(R.id.autoerasetext);
        autoEraseCircle = findViewById(R.id.autoerasecircle);
        restoreText = findViewById(R.id.restoretext);
        restoreCircle = findViewById(R.id.restorecircle);
        bgText = findViewById(R.id.bgtext);
        bgCircle = findViewById(R.id.bgcircle);
        zoomText = findViewById(R.id.zoomtext);
        zoomCircle = findViewById(R.id.zoomcircle);
        manualImage = findViewById(R.id.image_manual);
        autoImage = findViewById(R.id.image_auto);
        restoreImage = findViewById(R.id.image_restore);
        bgImage = findViewById(R.id.image_bg);
        zoomImage = findViewById(R.id.image_zoom);
        blueBgButton.setOnClickListener(this);
        lightBlueBgButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        transBgButton.setOnClickListener(this);
        whiteBgButton.setOnClickListener(this);
        blackBgButton.setOnClickListener(this);
        yellowBgButton.setOnClickListener(this);
        purpleBgButton.setOnClickListener(this);
        greenBgButton.setOnClickListener(this);
        orangeBgButton.setOnClickListener(this);
        lightPinkBgButton.setOnClickListener(this);
        // Because one listener object serves both offset bars, any state it keeps is shared
        // between the auto and manual offset controls.
        FinalEraseOffsetSeekListener eraseOffsetSeekListener = new FinalEraseOffsetSeekListener(this);
        autoOffsetSeekBar.setOnSeekBarChangeListener(eraseOffsetSeekListener);
        manualOffsetSeekBar.setOnSeekBarChangeListener(eraseOffsetSeekListener);
        radiusSeekBar.setOnSeekBarChangeListener(new FinalEraseRadiusSeekListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new FinalEraseThresholdSeekListener(this));
        bootLayer = findViewById(R.id.bootmlayer);
        mainLayout = findViewById(R.id.main_rel);
        // Posted rather than called directly, so the setup runs on a later turn of the UI loop
        // with this activity, after the view hierarchy is attached.
        mainLayout.post(new FinalEraseSetupTask(this));
        // The first load uses the "third_a_banner" unit, which is the only id that triggers the
        // fallback in onAdFailedToLoad.
        loadBannerAd(RemoteConfig.getString(FinalEraseActivity.this, "third_a_banner"));
        // Starts with manual erase looking selected (label and circle shown, icon hidden),
        // although no editor mode is set here.
        manualImage.setVisibility(View.GONE);
        eraseText.setVisibility(View.VISIBLE);
        eraseCircle.setVisibility(View.VISIBLE);
    }

    /**
     * Every branch returns. The slide-in animation is built on each click but used only by the
     * restore, auto, background and manual branches.
     */
    public void onClick(View v) {
        TranslateAnimation animation;
        // Arguments are fromX, toX, fromY, toY deltas in pixels, so bootLayer slides up from 200
        // px below into place. setFillAfter keeps it at the end position.
        animation = new TranslateAnimation(0, 0.0f, 200, 0.0f);
        switch (v.getId()) {
            // Zoom turns drawing off, sets mode 0 and gives mainLayout a TouchHandler, so touches
            // go there instead of to the editor. The other tool branches pass null to remove it.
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
                maskView.setVisibility(View.GONE);
                editorView.setDrawEnabled(false);
                mainLayout.setOnTouchListener(new TouchHandler());
                editorView.setMODE(0);
                editorView.invalidate();
                return;

            // Restore sets mode 4 with drawing on. It is the only branch that shows maskView, and
            // it shows the offset panel.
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
                maskView.setVisibility(View.VISIBLE);
                // The bar stores offset + 300, so position 300 means offset 0. For example, an
                // offset of -50 puts the bar at 250.
                manualOffsetSeekBar.setProgress(editorView.getOffset() + 300);
                offsetLayout.setVisibility(View.VISIBLE);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                bootLayer.startAnimation(animation);
                editorView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(4);
                editorView.invalidate();
                return;

            // Auto sets mode 2 with drawing on. It shows the threshold panel and syncs the auto
            // offset bar with the same +300 shift.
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
                maskView.setVisibility(View.GONE);
                autoOffsetSeekBar.setProgress(editorView.getOffset() + 300);
                thresholdLayout.setVisibility(View.VISIBLE);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                bootLayer.startAnimation(animation);
                editorView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(2);
                editorView.invalidate();
                return;

            // Background turns drawing off and sets mode 0, like zoom, but keeps the plain touch
            // handling. It shows the swatch row last, after hiding the seek panels.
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
                maskView.setVisibility(View.GONE);
                manualOffsetSeekBar.setProgress(editorView.getOffset() + 300);
                offsetLayout.setVisibility(View.GONE);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                bootLayer.startAnimation(animation);
                editorView.setDrawEnabled(false);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(0);
                editorView.invalidate();
                bgButtonsScroll.setVisibility(View.VISIBLE);
                return;

            case R.id.iv_bg_trans:
                rootView.setBackgroundResource(R.drawable.bg_trans);
                return;

            case R.id.iv_bg_orange:
                rootView.setBackgroundResource(R.drawable.bg_orange);
                return;

            case R.id.iv_bg_lightpink:
                rootView.setBackgroundResource(R.drawable.bg_lightpink);
                return;

            case R.id.iv_bg_green:
                rootView.setBackgroundResource(R.drawable.bg_green);
                return;

            case R.id.iv_bg_purple:
                rootView.setBackgroundResource(R.drawable.bg_purple);
                return;

            case R.id.iv_bg_yellow:
                rootView.setBackgroundResource(R.drawable.bg_yellow);
                return;

            case R.id.iv_bg_white:
                rootView.setBackgroundResource(R.drawable.bg_white);
                return;

            case R.id.iv_bg_black:
                rootView.setBackgroundResource(R.drawable.bg_black);
                return;

            case R.id.iv_bg_lightblue:
                rootView.setBackgroundResource(R.drawable.bg_lightbule);
                return;

            case R.id.iv_bg_blue:
                rootView.setBackgroundResource(R.drawable.bg_bule);
                return;

            // The dialog is modal and cannot be cancelled. The worker posts undo to the UI thread,
            // where the view must be changed, then sleeps 500 ms so the dialog stays visible
            // before being dismissed.
            case R.id.iv_Undo:
                final ProgressDialog progressDialog = ProgressDialog.show(FinalEraseActivity.this, "", getString(R.string.undoing) + "...", true);
                progressDialog.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    editorView.undo();
                                }
                            });
                            // The sleep does not wait for the posted undo to finish; it only holds
                            // the dialog open for a fixed time.
                            Thread.sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                }).start();
                return;

            // Same dialog-and-worker pattern as undo, with the posted work wrapped in RedoTask.
            case R.id.iv_Redo:
                final ProgressDialog redoDialog = ProgressDialog.show(FinalEraseActivity.this, "", getString(R.string.redoing) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new RedoTask(redoDialog)).start();
                return;

            // Manual erase sets mode 1 with drawing on and shows the offset panel. Its visibility
            // settings match the start state set in onCreate.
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
                maskView.setVisibility(View.GONE);
                manualOffsetSeekBar.setProgress(editorView.getOffset() + 300);
                editorView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(1);
                editorView.invalidate();
                offsetLayout.setVisibility(View.VISIBLE);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                bootLayer.startAnimation(animation);
                return;

            // Finishes straight away without going through adManager and without clearing
            // AppFlags.finalBitmap, unlike the system back path.
            case R.id.iv_Back:
                hideSeekLayouts();
                maskView.setVisibility(View.GONE);
                finish();
                return;

            // The bitmap goes into the static AppFlags field before EditActivity starts so the
            // next screen can read it. finish then removes this screen from the back stack.
            case R.id.iv_save:
                hideSeekLayouts();
                bgButtonsScroll.setVisibility(View.GONE);
                AppFlags.finalBitmap = editorView.getFinalBitmap();
                maskView.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), EditActivity.class));
                finish();
                return;

            default:
                return;
        }
    }

    /**
     * The redo worker: ActionRunnable kind 4 reads finalEraseActivity to redo on the editor.
     */
    public class RedoTask implements Runnable {
        /**
         * Holds the outer activity so the ActionRunnable built from this task can reach it.
         */
        public final FinalEraseActivity finalEraseActivity = FinalEraseActivity.this;
        public final ProgressDialog progressDialog;

        public RedoTask(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        public void run() {
            try {
                // Posts the redo work to the UI thread and then, as with undo, only sleeps 500 ms
                // before dismissing the dialog.
                runOnUiThread(new ActionRunnable(this));
                Thread.sleep(500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Hides both seek panels. Each tool branch calls this first and then shows only the panel its
     * mode needs.
     */
    public final void hideSeekLayouts() {
        offsetLayout.setVisibility(View.GONE);
        thresholdLayout.setVisibility(View.GONE);
    }

}
