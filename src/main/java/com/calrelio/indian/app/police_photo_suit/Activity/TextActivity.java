/*
 * Lets the user type a caption, style it on a live preview, and return the result as a cropped
 * bitmap. onCreate binds the views, loads the font list and wires the text watcher and three
 * shadow seek bars, which all write the shared color and shadow fields and reapply them to the
 * preview. onClick dispatches on the tapped view's id: the color and shadow tabs open a color
 * picker, the style tab opens a font grid dialog, and the preview tap raises the keyboard. The
 * done tab renders the preview layout into a bitmap, trims it to its non-transparent pixels,
 * stores it in the static croppedBitmap field and finishes with RESULT_OK.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;
import me.grantland.widget.AutofitTextView;

import base.BaseActivity;

import app.handlers.FontLoader;

import photo.suit.ui.FontAdapter;

import java.util.ArrayList;

import colorview.ColorChangeListener;

import colordialog.ColorDialogBuilder;
import colordialog.ColorPickListener;
import colordialog.ConfirmClickListener;
import colordialog.RendererFactory;

public class TextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four tabs (color, shadow, style, done) each own an icon, a label and a circle; onClick
     * shows the label and circle of the tapped tab and only the icon of the other three.
     */
    public LinearLayout colorLayout, doneLayout, shadowLayout, styleLayout;
    public ImageView doneCircle;
    public ImageView doneIcon;
    public ImageView shadowCircle, shadowIcon, styleCircle, styleIcon;
    public ImageView colorCircle;
    public ImageView colorIcon;
    public EditText inputText;
    public TextView colorLabel;
    public TextView doneLabel;
    public TextView shadowLabel;
    public TextView styleLabel;
    /**
     * Written only by the done case just before finish(); it is null when the rendered preview has
     * no pixel with alpha above zero, so a caller reading it after RESULT_OK must handle null.
     */
    public static Bitmap croppedBitmap;
    public RelativeLayout previewLayout;
    public AutofitTextView previewText;
    /**
     * Kept in step with the preview's text color by both color picker callbacks and used to seed
     * the picker's first initial color when the dialog opens.
     */
    public int textColor = Color.parseColor("#FF0000");
    public int shadowColor = Color.parseColor("#000000");
    /**
     * These three start values equal the seek bars' initial progress (3, 2, 2) set in onCreate; if
     * they differ, the first slider move makes the shadow jump.
     */
    public float shadowRadius = 3;
    public float shadowDx = 2;
    public float shadowDy = 2;
    /**
     * Filled once in onCreate in load order; the font dialog's adapter receives this same list, so
     * its grid order follows the addFont calls.
     */
    public ArrayList<Typeface> fontList;
    /**
     * Radius seek bar spans 0 to 20; the two offset bars span 0 to 10; each progress value is
     * copied as a float into its shadow field.
     */
    public SeekBar radiusSeekBar;
    public SeekBar shadowDxSeekBar;
    public SeekBar shadowDySeekBar;

    /**
     * The font dialog's listener: FontClickListener sets the tapped font on the activity's preview
     * and dismisses the dialog.
     */
    public static class FontDialogListener implements FontAdapter.FontSelectionListener {
        /**
         * Kept so the listener can reach both the activity whose preview it styles and the dialog
         * it was created for; a new instance is built each time the style tab opens a dialog.
         */
        public final TextActivity activity;
        public final Dialog dialog;

        /**
         * Takes the current activity and the freshly built font dialog from the style case of
         * onClick.
         */
        public FontDialogListener(TextActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated into a window that
        // already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);


        this.previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);
        this.previewText = (AutofitTextView) findViewById(R.id.tv_preview);
        this.inputText = (EditText) findViewById(R.id.edt_text);
        this.radiusSeekBar =(SeekBar) findViewById(R.id.seekshadow);
        this.shadowDxSeekBar = (SeekBar) findViewById(R.id.seekshadowx);
        this.shadowDySeekBar = (SeekBar) findViewById(R.id.seekshadowy);
        this.colorLayout = (LinearLayout) findViewById(R.id.lyt_color);
        this.shadowLayout = (LinearLayout) findViewById(R.id.lyt_shadow);
        this.styleLayout = (LinearLayout) findViewById(R.id.lyt_style);
        this.doneLayout = (LinearLayout) findViewById(R.id.lyt_done);
        this.colorIcon = (ImageView) findViewById(R.id.iv_color);
        this.colorCircle = (ImageView) findViewById(R.id.colorcircle);
        this.shadowIcon = (ImageView) findViewById(R.id.iv_shadow);
        this.shadowCircle = (ImageView) findViewById(R.id.shadowcircle);
        this.styleIcon = (ImageView) findViewById(R.id.lyt_stylee);
        this.styleCircle = (ImageView) findViewById(R.id.stylecircle);
        this.doneIcon = (ImageView) findViewById(R.id.iv_done);
        this.doneCircle = (ImageView) findViewById(R.id.donecircle);
        this.colorLabel = (TextView) findViewById(R.id.colortext);
        this.shadowLabel = (TextView) findViewById(R.id.shadowtext);
        this.styleLabel = (TextView) findViewById(R.id.styletext);
        this.doneLabel = (TextView) findViewById(R.id.donetext);
        // The activity is the single click listener for the preview and all four tabs; onClick
        // tells them apart by view id.
        this.previewText.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.shadowLayout.setOnClickListener(this);
        this.styleLayout.setOnClickListener(this);
        this.doneLayout.setOnClickListener(this);
        // Applies the default shadow before any text is typed, so the preview already carries the
        // shadow layer when the first character appears.
        this.previewText.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        fontList = new ArrayList<>();
        // Each call passes the shared list, and the fonts end up in the order of these calls, with
        // mixed ttf, TTF and otf asset names used exactly as written.
        FontLoader.addFont(this, "font/f0.ttf", fontList);


        FontLoader.addFont(this, "font/f1.ttf", fontList);
        FontLoader.addFont(this, "font/f2.ttf", fontList);
        FontLoader.addFont(this, "font/f3.TTF", fontList);
        FontLoader.addFont(this, "font/f4.TTF", fontList);
        FontLoader.addFont(this, "font/f5.ttf", fontList);
        FontLoader.addFont(this, "font/f6.ttf", fontList);
        FontLoader.addFont(this, "font/f7.otf", fontList);
        FontLoader.addFont(this, "font/f8.otf", fontList);
        FontLoader.addFont(this, "font/f9.ttf", fontList);
        FontLoader.addFont(this, "font/f10.otf", fontList);
        FontLoader.addFont(this, "font/f11.ttf", fontList);
        FontLoader.addFont(this, "font/f12.ttf", fontList);
        FontLoader.addFont(this, "font/f13.TTF", fontList);
        FontLoader.addFont(this, "font/f14.otf", fontList);
        FontLoader.addFont(this, "font/f15.TTF", fontList);
        FontLoader.addFont(this, "font/f17.ttf", fontList);
        FontLoader.addFont(this, "font/f18.ttf", fontList);
        FontLoader.addFont(this, "font/f19.TTF", fontList);
        FontLoader.addFont(this, "font/f20.TTF", fontList);
        FontLoader.addFont(this, "font/f21.TTF", fontList);
        FontLoader.addFont(this, "font/f22.ttf", fontList);
        FontLoader.addFont(this, "font/f23.TTF", fontList);
        FontLoader.addFont(this, "font/f24.TTF", fontList);
        FontLoader.addFont(this, "font/f25.TTF", fontList);
        FontLoader.addFont(this, "font/f26.ttf", fontList);
        FontLoader.addFont(this, "font/f27.otf", fontList);
        FontLoader.addFont(this, "font/f28.TTF", fontList);
        FontLoader.addFont(this, "font/f29.TTF", fontList);
        FontLoader.addFont(this, "font/f30.TTF", fontList);
        FontLoader.addFont(this, "font/f31.TTF", fontList);
        FontLoader.addFont(this, "font/f32.TTF", fontList);
        FontLoader.addFont(this, "font/f33.ttf", fontList);
        FontLoader.addFont(this, "font/f34.TTF", fontList);
        FontLoader.addFont(this, "font/f35.ttf", fontList);
        FontLoader.addFont(this, "font/f36.TTF", fontList);
        FontLoader.addFont(this, "font/f37.TTF", fontList);
        FontLoader.addFont(this, "font/f38.TTF", fontList);

        this.inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the whole edit text into the preview on every change, then reapplies the
                // shadow from the current fields so the preview keeps the chosen shadow after each
                // edit.
                TextActivity.this.previewText.setText(s.toString());
                TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
            }
        });
        // setProgress runs before the listener is attached, so no progress callback fires for this
        // initial value; shadowRadius keeps its own default of 3.
        this.radiusSeekBar.setMax(20);
        this.radiusSeekBar.setProgress(3);
        this.radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps one to one onto the radius, e.g. slider at 7 gives radius 7.0f;
                // the full shadow layer is rebuilt because setShadowLayer takes all four values
                // together.
                TextActivity.this.shadowRadius = (float) progress;
                TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
            }
        });
        // Offsets range 0 to 10 with no negative values, so with Android's axis directions the
        // shadow can only fall right of and below the text.
        this.shadowDxSeekBar.setMax(10);
        this.shadowDxSeekBar.setProgress(2);
        this.shadowDxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only dx changes here; the radius, dy and color are read back from the fields so
                // the other slider settings are kept.
                TextActivity.this.shadowDx = (float) progress;
                TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
            }
        });
        this.shadowDySeekBar.setMax(10);
        this.shadowDySeekBar.setProgress(2);
        this.shadowDySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the dx bar but for the vertical offset, e.g. progress 5 moves the shadow
                // five units downward.
                TextActivity.this.shadowDy = (float) progress;
                TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab ids, the preview id and a default case are handled; every branch returns, so no case
        // falls through into the next.
        switch (view.getId()) {
            case R.id.lyt_color:
                this.colorIcon.setVisibility(View.GONE);
                this.colorLabel.setVisibility(View.VISIBLE);
                this.colorCircle.setVisibility(View.VISIBLE);
                this.shadowIcon.setVisibility(View.VISIBLE);
                this.shadowLabel.setVisibility(View.GONE);
                this.shadowCircle.setVisibility(View.GONE);
                this.styleIcon.setVisibility(View.VISIBLE);
                this.styleLabel.setVisibility(View.GONE);
                this.styleCircle.setVisibility(View.GONE);
                this.doneIcon.setVisibility(View.VISIBLE);
                this.doneLabel.setVisibility(View.GONE);
                this.doneCircle.setVisibility(View.GONE);
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(TextActivity.this);
                colorDialog.dialogBuilder.setTitle("Choose color");
                // Opens the picker on the current text color so repeat visits start from the last
                // choice.
                colorDialog.initialColors[0] = this.textColor;
                colorDialog.pickerView.setRenderer(RendererFactory.getRenderer(2));
                colorDialog.pickerView.setDensity(12);
                // The live listener recolors the preview and updates textColor while the user
                // drags; because the cancel handler is empty, cancelling keeps the last color the
                // picker reported.
                colorDialog.pickerView.colorChangedListeners.add(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        TextActivity.this.previewText.setTextColor(color);
                        TextActivity.this.textColor = color;
                    }
                });
                // On ok the picked color is applied again through ConfirmClickListener, which
                // wraps the dialog builder and the pick callback.
                colorDialog.dialogBuilder.setPositiveButton("ok", new ConfirmClickListener(colorDialog, new ColorPickListener() {
                    @Override
                    public void onColorPicked(DialogInterface dialogInterface, int color, Integer[] allColors) {
                        TextActivity.this.previewText.setTextColor(color);
                        TextActivity.this.textColor = color;
                    }
                }));
                colorDialog.dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                // The dialog is built and shown without waiting; the method returns at once and
                // all further effect comes from the listeners above.
                colorDialog.build().show();
                return;
            case R.id.lyt_done:
                this.colorIcon.setVisibility(View.VISIBLE);
                this.colorLabel.setVisibility(View.GONE);
                this.colorCircle.setVisibility(View.GONE);
                this.shadowIcon.setVisibility(View.VISIBLE);
                this.shadowLabel.setVisibility(View.GONE);
                this.shadowCircle.setVisibility(View.GONE);
                this.styleIcon.setVisibility(View.VISIBLE);
                this.styleLabel.setVisibility(View.GONE);
                this.styleCircle.setVisibility(View.GONE);
                this.doneIcon.setVisibility(View.GONE);
                this.doneLabel.setVisibility(View.VISIBLE);
                this.doneCircle.setVisibility(View.VISIBLE);

                RelativeLayout relativeLayout = this.previewLayout;
                // ARGB_8888 keeps an alpha channel, which the transparency scan below relies on;
                // the preview layout must already have a non-zero size, since Bitmap.createBitmap
                // rejects zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Draws the preview layout with all its children into the new bitmap, so the
                // capture holds the text with its current color, font and shadow.
                relativeLayout.draw(new Canvas(bitmap));
                // Crop the rendered preview to the bounds of its non-transparent pixels
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Minimums start past the far edge and maximums at -1, so if no pixel is found the
                // maximums stay below the minimums and the check below yields null.
                int minX = width;
                int maxX = -1;
                int maxY = -1;
                int minY = height;
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        // Shifts out the alpha byte; the & 255 is needed because >> sign-extends,
                        // e.g. 0x80FF0000 >> 24 gives 0xFFFFFF80, masked to 128, which counts as
                        // visible.
                        if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                            if (x < minX) {
                                minX = x;
                            }
                            if (x > maxX) {
                                maxX = x;
                            }
                            if (y < minY) {
                                minY = y;
                            }
                            if (y > maxY) {
                                maxY = y;
                            }
                        }
                    }
                }
                // Bounds are inclusive, hence the +1: visible pixels spanning x 10..49 and y 5..24
                // give a 40 by 20 crop starting at (10, 5).
                croppedBitmap = (maxX < minX || maxY < minY) ? null : Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                // The result itself travels through the static croppedBitmap field, not through
                // the Intent extras.
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            case R.id.lyt_shadow:
                this.colorIcon.setVisibility(View.VISIBLE);
                this.colorLabel.setVisibility(View.GONE);
                this.colorCircle.setVisibility(View.GONE);
                this.shadowIcon.setVisibility(View.GONE);
                this.shadowLabel.setVisibility(View.VISIBLE);
                this.shadowCircle.setVisibility(View.VISIBLE);
                this.styleIcon.setVisibility(View.VISIBLE);
                this.styleLabel.setVisibility(View.GONE);
                this.styleCircle.setVisibility(View.GONE);
                this.doneIcon.setVisibility(View.VISIBLE);
                this.doneLabel.setVisibility(View.GONE);
                this.doneCircle.setVisibility(View.GONE);
                // Same flow as the color tab, but seeded with and writing to shadowColor, and
                // rebuilding the whole shadow layer on each change.
                ColorDialogBuilder shadowDialog = new ColorDialogBuilder(TextActivity.this);
                shadowDialog.dialogBuilder.setTitle("Choose color");
                shadowDialog.initialColors[0] = this.shadowColor;
                shadowDialog.pickerView.setRenderer(RendererFactory.getRenderer(2));
                shadowDialog.pickerView.setDensity(12);
                shadowDialog.pickerView.colorChangedListeners.add(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // The field is updated before setShadowLayer reads it back, so the preview
                        // shows the color just dragged to; cancelling again keeps the last
                        // reported color.
                        TextActivity.this.shadowColor = color;
                        TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
                    }
                });
                shadowDialog.dialogBuilder.setPositiveButton("ok", new ConfirmClickListener(shadowDialog, new ColorPickListener() {
                    @Override
                    public void onColorPicked(DialogInterface dialogInterface, int color, Integer[] allColors) {
                        TextActivity.this.shadowColor = color;
                        TextActivity.this.previewText.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowDx, TextActivity.this.shadowDy, TextActivity.this.shadowColor);
                    }
                }));
                shadowDialog.dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                shadowDialog.build().show();
                return;
            case R.id.lyt_style:
                this.colorIcon.setVisibility(View.VISIBLE);
                this.colorLabel.setVisibility(View.GONE);
                this.colorCircle.setVisibility(View.GONE);
                this.shadowIcon.setVisibility(View.VISIBLE);
                this.shadowLabel.setVisibility(View.GONE);
                this.shadowCircle.setVisibility(View.GONE);
                this.styleIcon.setVisibility(View.GONE);
                this.styleLabel.setVisibility(View.VISIBLE);
                this.styleCircle.setVisibility(View.VISIBLE);
                this.doneIcon.setVisibility(View.VISIBLE);
                this.doneLabel.setVisibility(View.GONE);
                this.doneCircle.setVisibility(View.GONE);
                // A new dialog is built on every style tap; a transparent window background lets
                // the layout's own shape show, and taps outside do not close it.
                final Dialog dialog = new Dialog(this, R.style.MyDialog2);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.font_dialog);
                ((ImageView) dialog.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvFonts);
                // Fonts show in a three-column grid; setHasFixedSize tells the RecyclerView that
                // item changes do not alter its own size.
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                recyclerView.setHasFixedSize(true);
                // The adapter gets the application context, the shared font list and a listener
                // holding this activity and the dialog to dismiss.
                FontAdapter fontAdapter = new FontAdapter(getApplicationContext(), this.fontList, new FontDialogListener(this, dialog));
                recyclerView.setAdapter(fontAdapter);
                dialog.show();
                return;
            case R.id.tv_preview:
                // Tapping the preview moves focus to the edit text and asks for the soft keyboard,
                // so the user can edit the caption by tapping the text itself.
                this.inputText.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.inputText, InputMethodManager.SHOW_IMPLICIT);
                return;
            // Any other id is ignored.
            default:
                return;
        }
    }
}
