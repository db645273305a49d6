/*
 * Runs the photo editing screen, which shows the picture from AppFlags.finalBitmap under
 * background, effect, sticker and text tabs and saves the composed frame as a JPEG. onCreate binds
 * every view, fills the background, sticker and filter lists and starts the ad loads; the click
 * handlers all use the views it assigns, so it must run first. loadFilters builds filtered
 * thumbnails into the static FilterRegistry lists and a horizontal filter strip. Text stickers
 * come back through onActivityResult from TextActivity. The edit flags on activeEditor and
 * stickerView are shared by the tab, save and back paths, and each of those paths clears them
 * before it acts.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;
import com.calrelio.indian.app.police_photo_suit.newstickerdata.StickerView;

import base.BaseActivity;

import app.handlers.ActionRunnable;
import app.handlers.DismissClickListener;
import app.handlers.EditActivityClickListener;
import app.handlers.EditInterstitialLoader;
import app.handlers.StickerItemClickListener;

import photo.suit.ui.BackgroundAdapter;
import photo.suit.ui.StickerAdapter;

import e5.ImageLoader;

import listener.EditActivityListener;
import listener.EditListener;

import touch.TouchHandler;

import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import j6.StickerEditor;

import k6.EditStateListener;

import m6.FilterAdapter;

import n6.StickerItem;
import n6.StickerAddTask;

import config.AppFlags;
import config.RemoteConfig;

import p6.CurvePoint;

import q6.EffectGroup;

import r6.BlurEffect;
import r6.BrightnessEffect;
import r6.ContrastEffect;
import r6.SaturationEffect;
import r6.ToneCurveEffect;
import r6.VignetteEffect;

import s6.FilterItem;
import s6.FilterRegistry;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import c.BitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditActivity extends BaseActivity implements EditActivityListener, EditListener, View.OnClickListener {
    /**
     * Assigned in onCreate, so it holds the most recently created EditActivity.
     */
    public static EditActivity instance=null;
    /**
     * Built in onCreate around the sticker grid. The sticker tab shows it, and the background,
     * effect and text tabs dismiss it.
     */
    public Dialog stickerDialog;
    /**
     * Asset paths of the form "bg/<name>", listed in onCreate and handed to BackgroundAdapter. The
     * list stays empty when the folder has no entries or when listing throws.
     */
    public ArrayList<String> bgAssetNames;
    public RecyclerView bgListView;
    public ImageView bgButton, stickerButton, effectButton, textButton,backButton, saveButton;
    public ImageView frameView, closeBgButton;
    /**
     * Static, so it outlives this instance. After a save it holds the crop of the drawn frame, or
     * null when every pixel was transparent.
     */
    public static Bitmap croppedBitmap = null;
    public ImageView frameImageView, bgImageView;
    public ImageView image1View, image2View;
    public ImageView flipButton;
    public StickerAdapter stickerAdapter;
    public FrameLayout frameLayout;
    public FrameLayout mainFrameLayout;
    /**
     * bottomLayout is the container the tabs show and hide; bgLayout and instaFilterLayout are the
     * background and filter panels inside the tab flow.
     */
    public LinearLayout bgLayout, bottomLayout, instaFilterLayout;
    /**
     * Drawable ids in the order the sticker grid receives them. The list is filled once in
     * onCreate and given to StickerAdapter.
     */
    public ArrayList<Integer> stickerResIds = new ArrayList<>();
    /**
     * onClick casts this field to EditStateHolder, so assigning any other EditStateListener
     * implementation here would make those casts throw ClassCastException.
     */
    public EditStateListener controller = new EditStateHolder(this); // Use the nested controller

    /**
     * Created in onCreate and shown by the save path just before ActionRunnable is posted.
     */
    public ProgressDialog progressDialog;

    /**
     * Editor whose inEdit flag clearEditing and clearEditState reset. It can be null, and both
     * methods check for that.
     */
    public StickerEditor activeEditor;
    /**
     * Assigned at the end of onCreate, after loadFilters. Text stickers returned from TextActivity
     * are added to it.
     */
    public StickerView stickerView;
    public ArrayList<View> views = new ArrayList<>();
    /**
     * Each tab has one circle and one label. onClick shows them only for the selected tab and
     * shows the plain icon for the others.
     */
    public ImageView bgBackCircle, effectCircle, stickerCircle, textCircle;
    public TextView bgBackText, effectText, stickerText, textText;
    public RecyclerView instaFilterList;
    /**
     * Filled by loadFilters with the same FilterItem objects held in
     * FilterRegistry.thumbnailItems, then passed to FilterAdapter.
     */
    public ArrayList<FilterItem> filterItems;
    /**
     * Row containers whose clicks reach the same onClick cases as the matching tab icons, through
     * the paired case labels.
     */
    public LinearLayout firstBgLayout, secEffectLayout, thStickerLayout, fourTextLayout;


    /**
     * Resets edit mode on both the active editor and the sticker view, whereas
     * EditStateHolder.clearEditing touches only the editor. The save path calls this just before
     * drawing the frame, so the capture is taken with inEdit false on both.
     */
    public void clearEditState() {
        // Clear state for StickerEditor
        if (activeEditor != null) {
            activeEditor.setInEdit(false);
        }

        // Clear state for StickerView, if applicable
        if (stickerView != null) {
            stickerView.inEdit = false;
            stickerView.invalidate();  // Force a redraw to refresh the state
        }
    }


    /**
     * Adds a "none" entry, then one FilterItem per EffectGroup, filters each scaled thumbnail and
     * binds the result to instaFilterList. onCreate assigns instaFilterList and loads the native
     * library before calling it. A repeat call replaces the static FilterRegistry lists instead of
     * appending to them.
     */
    public final void loadFilters() {
        Bitmap originalThumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.gallryimg);
        Bitmap newb = BitmapFactory.decodeResource(getResources(), R.drawable.gallryimgnone);
        // Both source thumbnails are first reduced to 100x80. The loop below then scales each one again
        // to a square of R.dimen.thumbnail_size, which stretches the 5:4 image.
        originalThumbnail = Bitmap.createScaledBitmap(originalThumbnail, 100, 80, false);
        newb = Bitmap.createScaledBitmap(newb, 100, 80, false);
        if (originalThumbnail == null) {
            return;
        }

        // Reset lists
        FilterRegistry.items = new ArrayList<>();
        // The registry lists are static fields, so replacing them here drops whatever an earlier
        // call put in them.
        FilterRegistry.thumbnailItems = new ArrayList<>();
        filterItems = new ArrayList<>();

        // The none entry is added first, so it sits at index 0 of the registry and of the shown
        // list. Its thumbnail comes from the second drawable rather than from originalThumbnail.
        FilterItem none = new FilterItem();
        none.thumbnail = newb;
        FilterRegistry.items.add(none);

        // Create filter effect groups
        ArrayList<EffectGroup> filters = new ArrayList<>();
        {
            // Strucks Filter Effect
            CurvePoint struckp1 = new CurvePoint(0, 0);
            // Every CurvePoint array in this block starts at (0, 0), ends at (255, 255) and has x
            // values that rise from point to point. The curves differ only in their inner points.
            CurvePoint struckp2 = new CurvePoint(80, 43);
            CurvePoint struckp3 = new CurvePoint(149, 102);
            CurvePoint struckp4 = new CurvePoint(201, 173);
            CurvePoint struckp5 = new CurvePoint(255, 255);

            CurvePoint struckf1 = new CurvePoint(0, 0);
            CurvePoint struckf2 = new CurvePoint(125, 147);
            CurvePoint struckf3 = new CurvePoint(177, 199);
            CurvePoint struckf4 = new CurvePoint(213, 228);
            CurvePoint struckf5 = new CurvePoint(255, 255);

            CurvePoint struckb1 = new CurvePoint(0, 0);
            CurvePoint struckb2 = new CurvePoint(57, 76);
            CurvePoint struckb3 = new CurvePoint(103, 130);
            CurvePoint struckb4 = new CurvePoint(167, 192);
            CurvePoint struckb5 = new CurvePoint(211, 229);
            CurvePoint struckb6 = new CurvePoint(255, 255);

            CurvePoint struckc1 = new CurvePoint(0, 0);
            CurvePoint struckc2 = new CurvePoint(38, 62);
            CurvePoint struckc3 = new CurvePoint(75, 112);
            CurvePoint struckc4 = new CurvePoint(116, 158);
            CurvePoint struckc5 = new CurvePoint(171, 204);
            CurvePoint struckc6 = new CurvePoint(212, 233);
            CurvePoint struckc7 = new CurvePoint(255, 255);

            // Struck fills all four ToneCurveEffect slots with point arrays of five, five, six and
            // seven points. The later curve filters pass null in the slots they leave out.
            EffectGroup struckFilter = new EffectGroup();
            String strucksFilterName = EditActivity.this.getString(R.string.struck);
            ToneCurveEffect struckCurve = new ToneCurveEffect(
                    new CurvePoint[]{struckp1, struckp2, struckp3, struckp4, struckp5},
                    new CurvePoint[]{struckf1, struckf2, struckf3, struckf4, struckf5},
                    new CurvePoint[]{struckb1, struckb2, struckb3, struckb4, struckb5, struckb6},
                    new CurvePoint[]{struckc1, struckc2, struckc3, struckc4, struckc5, struckc6, struckc7});
            struckFilter.effects.add(struckCurve);
            filters.add(struckFilter);

            // Clarendon Filter Effect
            CurvePoint clarredpoint1 = new CurvePoint(0, 0);
            CurvePoint clarredpoint2 = new CurvePoint(56, 68);
            CurvePoint clarredpoint3 = new CurvePoint(196, 206);
            CurvePoint clarredpoint4 = new CurvePoint(255, 255);
            CurvePoint clargreenpoint1 = new CurvePoint(0, 0);
            CurvePoint clargreenpoint2 = new CurvePoint(46, 77);
            CurvePoint clargreenpoint3 = new CurvePoint(160, 200);
            CurvePoint clargreenpoint4 = new CurvePoint(255, 255);
            CurvePoint clarbluepoint1 = new CurvePoint(0, 0);
            CurvePoint clarbluepoint2 = new CurvePoint(33, 86);
            CurvePoint clarbluepoint3 = new CurvePoint(126, 220);
            CurvePoint clarbluepoint4 = new CurvePoint(255, 255);

            String clarendonFilterName = EditActivity.this.getString(R.string.clarendon);
            // Clarendon adds contrast, then brightness, then a curve to its effects list in that
            // order. The arrays named red, green and blue fill the second, third and fourth slots,
            // and the first slot is null.
            EffectGroup clarendonFilter = new EffectGroup(clarendonFilterName);
            ContrastEffect clarendonCrtEffect = new ContrastEffect(1.5f);
            clarendonFilter.effects.add(clarendonCrtEffect);
            BrightnessEffect clarendonBrgtEffect = new BrightnessEffect(-10);
            clarendonFilter.effects.add(clarendonBrgtEffect);
            ToneCurveEffect clarendonCurveEffect = new ToneCurveEffect(null,
                    new CurvePoint[]{clarredpoint1, clarredpoint2, clarredpoint3, clarredpoint4},
                    new CurvePoint[]{clargreenpoint1, clargreenpoint2, clargreenpoint3, clargreenpoint4},
                    new CurvePoint[]{clarbluepoint1, clarbluepoint2, clarbluepoint3, clarbluepoint4}
            );
            clarendonFilter.effects.add(clarendonCurveEffect);
            filters.add(clarendonFilter);

            // Old Man Filter Effect
            String oldmanFilterName = EditActivity.this.getString(R.string.oldman);
            EffectGroup oldmanFilter = new EffectGroup(oldmanFilterName);
            BrightnessEffect oldmanBrgtEffect = new BrightnessEffect(30);
            oldmanFilter.effects.add(oldmanBrgtEffect);
            SaturationEffect oldmanStrnEffect = new SaturationEffect(0.8f);
            oldmanFilter.effects.add(oldmanStrnEffect);
            ContrastEffect oldmanCrtEffect = new ContrastEffect(1.3f);
            oldmanFilter.effects.add(oldmanCrtEffect);
            // BlurEffect is the only effect type in this block that takes the activity, passed
            // here as its Context.
            BlurEffect oldmanBlurEffect = new BlurEffect(EditActivity.this, 100);
            oldmanFilter.effects.add(oldmanBlurEffect);
            VignetteEffect oldmanViEffect = new VignetteEffect(100, 0.2f, 0.2f, 0.1f);
            oldmanFilter.effects.add(oldmanViEffect);
            filters.add(oldmanFilter);

            // Mars Filter Effect
            String marsFilterName = EditActivity.this.getString(R.string.mars);
            EffectGroup marsFilter = new EffectGroup(marsFilterName);
            ContrastEffect marsCrtEffect = new ContrastEffect(1.5f);
            marsFilter.effects.add(marsCrtEffect);
            BrightnessEffect marsBrgtEffect = new BrightnessEffect(10);
            marsFilter.effects.add(marsBrgtEffect);
            filters.add(marsFilter);

            // Rise Filter Effect
            CurvePoint risered1 = new CurvePoint(0, 0);
            CurvePoint risered2 = new CurvePoint(39, 70);
            CurvePoint risered3 = new CurvePoint(150, 200);
            CurvePoint risered4 = new CurvePoint(255, 255);
            CurvePoint risegreen1 = new CurvePoint(0, 0);
            CurvePoint risegreen2 = new CurvePoint(45, 64);
            CurvePoint risegreen3 = new CurvePoint(170, 190);
            CurvePoint risegreen4 = new CurvePoint(255, 255);

            String riseFilterName = EditActivity.this.getString(R.string.rise);
            EffectGroup riseFilter = new EffectGroup(riseFilterName);
            ContrastEffect riseCrtEffect = new ContrastEffect(1.9f);
            riseFilter.effects.add(riseCrtEffect);
            BrightnessEffect riseBrgtEffect = new BrightnessEffect(60);
            riseFilter.effects.add(riseBrgtEffect);
            BlurEffect riseBurEffect = new BlurEffect(EditActivity.this, 200);
            riseFilter.effects.add(riseBurEffect);
            // Rise puts the points named green in the second slot and the points named red in the
            // fourth, with the first and third slots null. April below uses the same point values
            // and slots and differs only in its contrast, brightness and blur arguments.
            ToneCurveEffect riseCurveEffect = new ToneCurveEffect(null,
                    new CurvePoint[]{risegreen1, risegreen2, risegreen3, risegreen4},
                    null,
                    new CurvePoint[]{risered1, risered2, risered3, risered4});
            riseFilter.effects.add(riseCurveEffect);
            filters.add(riseFilter);

            // April Filter Effect
            CurvePoint aprilred1 = new CurvePoint(0, 0);
            CurvePoint aprilred2 = new CurvePoint(39, 70);
            CurvePoint aprilred3 = new CurvePoint(150, 200);
            CurvePoint aprilred4 = new CurvePoint(255, 255);
            CurvePoint aprilgreen1 = new CurvePoint(0, 0);
            CurvePoint aprilgreen2 = new CurvePoint(45, 64);
            CurvePoint aprilgreen3 = new CurvePoint(170, 190);
            CurvePoint aprilgreen4 = new CurvePoint(255, 255);

            String aprilFilterName = EditActivity.this.getString(R.string.april);
            EffectGroup aprilFilter = new EffectGroup(aprilFilterName);
            ContrastEffect aprilCrtEffect = new ContrastEffect(1.5f);
            aprilFilter.effects.add(aprilCrtEffect);
            BrightnessEffect aprilBrgtEffect = new BrightnessEffect(5);
            aprilFilter.effects.add(aprilBrgtEffect);
            BlurEffect aprilBurEffect = new BlurEffect(EditActivity.this, 150);
            aprilFilter.effects.add(aprilBurEffect);
            ToneCurveEffect aprilCurveEffect = new ToneCurveEffect(null,
                    new CurvePoint[]{aprilgreen1, aprilgreen2, aprilgreen3, aprilgreen4},
                    null,
                    new CurvePoint[]{aprilred1, aprilred2, aprilred3, aprilred4});
            aprilFilter.effects.add(aprilCurveEffect);
            filters.add(aprilFilter);

            // Amazon Filter Effect
            CurvePoint amazonblue1 = new CurvePoint(0, 0);
            CurvePoint amazonblue2 = new CurvePoint(11, 40);
            CurvePoint amazonblue3 = new CurvePoint(36, 99);
            CurvePoint amazonblue4 = new CurvePoint(86, 151);
            CurvePoint amazonblue5 = new CurvePoint(167, 209);
            CurvePoint amazonblue6 = new CurvePoint(255, 255);

            String amazonFilterName = EditActivity.this.getString(R.string.amazon);
            EffectGroup amazonFilter = new EffectGroup(amazonFilterName);
            ContrastEffect amazonCrtEffect = new ContrastEffect(1.2f);
            amazonFilter.effects.add(amazonCrtEffect);
            // Amazon's only curve is a six point array in the fourth slot, and it follows a single
            // contrast effect.
            ToneCurveEffect amazonCurveEffect = new ToneCurveEffect(null, null, null,
                    new CurvePoint[]{amazonblue1, amazonblue2, amazonblue3, amazonblue4, amazonblue5, amazonblue6});
            amazonFilter.effects.add(amazonCurveEffect);
            filters.add(amazonFilter);

            // Starlit Filter Effect
            CurvePoint starlitr1 = new CurvePoint(0, 0);
            CurvePoint starlitr2 = new CurvePoint(34, 6);
            CurvePoint starlitr3 = new CurvePoint(69, 23);
            CurvePoint starlitr4 = new CurvePoint(100, 58);
            CurvePoint starlitr5 = new CurvePoint(150, 154);
            CurvePoint starlitr6 = new CurvePoint(176, 196);
            CurvePoint starlitr7 = new CurvePoint(207, 233);
            CurvePoint starlitr8 = new CurvePoint(255, 255);

            EffectGroup starlitFilter = new EffectGroup();
            String starlitFilterName = EditActivity.this.getString(R.string.starlit);
            // Starlit is the only filter whose curve uses the first slot alone, with an eight
            // point array.
            ToneCurveEffect starlitCurve = new ToneCurveEffect(
                    new CurvePoint[]{starlitr1, starlitr2, starlitr3, starlitr4, starlitr5, starlitr6, starlitr7, starlitr8},
                    null, null, null);
            starlitFilter.effects.add(starlitCurve);
            filters.add(starlitFilter);

            // Whisper Filter Effect
            CurvePoint whisperr1 = new CurvePoint(0, 0);
            CurvePoint whisperr2 = new CurvePoint(174, 109);
            CurvePoint whisperr4 = new CurvePoint(255, 255);

            CurvePoint whisperg1 = new CurvePoint(0, 0);
            CurvePoint whisperg2 = new CurvePoint(70, 114);
            CurvePoint whisperg3 = new CurvePoint(157, 145);
            CurvePoint whisperg4 = new CurvePoint(255, 255);

            CurvePoint whisperb1 = new CurvePoint(0, 0);
            CurvePoint whisperb2 = new CurvePoint(109, 138);
            CurvePoint whisperb4 = new CurvePoint(255, 255);

            CurvePoint whisperc1 = new CurvePoint(0, 0);
            CurvePoint whisperc2 = new CurvePoint(113, 152);
            CurvePoint whisperc3 = new CurvePoint(255, 255);

            EffectGroup whisperFilter = new EffectGroup();
            String whisperFilterName = EditActivity.this.getString(R.string.whisper);
            ContrastEffect whisperCrt = new ContrastEffect(1.5f);
            whisperFilter.effects.add(whisperCrt);
            // As in Struck, the point counts differ between slots here: three, four, three and
            // three.
            ToneCurveEffect whisperCurve = new ToneCurveEffect(
                    new CurvePoint[]{whisperr1, whisperr2, whisperr4},
                    new CurvePoint[]{whisperg1, whisperg2, whisperg3, whisperg4},
                    new CurvePoint[]{whisperb1, whisperb2, whisperb4},
                    new CurvePoint[]{whisperc1, whisperc2, whisperc3});
            whisperFilter.effects.add(whisperCurve);
            filters.add(whisperFilter);

            // Lime Filter Effect
            CurvePoint limeb1 = new CurvePoint(0, 0);
            CurvePoint limeb2 = new CurvePoint(165, 114);
            CurvePoint limeb3 = new CurvePoint(255, 255);

            String limeFilterName = EditActivity.this.getString(R.string.lime);
            EffectGroup limeFilter = new EffectGroup();
            ToneCurveEffect limeCurve = new ToneCurveEffect(
                    null, null, null,
                    new CurvePoint[]{limeb1, limeb2, limeb3});
            limeFilter.effects.add(limeCurve);
            filters.add(limeFilter);

            // Haan Filter Effect
            CurvePoint haang1 = new CurvePoint(0, 0);
            CurvePoint haang2 = new CurvePoint(113, 142);
            CurvePoint haang3 = new CurvePoint(255, 255);

            String haanFilterName = EditActivity.this.getString(R.string.haan);
            EffectGroup haanFilter = new EffectGroup(haanFilterName);
            ContrastEffect haanCrtEffect = new ContrastEffect(1.3f);
            haanFilter.effects.add(haanCrtEffect);
            BrightnessEffect haanBrgtEffect = new BrightnessEffect(60);
            haanFilter.effects.add(haanBrgtEffect);
            BlurEffect haanBurEffect = new BlurEffect(EditActivity.this, 200);
            haanFilter.effects.add(haanBurEffect);
            // Haan fills only the third slot, after contrast, brightness and blur.
            ToneCurveEffect haanCurveEffect = new ToneCurveEffect(null, null, new CurvePoint[]{haang1, haang2, haang3}, null);
            haanFilter.effects.add(haanCurveEffect);
            filters.add(haanFilter);

            // Blue Mess Filter Effect
            CurvePoint bluem1 = new CurvePoint(0, 0);
            CurvePoint bluem2 = new CurvePoint(86, 34);
            CurvePoint bluem3 = new CurvePoint(117, 41);
            CurvePoint bluem4 = new CurvePoint(146, 80);
            CurvePoint bluem5 = new CurvePoint(170, 151);
            CurvePoint bluem6 = new CurvePoint(200, 214);
            CurvePoint bluem7 = new CurvePoint(225, 242);
            CurvePoint bluem8 = new CurvePoint(255, 255);

            EffectGroup bluemFilter = new EffectGroup();
            String bluemFilterName = EditActivity.this.getString(R.string.bluemess);
            // Blue Mess adds its curve first and its brightness and contrast after it, the reverse
            // of the order Clarendon uses.
            ToneCurveEffect bluemCurve = new ToneCurveEffect(null, new CurvePoint[]{bluem1, bluem2, bluem3, bluem4, bluem5, bluem6, bluem7, bluem8}, null, null);
            bluemFilter.effects.add(bluemCurve);
            BrightnessEffect bluemBrgtEffect = new BrightnessEffect(30);
            bluemFilter.effects.add(bluemBrgtEffect);
            ContrastEffect bluemCrtEffect = new ContrastEffect(1.0f);
            bluemFilter.effects.add(bluemCrtEffect);
            filters.add(bluemFilter);

            String aDeleeFilterName = this.getString(R.string.adele);
            EffectGroup aDleFilter = new EffectGroup(aDeleeFilterName);
            // Adele, Cruz and Audrey all start with SaturationEffect(-100.0f), while Metropolis
            // below passes -1.0f. Adele has no other effect.
            SaturationEffect aDelStrnEffect = new SaturationEffect(-100.0f);
            aDleFilter.effects.add(aDelStrnEffect);
            filters.add(aDleFilter);

            // Cruz Filter Effect
            String cruzFilterName = EditActivity.this.getString(R.string.cruz);
            EffectGroup cruzFilter = new EffectGroup(cruzFilterName);
            SaturationEffect cruzStrnEffect = new SaturationEffect(-100.0f);
            cruzFilter.effects.add(cruzStrnEffect);
            ContrastEffect cruzCrtEffect = new ContrastEffect(1.3f);
            cruzFilter.effects.add(cruzCrtEffect);
            BrightnessEffect cruzBrgtEffect = new BrightnessEffect(20);
            cruzFilter.effects.add(cruzBrgtEffect);
            filters.add(cruzFilter);

            // Metropolis Filter Effect
            String metropolisFilterName = EditActivity.this.getString(R.string.metropolis);
            EffectGroup metropolisFilter = new EffectGroup(metropolisFilterName);
            SaturationEffect metropolisStrnEffect = new SaturationEffect(-1.0f);
            metropolisFilter.effects.add(metropolisStrnEffect);
            ContrastEffect metropolisCrtEffect = new ContrastEffect(1.7f);
            metropolisFilter.effects.add(metropolisCrtEffect);
            BrightnessEffect metropolisBrgtEffect = new BrightnessEffect(70);
            metropolisFilter.effects.add(metropolisBrgtEffect);
            filters.add(metropolisFilter);

            CurvePoint audreyr1 = new CurvePoint(0, 0);
            CurvePoint audreyr2 = new CurvePoint(124, 138);
            CurvePoint audreyr3 = new CurvePoint(255, 255);

            String audreyFilterName = EditActivity.this.getString(R.string.audrey);
            EffectGroup audreyFilter = new EffectGroup(audreyFilterName);
            SaturationEffect audreyStrnEffect = new SaturationEffect(-100.0f);
            audreyFilter.effects.add(audreyStrnEffect);
            ContrastEffect audreyCrtEffect = new ContrastEffect(1.3f);
            audreyFilter.effects.add(audreyCrtEffect);
            BrightnessEffect audreyBrgtEffect = new BrightnessEffect(20);
            audreyFilter.effects.add(audreyBrgtEffect);
            // Audrey repeats Cruz's saturation, contrast and brightness arguments and adds a three
            // point curve in the second slot.
            ToneCurveEffect audreyTcEffect = new ToneCurveEffect(null, new CurvePoint[]{audreyr1, audreyr2, audreyr3}, null, null);
            audreyFilter.effects.add(audreyTcEffect);
            filters.add(audreyFilter);
        }

        // Create filter items
        for (EffectGroup filter : filters) {
            // One FilterItem is created per group, in the order the groups were added above. After
            // the none entry, the list order therefore follows this block.
            FilterItem item = new FilterItem();
            // All filter items start from the same originalThumbnail object. The next loop replaces
            // each item's reference with the result of apply, instead of drawing into the shared
            // bitmap through this field.
            item.thumbnail = originalThumbnail;
            item.effectGroup = filter;
            FilterRegistry.items.add(item);
        }

        // Apply effect to thumbnails
        for (FilterItem item : FilterRegistry.items) {
            // getDimension returns pixels as a float, and the cast drops the fraction, so 80.6 px
            // gives 80. The value is the same on every pass.
            int size = (int) getResources().getDimension(R.dimen.thumbnail_size);

            // Scaling to size x size turns the 100x80 source into a square; with size 72 it
            // becomes 72x72.
            item.thumbnail = Bitmap.createScaledBitmap(item.thumbnail, size, size, false);
            item.thumbnail = item.effectGroup.apply(item.thumbnail);
            // Items reach thumbnailItems only after filtering, so thumbnailItems and filterItems
            // hold the same objects as items, in the same order.
            FilterRegistry.thumbnailItems.add(item);
        }
        filterItems.addAll(FilterRegistry.thumbnailItems);

        // Replaces the vertical LinearLayoutManager set in onCreate with a horizontal one, so the
        // filter strip scrolls sideways.
        instaFilterList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        instaFilterList.setItemAnimator(new DefaultItemAnimator());
        // FilterAdapter receives filterItems and an ImageLoader built on this activity.
        instaFilterList.setAdapter(new FilterAdapter(this, filterItems, new ImageLoader(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("----reeee",requestCode+"::"+resultCode);

        if (resultCode == RESULT_OK) {
            // data.getData() is read for every OK result before the switch, but case 777 takes its
            // image from TextActivity.croppedBitmap instead.
            Uri uri = data.getData();
            switch (requestCode) {

                // Code 777 matches the startActivityForResult call in the text button case. The
                // image is not in the result Intent but is read from the static
                // TextActivity.croppedBitmap, null when nothing was typed: then no sticker is added.
                case 777: {
                    if (TextActivity.croppedBitmap == null) {
                        break;
                    }
                    final BitmapDrawable addSticker = new BitmapDrawable(getResources(), TextActivity.croppedBitmap);
                    StickerView wrV = stickerView;
                    StickerItem stickerItem = new StickerItem(addSticker);

                    // When isLaidOut reports true for the view, the sticker is added at once.
                    // Otherwise StickerAddTask is posted to the view's message queue and runs
                    // later. Either way the sticker comes from the same StickerItem.
                    if (ViewCompat.isLaidOut(wrV)) {
                        wrV.addSticker(stickerItem, 1);
                    } else {
                        wrV.post(new StickerAddTask(wrV, stickerItem, 1));
                    }
                    StickerView stickerView1 = stickerView;

                    // These lines run right after the add, or right after the post. When the add
                    // was posted, inEdit is therefore set and the view invalidated before
                    // StickerAddTask runs.
                    stickerView1.inEdit = true;
                    stickerView1.invalidate();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
      // super.onBackPressed is not called, so the back key does not finish this activity by
      // itself; what happens next depends on adManager from BaseActivity.
      adManager.showAd();

    }

    /**
     * Inner EditStateListener stored in controller. It reads activeEditor at call time, so it
     * affects whichever editor is active when it is called.
     */
    public class EditStateHolder implements EditStateListener {
        public EditActivity activity;

        public EditStateHolder(EditActivity activity) {
            this.activity = activity;
        }

        /**
         * Leaves stickerView untouched. Callers that also need the sticker view cleared use
         * clearEditState.
         */
        public void clearEditing() {
            if (activity.activeEditor != null) {
                activity.activeEditor.setInEdit(false);
            }
        }
    }

    @Override
    public void onFrameSelected(int position) {
        // The position is ignored. This method only logs a stack trace.
        try {
            getAssets();
            // Always ends in the catch block
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        // Each tab branch sets three views per tab. The selected tab hides its icon and shows its
        // label and circle, and the other tabs show their icon and hide their label and circle.
        // Editing one branch without the others can leave two tabs drawn as selected.
        switch (view.getId()) {

            case R.id.ic_back:
                ((EditStateHolder) controller).clearEditing();
                // finish follows showAd directly here, unlike onBackPressed, which only calls
                // showAd.
                adManager.showAd();
                finish();
                break;

            case R.id.btn_save:
                ((EditStateHolder) controller).clearEditing();
                bottomLayout.setVisibility(View.GONE);

                clearEditState();

                // Create a bitmap with the same dimensions as the frame layout (including transparency)
                Bitmap bitmap = Bitmap.createBitmap(mainFrameLayout.getWidth(), mainFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);

                // Create a canvas and draw the entire content of the frame layout onto the bitmap
                Canvas canvas = new Canvas(bitmap);
                mainFrameLayout.draw(canvas);

                // Determine the crop bounds by finding the non-transparent pixels
                int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        int pixel = bitmap.getPixel(x, y);
                        // The mask keeps only the top byte. For an opaque pixel 0xFF000000, the
                        // shift alone gives -1 through sign extension, and & 0xFF turns that into
                        // 255.
                        int alpha = (pixel >> 24) & 0xFF;

                        // If the pixel is not fully transparent (alpha > 0)
                        if (alpha > 0) {
                            if (x < left) left = x;
                            if (x > right) right = x;
                            if (y < top) top = y;
                            if (y > bottom) bottom = y;
                        }
                    }
                }

                // If the bitmap is not entirely transparent, crop it
                if (right >= left && bottom >= top) {
                    // Width and height add 1 because both bounds are inclusive pixel indices:
                    // right 2 and left 1 give a width of 2.
                    croppedBitmap = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
                } else {
                    // If the entire bitmap is transparent, set croppedBitmap to null
                    croppedBitmap = null;
                }


                Log.v("TAG", "saveImageInCache is called");
                // The file goes into a folder named after app_name at the root of external
                // storage. mkdirs does nothing when that folder already exists.
                File f3 = Environment.getExternalStorageDirectory();
                File dir = new File(f3.getAbsolutePath() + "/" + EditActivity.this.getString(R.string.app_name)); //Creates app specific folder
                dir.mkdirs();
                // File names have one second precision, so two saves within the same second get
                // the same name, and the second write replaces the first file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File fileName = new File(dir, timeStamp + ".jpeg");
                FileOutputStream fos;
                // savedPath is set before the write, so it holds the new path even when the write
                // below fails.
                AppFlags.savedPath = f3.getAbsolutePath() + "/" + EditActivity.this.getString(R.string.app_name) + "/" + fileName.getName();
                Log.d("cache uri=", "file://" + f3.getAbsolutePath() + "/" + EditActivity.this.getString(R.string.app_name) + "/" + fileName);
                try {
                    // When croppedBitmap is null, compress throws a NullPointerException, and the
                    // catch below turns it into the toast.
                    fos = new FileOutputStream(fileName);
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The media scanner broadcast is sent only after flush and close succeed.
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(fileName)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was saved, so Share does not open.
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The progress dialog is shown, then ActionRunnable(this) is posted to a Handler
                // on the current thread's looper to run about 1000 ms later.
                progressDialog.show();
                new Handler().postDelayed(new ActionRunnable(this), 1000);

                break;

            case R.id.bgbtn:
            case R.id.firstbg:
                // Background tab: shows bottomLayout with bgLayout and bgListView, and hides the
                // filter panel and the sticker dialog.
                bgButton.setVisibility(View.GONE);
                bgBackText.setVisibility(View.VISIBLE);
                bgBackCircle.setVisibility(View.VISIBLE);

                effectButton.setVisibility(View.VISIBLE);
                effectText.setVisibility(View.GONE);
                effectCircle.setVisibility(View.GONE);

                stickerButton.setVisibility(View.VISIBLE);
                stickerText.setVisibility(View.GONE);
                stickerCircle.setVisibility(View.GONE);

                textButton.setVisibility(View.VISIBLE);
                textText.setVisibility(View.GONE);
                textCircle.setVisibility(View.GONE);

                ((EditStateHolder) controller).clearEditing();
                bottomLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.VISIBLE);
                stickerDialog.dismiss();
                instaFilterLayout.setVisibility(View.GONE);
                bgListView.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_closebg:
                ((EditStateHolder) controller).clearEditing();
                // Closing the background panel hides only bgLayout. bottomLayout and the tab
                // highlight stay as they were.
                bgLayout.setVisibility(View.GONE);

                break;
            case R.id.sticker:
            case R.id.thsticker:
                bgButton.setVisibility(View.VISIBLE);
                bgBackText.setVisibility(View.GONE);
                bgBackCircle.setVisibility(View.GONE);

                effectButton.setVisibility(View.VISIBLE);
                effectText.setVisibility(View.GONE);
                effectCircle.setVisibility(View.GONE);

                stickerButton.setVisibility(View.GONE);
                stickerText.setVisibility(View.VISIBLE);
                stickerCircle.setVisibility(View.VISIBLE);

                textButton.setVisibility(View.VISIBLE);
                textText.setVisibility(View.GONE);
                textCircle.setVisibility(View.GONE);

                ((EditStateHolder) controller).clearEditing();
                // Sticker tab: hides every bottom panel and shows the sticker dialog, whose grid
                // reports picks through StickerItemClickListener.
                bottomLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                instaFilterLayout.setVisibility(View.GONE);
                bgListView.setVisibility(View.GONE);
                stickerDialog.show();
                break;

            case R.id.textbtn:
            case R.id.fourtext:
                bgButton.setVisibility(View.VISIBLE);
                bgBackText.setVisibility(View.GONE);
                bgBackCircle.setVisibility(View.GONE);

                effectButton.setVisibility(View.VISIBLE);
                effectText.setVisibility(View.GONE);
                effectCircle.setVisibility(View.GONE);

                stickerButton.setVisibility(View.VISIBLE);
                stickerText.setVisibility(View.GONE);
                stickerCircle.setVisibility(View.GONE);

                textButton.setVisibility(View.GONE);
                textText.setVisibility(View.VISIBLE);
                textCircle.setVisibility(View.VISIBLE);

                ((EditStateHolder) controller).clearEditing();
                bottomLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                instaFilterLayout.setVisibility(View.GONE);
                bgListView.setVisibility(View.GONE);
                stickerDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), TextActivity.class);
              // Request code 777 must match the case in onActivityResult, or the typed text never
              // becomes a sticker.
              startActivityForResult(intent, 777);
                break;

            case R.id.effect:
            case R.id.seceffect:
                bgButton.setVisibility(View.VISIBLE);
                bgBackText.setVisibility(View.GONE);
                bgBackCircle.setVisibility(View.GONE);

                effectButton.setVisibility(View.GONE);
                effectText.setVisibility(View.VISIBLE);
                effectCircle.setVisibility(View.VISIBLE);

                stickerButton.setVisibility(View.VISIBLE);
                stickerText.setVisibility(View.GONE);
                stickerCircle.setVisibility(View.GONE);

                textButton.setVisibility(View.VISIBLE);
                textText.setVisibility(View.GONE);
                textCircle.setVisibility(View.GONE);

                // The effect tab toggles. A second tap while the filter panel is visible only
                // hides that panel, leaving bottomLayout visible and the tab highlighted.
                if (instaFilterLayout.getVisibility() != View.VISIBLE) {
                    ((EditStateHolder) controller).clearEditing();
                    bottomLayout.setVisibility(View.VISIBLE);
                    bgLayout.setVisibility(View.GONE);
                    stickerDialog.dismiss();
                    bgListView.setVisibility(View.GONE);
                    instaFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    instaFilterLayout.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Loads an anchored adaptive banner for ad unit s into the adView RelativeLayout. Each call
     * adds a new AdView, so a fallback load leaves two AdViews in that layout.
     */
    public void loadBanner(String s) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        AdView adView = new AdView(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The width in dp is widthPixels / density, truncated; 1080 px at density 3.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.setAdUnitId(s);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adRequest) {
                // matches treats the remote value as a regular expression that must cover all of
                // s. The fallback runs only when s matched second_a_banner, so a failed
                // second_banner load does not retry again unless both remote values match.
                if (s.matches(RemoteConfig.getString(EditActivity.this, "second_a_banner"))) {
                    loadBanner(RemoteConfig.getString(EditActivity.this, "second_banner"));
                }
            }
        });
        relativeLayout.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView adds content, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // loadBanner looks up R.id.adView, so it needs setContentView to have run first.
        loadBanner(RemoteConfig.getString(this, "second_a_banner"));
        String interstitial = RemoteConfig.getString(this, "third_a_interstitial");
        AdRequest.Builder builder = new AdRequest.Builder();
        // The interstitial result goes to EditInterstitialLoader, which also receives the unit id.
        InterstitialAd.load(this, interstitial, new AdRequest(builder), new EditInterstitialLoader(this, interstitial));
        frameLayout = findViewById(R.id.framelayout);
        instance=EditActivity.this;

        frameImageView = findViewById(R.id.img_frame);
        image1View = findViewById(R.id.img1);
        image2View = findViewById(R.id.img2);
        image1View.setOnTouchListener(new TouchHandler());
        image2View.setOnTouchListener(new TouchHandler());

        bgLayout = findViewById(R.id.lyt_bg);
        closeBgButton = findViewById(R.id.iv_closebg);
        bgImageView = findViewById(R.id.bgimageview);
        bgImageView.setBackgroundColor(Color.WHITE);
        flipButton = findViewById(R.id.btn_flip);
        bottomLayout = findViewById(R.id.linearlayout);
        mainFrameLayout = findViewById(R.id.mainframlayout);
        bgListView = findViewById(R.id.bglistview);
        // The bottom panel starts hidden, although the background tab is shown as selected
        // below.
        bottomLayout.setVisibility(View.GONE);
        frameView = findViewById(R.id.frame);

        bgButton = findViewById(R.id.bgbtn);
        stickerButton = findViewById(R.id.sticker);
        textButton = findViewById(R.id.textbtn);
        effectButton = findViewById(R.id.effect);
        backButton = findViewById(R.id.ic_back);
        saveButton = findViewById(R.id.btn_save);

        bgBackText = findViewById(R.id.bgbacktext);
        bgBackCircle = findViewById(R.id.bgbackcircle);
        effectText = findViewById(R.id.effecttext);
        effectCircle = findViewById(R.id.effectcircle);
        stickerText = findViewById(R.id.stickertext);
        stickerCircle = findViewById(R.id.stickercircle);
        textText = findViewById(R.id.texttext);
        textCircle = findViewById(R.id.textcircle);

        firstBgLayout = findViewById(R.id.firstbg);
        secEffectLayout = findViewById(R.id.seceffect);
        thStickerLayout = findViewById(R.id.thsticker);
        fourTextLayout = findViewById(R.id.fourtext);
        firstBgLayout.setOnClickListener(this);
        secEffectLayout.setOnClickListener(this);
        thStickerLayout.setOnClickListener(this);
        fourTextLayout.setOnClickListener(this);
        // The background tab starts drawn as selected: its icon hidden and its label and circle
        // shown. The other tabs keep their layout defaults.
        bgButton.setVisibility(View.GONE);
        bgBackText.setVisibility(View.VISIBLE);
        bgBackCircle.setVisibility(View.VISIBLE);
        // The picture to edit comes from the static AppFlags.finalBitmap, set before this screen
        // starts. BitmapHolder.bitmap refers to the same object.
        frameImageView.setImageBitmap(AppFlags.finalBitmap);
        BitmapHolder.bitmap = AppFlags.finalBitmap;
        frameImageView.setOnTouchListener(new TouchHandler());

        // Taps on the background image go to EditActivityClickListener.
        bgImageView.setOnClickListener(new EditActivityClickListener(EditActivity.this));

        bgAssetNames = new ArrayList<>();

        try {
            // list returns names relative to "bg", so each one gets the "bg/" prefix; "sky.jpg"
            // becomes "bg/sky.jpg".
            CharSequence[] imageNames = getResources().getAssets().list("bg"); // Background images are in the "assets/bg" folder
            if (imageNames != null) {
                for (CharSequence imageName : imageNames) {
                    bgAssetNames.add("bg/" + imageName); // Construct the asset path
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        bgListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        bgListView.setItemAnimator(new DefaultItemAnimator());
        BackgroundAdapter bgAdapter = new BackgroundAdapter(this, bgAssetNames, this);
        bgListView.setAdapter(bgAdapter);

        // The order of these adds is the order StickerAdapter receives, and so the order the grid
        // shows.
        stickerResIds.add(R.drawable.cap1);
        stickerResIds.add(R.drawable.cap2);
        stickerResIds.add(R.drawable.cap4);
        stickerResIds.add(R.drawable.cap5);
        stickerResIds.add(R.drawable.cap6);
        stickerResIds.add(R.drawable.cap7);
        stickerResIds.add(R.drawable.cap8);
        stickerResIds.add(R.drawable.cap9);
        stickerResIds.add(R.drawable.cap10);
        stickerResIds.add(R.drawable.cap11);
        stickerResIds.add(R.drawable.cap12);
        stickerResIds.add(R.drawable.cap13);
        stickerResIds.add(R.drawable.cap14);
        stickerResIds.add(R.drawable.cap15);
        stickerResIds.add(R.drawable.cap16);
        stickerResIds.add(R.drawable.cap17);
        stickerResIds.add(R.drawable.cap18);
        stickerResIds.add(R.drawable.cap19);
        stickerResIds.add(R.drawable.cap20);
        stickerResIds.add(R.drawable.cap21);
        stickerResIds.add(R.drawable.cap22);
        stickerResIds.add(R.drawable.cap23);
        stickerResIds.add(R.drawable.dgun1);
        stickerResIds.add(R.drawable.dgun2);
        stickerResIds.add(R.drawable.dgun3);
        stickerResIds.add(R.drawable.dgun4);
        stickerResIds.add(R.drawable.dgun5);
        stickerResIds.add(R.drawable.dgun6);
        stickerResIds.add(R.drawable.gun1);
        stickerResIds.add(R.drawable.gun2);
        stickerResIds.add(R.drawable.gun3);
        stickerResIds.add(R.drawable.gun4);
        stickerResIds.add(R.drawable.gun5);
        stickerResIds.add(R.drawable.gun6);
        stickerResIds.add(R.drawable.gun7);
        stickerResIds.add(R.drawable.gun8);
        stickerResIds.add(R.drawable.dgun7);
        stickerResIds.add(R.drawable.dgun8);
        stickerResIds.add(R.drawable.str9);
        stickerResIds.add(R.drawable.str10);
        stickerResIds.add(R.drawable.str11);
        stickerResIds.add(R.drawable.str12);
        stickerResIds.add(R.drawable.car3);
        stickerResIds.add(R.drawable.st19);
        stickerResIds.add(R.drawable.st20);
        stickerResIds.add(R.drawable.st21);
        stickerResIds.add(R.drawable.st22);
        stickerResIds.add(R.drawable.st23);
        stickerResIds.add(R.drawable.st24);
        stickerResIds.add(R.drawable.st25);
        stickerResIds.add(R.drawable.st26);
        stickerResIds.add(R.drawable.st27);
        stickerResIds.add(R.drawable.st28);
        stickerResIds.add(R.drawable.st29);
        stickerResIds.add(R.drawable.st30);
        stickerResIds.add(R.drawable.st31);
        stickerResIds.add(R.drawable.st32);
        stickerResIds.add(R.drawable.st33);
        stickerResIds.add(R.drawable.h1);
        stickerResIds.add(R.drawable.h12);
        stickerResIds.add(R.drawable.h22);
        stickerResIds.add(R.drawable.hair5);
        stickerResIds.add(R.drawable.hair6);
        stickerResIds.add(R.drawable.girlhair1);
        stickerResIds.add(R.drawable.girlhair2);
        stickerResIds.add(R.drawable.girlhair3);
        stickerResIds.add(R.drawable.girlhair4);
        stickerResIds.add(R.drawable.girlhair5);
        stickerResIds.add(R.drawable.girlhair6);
        stickerResIds.add(R.drawable.girlhair8);
        stickerResIds.add(R.drawable.girlhair9);
        stickerResIds.add(R.drawable.girlhair10);
        stickerResIds.add(R.drawable.g5);
        stickerResIds.add(R.drawable.g7);
        stickerResIds.add(R.drawable.girlg1);
        stickerResIds.add(R.drawable.girlg2);
        stickerResIds.add(R.drawable.girlg3);
        stickerResIds.add(R.drawable.girlg4);
        stickerResIds.add(R.drawable.girlg6);
        stickerResIds.add(R.drawable.girlg8);
        stickerResIds.add(R.drawable.girlg9);
        stickerResIds.add(R.drawable.girlg10);
        stickerResIds.add(R.drawable.st41);
        stickerResIds.add(R.drawable.st42);
        stickerResIds.add(R.drawable.st43);
        stickerResIds.add(R.drawable.st44);
        stickerResIds.add(R.drawable.st45);
        stickerResIds.add(R.drawable.st46);
        stickerResIds.add(R.drawable.st47);
        stickerResIds.add(R.drawable.st48);
        stickerResIds.add(R.drawable.st49);
        stickerResIds.add(R.drawable.st50);
        stickerResIds.add(R.drawable.st51);
        stickerResIds.add(R.drawable.st52);
        stickerResIds.add(R.drawable.st53);
        stickerResIds.add(R.drawable.st54);
        stickerResIds.add(R.drawable.st55);
        stickerResIds.add(R.drawable.st1);
        stickerResIds.add(R.drawable.st2);
        stickerResIds.add(R.drawable.st3);
        stickerResIds.add(R.drawable.st4);
        stickerResIds.add(R.drawable.st6);
        stickerResIds.add(R.drawable.st8);
        stickerResIds.add(R.drawable.st9);
        stickerResIds.add(R.drawable.st10);
        stickerResIds.add(R.drawable.st11);
        stickerResIds.add(R.drawable.st12);
        stickerResIds.add(R.drawable.st13);
        stickerResIds.add(R.drawable.st14);
        stickerResIds.add(R.drawable.st16);
        stickerResIds.add(R.drawable.st17);
        stickerResIds.add(R.drawable.st18);
        stickerResIds.add(R.drawable.st_1);
        stickerResIds.add(R.drawable.st_2);
        stickerResIds.add(R.drawable.st_3);
        stickerResIds.add(R.drawable.st_4);
        stickerResIds.add(R.drawable.st_5);
        stickerResIds.add(R.drawable.st_6);
        stickerResIds.add(R.drawable.st_7);
        stickerResIds.add(R.drawable.st_8);
        stickerResIds.add(R.drawable.st_9);
        stickerResIds.add(R.drawable.st_10);
        stickerResIds.add(R.drawable.st_11);
        stickerResIds.add(R.drawable.st_12);
        stickerResIds.add(R.drawable.st_13);
        stickerResIds.add(R.drawable.st_14);
        stickerResIds.add(R.drawable.st_15);
        stickerResIds.add(R.drawable.st_16);
        stickerResIds.add(R.drawable.st_17);
        stickerResIds.add(R.drawable.st_18);
        stickerResIds.add(R.drawable.st_19);
        stickerResIds.add(R.drawable.st_20);
        stickerResIds.add(R.drawable.st_21);
        stickerResIds.add(R.drawable.st_22);
        stickerResIds.add(R.drawable.st_23);
        stickerResIds.add(R.drawable.st_24);
        stickerResIds.add(R.drawable.st_25);
        stickerResIds.add(R.drawable.st_26);
        stickerResIds.add(R.drawable.st_27);
        stickerResIds.add(R.drawable.st_28);
        stickerResIds.add(R.drawable.st_29);
        stickerResIds.add(R.drawable.st_30);

        // The sticker dialog has no title and a transparent window background, so only its layout
        // shows, and a touch outside it closes it.
        stickerDialog = new Dialog(EditActivity.this);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.sticker_dialog);

        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stickerDialog.setCanceledOnTouchOutside(true);
        stickerAdapter = new StickerAdapter(EditActivity.this, stickerResIds);

        ImageView btn_close = stickerDialog.findViewById(R.id.ic_close);

        // if button is clicked, close the custom dialog
        btn_close.setOnClickListener(new DismissClickListener(EditActivity.this));

        GridView stickerListView = stickerDialog.findViewById(R.id.gridStickerList);
        stickerListView.setAdapter(stickerAdapter);
        // Grid picks go to StickerItemClickListener, which receives this activity.
        stickerListView.setOnItemClickListener(new StickerItemClickListener(EditActivity.this));
        progressDialog = new ProgressDialog(this);

        // Every view registered here sends its clicks to onClick above.
        frameView.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        closeBgButton.setOnClickListener(this);


        instaFilterLayout = findViewById(R.id.layoutInstaFilter);
        instaFilterList = findViewById(R.id.rvInstaFilter);
        instaFilterList.setHasFixedSize(true);
        // loadFilters replaces this vertical layout manager with a horizontal one.
        instaFilterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The native library is loaded before loadFilters, which applies every effect group to the
        // thumbnails during onCreate.
        System.loadLibrary("NativeImageProcessor");
        loadFilters();

        // stickerView is assigned only after loadFilters. clearEditState checks it for null, so a
        // call before this point clears only activeEditor.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.listener = new StickerView.StickerListener() {
        };
    }
}
