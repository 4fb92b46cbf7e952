/*
 * An Android screen for cutting a subject out of a photo. It reads the bitmap in
 * Photokindlecuter10.selectedBitmap, scales it to fit the tool panel and hands it to a MaskView,
 * where the user picks auto, erase, restore, lasso or zoom tools. onCreate binds views and
 * listeners, then posts setupCanvas so the panel has its laid-out size before the image is scaled.
 * onClick switches the MaskView mode and the panels, and the seek bar listeners push offset,
 * radius and threshold into that same MaskView. Undo and redo run on the UI thread while a
 * short-lived progress dialog is shown, and saving stores the final bitmap in the static
 * previewBitmap before starting Photokindlecuter6.
 */
package com.aldevel.WildAnimal.Photo.Frame.photocuter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldevel.WildAnimal.Photo.Frame.R;

import imaging.cutout.ActionHandler;
import imaging.cutout.CancelButtonListener;
import imaging.cutout.ConfirmButtonListener;
import imaging.cutout.MaskView;
import imaging.cutout.UndoRedoHandler;
import imaging.cutout.ZoomTouchHandler;
import imaging.utils.BitmapUtils;

public class Photokindlecuter5 extends Activity implements View.OnClickListener {

    /**
     * Set from rsView.getFinalBitmap() just before Photokindlecuter6 starts and this activity
     * finishes. It is static, so it stays reachable after this instance is gone.
     */
    public static Bitmap previewBitmap;
    public ImageButton eraseButton;
    public Animation animationinns;
    public Animation animationouts;
    public ImageButton zoomButton;

    public SeekBar radiusSeekBar;
    public ImageButton autoButton;
    public RelativeLayout bottompaneltwo;
    public RelativeLayout bottpanel;
    public RelativeLayout cutpanel;
    public RelativeLayout discardpanel;
    public LinearLayout brushBarsLayout;
    public ImageButton saveButton;
    public ImageButton openPanelButton;
    public ImageButton redoButton;
    public ImageButton undoButton;
    /**
     * Image view whose bitmap the six background buttons replace with a decoded drawable.
     */
    public ImageView myvipewevie;
    public SeekBar thresholdSeekBar;
    public MaskView rsView;
    /**
     * Null until setupCanvas runs from the posted CanvasSetupTask. onClick and the seek bar
     * listeners check for null before using it.
     */
    public ImageButton backgroundButton;
    public RelativeLayout toolbarpanel;
    public RelativeLayout toolpanel;
    public RelativeLayout closePanelArea;
    public RelativeLayout lassoActionPanel;
    public RelativeLayout seekBarPanel;
    public ImageButton lassoButton;
    public ImageButton restoreButton;
    public ImageButton bgButtonTransparent;
    public ImageButton bgButtonSecond;
    public ImageButton bgButtonThird;
    public ImageButton bgButtonFourth;
    public ImageButton bgButtonFifth;
    public ImageButton bgButtonSixth;
    public TextView undoCountText;
    public TextView redoCountText;
    public SeekBar brushOffsetSeekBar;
    public SeekBar autoOffsetSeekBar;
    public SeekBar lassoOffsetSeekBar;
    public TextView modeLabel;
    public LinearLayout autoBarsLayout;
    public LinearLayout lassoBarsLayout;
    /**
     * Screen height in pixels minus BitmapUtils.dpToPx(this, 120). It is the target height for
     * decoding backgrounds and for scaling the preview thumbnail.
     */
    public int he;
    /**
     * Six mode frames in this fixed order: auto, erase, restore, lasso, zoom, save. selectMode
     * matches a frame by id and highlights the colorsviewsd entry at the same index, so both
     * arrays must keep the same order.
     */
    public View[] borders = new View[6];
    public View[] colorsviewsd = new View[6];
    public ImageView previewView;
    /**
     * Full screen width in pixels. It is the target width for background decoding and thumbnail
     * scaling.
     */
    public int sw;

    /**
     * Runs setupCanvas after the tool panel has been laid out. Before layout, getWidth and
     * getHeight return zero, so the image could not be scaled to the panel.
     */
    public class CanvasSetupTask implements Runnable {
        @Override
        public void run() {
            Photokindlecuter5.this.setupCanvas();
        }
    }

    /**
     * One instance serves all three offset seek bars. The offset is progress minus 150, so a
     * progress of 500 sets an offset of 350. selectMode writes getOffset() + 150 back into the
     * active bar, so the bar and the view stay in step.
     */
    public class OffsetListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            // The bars can be moved before the posted setup has created the MaskView, so updates
            // are dropped until it exists.
            if (Photokindlecuter5.this.rsView != null) {
                Photokindlecuter5.this.rsView.setOffset(arg1 - 150);
                Photokindlecuter5.this.rsView.invalidate();
            }
        }
    }

    /**
     * The radius is progress plus 2, so it never drops below 2. The progress of 18 set in
     * setupCanvas gives a radius of 20.
     */
    public class RadiusListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            if (Photokindlecuter5.this.rsView != null) {
                Photokindlecuter5.this.rsView.setRadius(arg1 + 2);
                Photokindlecuter5.this.rsView.invalidate();
            }
        }
    }

    /**
     * Works only when the finger lifts, so the mask is recomputed once per drag and not on every
     * step. A call to setProgress from code reaches only the empty onProgressChanged, so it never
     * changes the MaskView threshold.
     */
    public class ThresholdListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            if (Photokindlecuter5.this.rsView != null) {
                // The threshold is progress plus 10. For example, a drag that ends at 20 sets a
                // threshold of 30.
                Photokindlecuter5.this.rsView.setThreshold(arg0.getProgress() + 10);
                MaskView workingView = Photokindlecuter5.this.rsView;
                // A new MaskTask starts only when there is an auto selection to recompute and no
                // task is running. isProcessing is set before execute, so a second drag in the
                // meantime does not start an overlapping task.
                if (workingView.autoSelection != null && !workingView.isProcessing) {
                    workingView.isProcessing = true;
                    workingView.new MaskTask(MaskView.magicMode).execute();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags come before setContentView, because a window
        // feature can't be requested after content is set.
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kindlelayout81);
        this.animationinns = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animationupsd);
        this.animationouts = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animationons);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animationscks);
        this.bottpanel = (RelativeLayout) findViewById(R.id.relatviewpngviews);
        this.lassoActionPanel = (RelativeLayout) findViewById(R.id.layoutrelatview);
        this.seekBarPanel = (RelativeLayout) findViewById(R.id.relativskbarview);
        this.toolpanel = (RelativeLayout) findViewById(R.id.relatouysd);
        this.autoBarsLayout = (LinearLayout) findViewById(R.id.skarliynervie);
        this.brushBarsLayout = (LinearLayout) findViewById(R.id.linouterview);
        this.lassoBarsLayout = (LinearLayout) findViewById(R.id.lasoolinyervie);
        this.cutpanel = (RelativeLayout) findViewById(R.id.cutlayotusd);
        this.discardpanel = (RelativeLayout) findViewById(R.id.oustviewraltview);
        this.undoButton = (ImageButton) findViewById(R.id.undobuttons);
        this.redoButton = (ImageButton) findViewById(R.id.redonbutons);
        this.openPanelButton = (ImageButton) findViewById(R.id.oputos);
        this.bottompaneltwo = (RelativeLayout) findViewById(R.id.upbuttoralrie);
        this.toolbarpanel = (RelativeLayout) findViewById(R.id.reladineview);
        this.closePanelArea = (RelativeLayout) findViewById(R.id.reladdons);
        this.autoButton = (ImageButton) findViewById(R.id.buttoauot);
        this.eraseButton = (ImageButton) findViewById(R.id.buttonearse);
        this.restoreButton = (ImageButton) findViewById(R.id.buttonrestoreview);
        this.lassoButton = (ImageButton) findViewById(R.id.lassobuton);
        this.zoomButton = (ImageButton) findViewById(R.id.buttonrels);
        this.saveButton = (ImageButton) findViewById(R.id.svaebuttons);
        this.backgroundButton = (ImageButton) findViewById(R.id.bgbuttonview);
        this.bgButtonTransparent = (ImageButton) findViewById(R.id.trabnspernview);
        this.bgButtonSecond = (ImageButton) findViewById(R.id.buttonseocnd);
        this.bgButtonThird = (ImageButton) findViewById(R.id.thriebuttons);
        this.bgButtonFourth = (ImageButton) findViewById(R.id.fourbutons);
        this.bgButtonFifth = (ImageButton) findViewById(R.id.fivebutton);
        this.bgButtonSixth = (ImageButton) findViewById(R.id.seixbuttons);
        this.myvipewevie = (ImageView) findViewById(R.id.imgtranprents);
        this.undoCountText = (TextView) findViewById(R.id.textundovs);
        this.redoCountText = (TextView) findViewById(R.id.rdundotxtview);
        this.openPanelButton.setOnClickListener(this);
        this.closePanelArea.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo stay disabled until the MaskView has history; setupCanvas installs an
        // UndoRedoHandler that later receives their state.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.bgButtonTransparent.setOnClickListener(this);
        this.bgButtonSecond.setOnClickListener(this);
        this.bgButtonThird.setOnClickListener(this);
        this.bgButtonFourth.setOnClickListener(this);
        this.bgButtonFifth.setOnClickListener(this);
        this.bgButtonSixth.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);
        this.autoButton.setOnClickListener(this);
        this.lassoButton.setOnClickListener(this);
        this.restoreButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.cutpanel.setOnClickListener(this);
        this.discardpanel.setOnClickListener(this);
        this.borders[0] = findViewById(R.id.auotlayotus);
        this.borders[1] = findViewById(R.id.earsrelatviie);
        this.borders[2] = findViewById(R.id.rstorelatvis);
        this.borders[3] = findViewById(R.id.lassorealtviiew);
        this.borders[4] = findViewById(R.id.zoolayotus);
        this.borders[5] = findViewById(R.id.savelayouts);
        this.colorsviewsd[0] = findViewById(R.id.auoratlview);
        this.colorsviewsd[1] = findViewById(R.id.manulrelativew);
        this.colorsviewsd[2] = findViewById(R.id.restoreraltview);
        this.colorsviewsd[3] = findViewById(R.id.extracraltview);
        this.colorsviewsd[4] = findViewById(R.id.zoomraltvewi);
        this.colorsviewsd[5] = findViewById(R.id.relalyut);
        this.brushOffsetSeekBar = (SeekBar) findViewById(R.id.skabrview);
        this.autoOffsetSeekBar = (SeekBar) findViewById(R.id.sktxiew);
        this.lassoOffsetSeekBar = (SeekBar) findViewById(R.id.skabrvies);
        // A single listener instance is shared, because all three bars map progress to an offset
        // in the same way.
        OffsetListener offsetListener = new OffsetListener();
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        this.lassoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.skatextview);
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusListener());
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.skbarvies);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdListener());
        this.modeLabel = (TextView) findViewById(R.id.tnmars);
        getSharedPreferences("MyPrefs", MODE_PRIVATE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int heightPixels = displaymetrics.heightPixels;
        this.sw = displaymetrics.widthPixels;
        // Space is reserved below the backgrounds for the toolbars, so decoded backgrounds are
        // sized to the remaining height.
        this.he = heightPixels - BitmapUtils.dpToPx(this, 120);
        // post queues the setup behind the first layout pass of toolpanel. The MaskView fields are
        // therefore null during onCreate and for any click that arrives before the setup runs.
        this.toolpanel.post(new CanvasSetupTask());
    }

    @SuppressLint({"NewApi"})
    public final void setupCanvas() {
        // A fresh MaskView and preview view are created on each call. They replace whatever
        // toolpanel held, because removeAllViews runs below.
        this.rsView = new MaskView(this);
        this.previewView = new ImageView(this);
        try {
            // If selectedBitmap is null, or the panel has a zero size, the scaling throws. The
            // catch prints the error, and the code after the try still attaches the empty MaskView
            // and preview.
            Bitmap b = Photokindlecuter10.selectedBitmap;
            int wr = this.toolpanel.getWidth();
            int hr = this.toolpanel.getHeight();
            float wd = (float) wr;
            float he = (float) hr;
            float bw = (float) b.getWidth();
            float bh = (float) b.getHeight();
            float rat1 = bw / bh;
            float rat2 = bh / bw;
            // Fit the source image into the drawing area while keeping its aspect ratio
            if (bw > wd) {
                float scaledHe = rat2 * wd;
                if (scaledHe > he) {
                    wd = he * rat1;
                } else {
                    he = scaledHe;
                }
            } else if (bh > he) {
                float scaledWd = rat1 * he;
                if (scaledWd > wd) {
                    he = wd * rat2;
                } else {
                    wd = scaledWd;
                }
            } else if (rat1 > 0.75f) {
                he = wd * rat2;
            } else if (rat2 > 1.5f) {
                wd = he * rat1;
            } else {
                he = wd * rat2;
            }
            // Passing false turns off bilinear filtering, so scaling takes the nearest pixels
            // without smoothing.
            Bitmap actimg = Bitmap.createScaledBitmap(b, (int) wd, (int) he, false);
            this.rsView.setImageBitmap(actimg);
            this.previewView.setImageBitmap(makePreviewThumb(actimg));
            // Touch is off and the mode is 0 until the user picks a tool in onClick.
            this.rsView.setTouchEnabled(false);
            this.rsView.setMODE(0);
            this.rsView.invalidate();
            // This calls OffsetListener, which sets the MaskView offset to 500 - 150 = 350.
            this.brushOffsetSeekBar.setProgress(500);
            // RadiusListener turns 18 into a brush radius of 20.
            this.radiusSeekBar.setProgress(18);
            // This only moves the bar. ThresholdListener changes the threshold only when a drag
            // stops.
            this.thresholdSeekBar.setProgress(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.paitntrnrelativew);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF);
        // The scale is reset because zoom mode lets ZoomTouchHandler drive toolpanel. selectMode
        // later passes toolpanel.getScaleX() to the MaskView.
        this.toolpanel.removeAllViews();
        this.toolpanel.setScaleX(1.0f);
        this.toolpanel.setScaleY(1.0f);
        // Children draw in the order they are added, so the preview sits underneath the MaskView.
        this.toolpanel.addView(this.previewView);
        this.toolpanel.addView(this.rsView);
        rl.setLayoutParams(layoutParams);
        this.rsView.invalidate();
        // The preview is shown only in restore mode, by selectMode.
        this.previewView.setVisibility(View.GONE);
        // Both handlers get the activity and are attached after the view exists. The undo and redo
        // tasks in onClick cast undoRedoListener to UndoRedoHandler, so this must stay that type.
        this.rsView.setUndoRedoListener(new UndoRedoHandler(this));
        this.rsView.setActionListener(new ActionHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 224:
                // For request 224, success is passed back to the caller and this
                // screen closes. Any other result is ignored.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint({"ShowToast", "InlinedApi"})
    public void onClick(View v) {
        // Clicks can arrive before the posted setup has created the MaskView. This check prevents
        // a NullPointerException in every case below.
        if (this.rsView == null) {
            Toast.makeText(this, "Please import image!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The mode cases follow one pattern. Each hides the background panel, highlights the tool,
        // routes touches to the MaskView by clearing toolpanel's touch listener, and sets the
        // MaskView mode. A click from the tool's colorsviewsd entry keeps the slide-up panel open;
        // the other ids close it.
        switch (v.getId()) {
            case R.id.auoratlview:
            case R.id.buraltviews:
            case R.id.buttoauot:
                this.bottpanel.setVisibility(View.GONE);
                selectMode(R.id.auotlayotus);
                this.rsView.setTouchEnabled(true);
                this.toolpanel.setOnTouchListener(null);
                this.rsView.setMODE(MaskView.AUTO);
                this.rsView.invalidate();
                if (v.getId() != R.id.auoratlview) {
                    setPanelVisibility(false);
                    return;
                }
                return;
            // Opening or closing the background chooser also hides the brush, auto and lasso bars,
            // so only one panel uses the bottom area.
            case R.id.bgbuttonview:
                this.brushBarsLayout.setVisibility(View.GONE);
                this.lassoActionPanel.setVisibility(View.GONE);
                this.autoBarsLayout.setVisibility(View.GONE);
                // Toggles between GONE and VISIBLE. An INVISIBLE panel is left as it is.
                if (this.bottpanel.getVisibility() == View.GONE) {
                    this.bottpanel.setVisibility(View.VISIBLE);
                    return;
                } else if (this.bottpanel.getVisibility() == View.VISIBLE) {
                    this.bottpanel.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
            case R.id.buttonearse:
            case R.id.manulrelativew:
            case R.id.sereaserealview:
                this.bottpanel.setVisibility(View.GONE);
                selectMode(R.id.earsrelatviie);
                this.rsView.setTouchEnabled(true);
                this.toolpanel.setOnTouchListener(null);
                this.rsView.setMODE(MaskView.ERASE);
                this.rsView.invalidate();
                if (v.getId() != R.id.manulrelativew) {
                    setPanelVisibility(false);
                    return;
                }
                return;
            // Zoom gives the touches to toolpanel through ZoomTouchHandler and turns off MaskView
            // touch, so gestures scale the panel instead of editing the mask. selectMode skips
            // updateScale for this mode.
            case R.id.buttonrels:
            case R.id.zoomraltvewi:
            case R.id.zoomrealtiviw:
                this.bottpanel.setVisibility(View.GONE);
                this.rsView.setTouchEnabled(false);
                this.toolpanel.setOnTouchListener(new ZoomTouchHandler());
                selectMode(R.id.zoolayotus);
                this.rsView.setMODE(0);
                this.rsView.invalidate();
                if (v.getId() != R.id.zoomraltvewi) {
                    setPanelVisibility(false);
                    return;
                }
                return;
            case R.id.buttonrestoreview:
            case R.id.restoreraltview:
            case R.id.restorrlatview:
                this.bottpanel.setVisibility(View.GONE);
                selectMode(R.id.rstorelatvis);
                this.rsView.setTouchEnabled(true);
                this.toolpanel.setOnTouchListener(null);
                this.rsView.setMODE(MaskView.RESTORE);
                this.rsView.invalidate();
                if (v.getId() != R.id.restoreraltview) {
                    setPanelVisibility(false);
                    return;
                }
                return;
            // Each background button clears the old bitmap before decoding the new one, sampled to
            // the sw by he area.
            case R.id.buttonseocnd:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn6, this.sw, this.he));
                return;
            // The cut and discard panels both call cropLasso, with true here and false for
            // oustviewraltview. Both keep the lasso action panel visible and stop any animation
            // running on the two panels.
            case R.id.cutlayotusd:
                this.bottpanel.setVisibility(View.GONE);
                this.lassoActionPanel.setVisibility(View.VISIBLE);
                this.rsView.cropLasso(true);
                this.cutpanel.clearAnimation();
                this.discardpanel.clearAnimation();
                return;
            case R.id.extracraltview:
            case R.id.lassobuton:
            case R.id.selaoorelatiview:
                this.bottpanel.setVisibility(View.GONE);
                this.lassoActionPanel.setVisibility(View.VISIBLE);
                selectMode(R.id.lassorealtviiew);
                this.rsView.setTouchEnabled(true);
                this.toolpanel.setOnTouchListener(null);
                this.rsView.setMODE(MaskView.LASSO);
                this.rsView.invalidate();
                if (v.getId() != R.id.extracraltview) {
                    setPanelVisibility(false);
                    return;
                }
                return;
            case R.id.fivebutton:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn5, this.sw, this.he));
                // Only this background button also changes backgroundButton's own background
                // resource.
                this.backgroundButton.setBackgroundResource(R.drawable.bgchangetreanspertn3);
                return;
            case R.id.fourbutons:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn1, this.sw, this.he));
                return;
            case R.id.oputos:
                this.bottpanel.setVisibility(View.GONE);
                setPanelVisibility(true);
                return;
            case R.id.oustviewraltview:
                this.bottpanel.setVisibility(View.GONE);
                this.lassoActionPanel.setVisibility(View.VISIBLE);
                this.rsView.cropLasso(false);
                this.cutpanel.clearAnimation();
                this.discardpanel.clearAnimation();
                return;
            // Redo itself runs on the UI thread through runOnUiThread. The background thread then
            // sleeps 500 ms before it dismisses the non-cancelable dialog, so the dialog stays up
            // for about half a second.
            case R.id.redonbutons:
                this.bottpanel.setVisibility(View.GONE);
                final ProgressDialog ringProgressDialog = new ProgressDialog(this, 2);
                ringProgressDialog.setTitle("Please Wait");
                ringProgressDialog.setMessage("Redoing...");
                ringProgressDialog.setIndeterminate(false);
                ringProgressDialog.setCancelable(false);
                ringProgressDialog.show();
                ringProgressDialog.setCancelable(false);
                new Thread(new Runnable() {

                    // currentIndex is the last history entry applied, and -1 means none. The undo
                    // count is currentIndex + 1 and the redo count is size - (currentIndex + 1).
                    // Example: with size 3 and index 1, redo moves to index 2, undo shows 3 and
                    // redo shows 0, so redo is then disabled.
                    public class RedoTask implements Runnable {
                        @Override
                        public void run() {
                            MaskView workingView = Photokindlecuter5.this.rsView;
                            // Drawing is stopped first, then the image is reset to originalBitmap
                            // before redrawHistory runs for the new index.
                            workingView.drawingActive = false;
                            Log.i("testings", String.valueOf(workingView.currentIndex + 1 >= workingView.history.size()) + " Curindx " + workingView.currentIndex + " " + workingView.history.size());
                            // When nothing is left to redo, the task only logs, and the button
                            // states are left unchanged.
                            if (workingView.currentIndex + 1 < workingView.history.size()) {
                                workingView.setImageBitmap(workingView.originalBitmap);
                                workingView.currentIndex++;
                                workingView.redrawHistory();
                                if (workingView.undoRedoListener != null) {
                                    ((UndoRedoHandler) workingView.undoRedoListener).setUndoState(true, workingView.currentIndex + 1);
                                    ((UndoRedoHandler) workingView.undoRedoListener).setRedoState(true, workingView.history.size() - (workingView.currentIndex + 1));
                                }
                                if (workingView.currentIndex + 1 >= workingView.history.size() && workingView.undoRedoListener != null) {
                                    ((UndoRedoHandler) workingView.undoRedoListener).setRedoState(false, workingView.history.size() - (workingView.currentIndex + 1));
                                }
                            }
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            Photokindlecuter5.this.runOnUiThread(new RedoTask());
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ringProgressDialog.dismiss();
                    }
                }).start();
                return;
            // Tapping outside the tools closes the slide-up panel without changing the mode.
            case R.id.reladdons:
                this.bottpanel.setVisibility(View.GONE);
                setPanelVisibility(false);
                return;
            // None of these ids equals zoomraltvewi, so the slide-up panel is closed every time
            // here. The activity then hands its result over through the static previewBitmap and
            // finishes.
            case R.id.relalyut:
            case R.id.seconsvdlayotus:
            case R.id.svaebuttons:
                this.bottpanel.setVisibility(View.GONE);
                this.rsView.setTouchEnabled(false);
                selectMode(R.id.savelayouts);
                this.rsView.setMODE(0);
                this.rsView.invalidate();
                if (v.getId() != R.id.zoomraltvewi) {
                    setPanelVisibility(false);
                }
                previewBitmap = this.rsView.getFinalBitmap();
                startActivity(new Intent(this, Photokindlecuter6.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                finish();
                return;
            case R.id.seixbuttons:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn3, this.sw, this.he));
                return;
            case R.id.thriebuttons:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn2, this.sw, this.he));
                return;
            case R.id.trabnspernview:
                this.myvipewevie.setImageBitmap(null);
                this.myvipewevie.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.bgchangetreanspertn4, this.sw, this.he));
                return;
            // This mirrors redo. The undo runs on the UI thread, and the worker thread keeps the
            // dialog up for 500 ms before it dismisses it.
            case R.id.undobuttons:
                this.bottpanel.setVisibility(View.GONE);
                final ProgressDialog ringProgressDialog1 = new ProgressDialog(this, 2);
                ringProgressDialog1.setTitle("Please Wait");
                ringProgressDialog1.setMessage("Undoing...");
                ringProgressDialog1.setIndeterminate(false);
                ringProgressDialog1.setCancelable(false);
                ringProgressDialog1.show();
                ringProgressDialog1.setCancelable(false);
                new Thread(new Runnable() {

                    // The image is reset to originalBitmap before the index check. At index -1 the
                    // view is just reset and the index is not changed. Example: with size 3 and
                    // index 0, undo moves to -1, the undo count becomes 0 and undo is disabled,
                    // and the redo count becomes 3.
                    public class UndoTask implements Runnable {
                        @Override
                        public void run() {
                            MaskView workingView = Photokindlecuter5.this.rsView;
                            workingView.drawingActive = false;
                            workingView.setImageBitmap(workingView.originalBitmap);
                            Log.i("testings", "Performing UNDO Curindx " + workingView.currentIndex + "  " + workingView.history.size());
                            int curIdx = workingView.currentIndex;
                            if (curIdx >= 0) {
                                workingView.currentIndex = curIdx - 1;
                                workingView.redrawHistory();
                                Log.i("testings", " Curindx " + workingView.currentIndex + "  " + workingView.history.size());
                                if (workingView.undoRedoListener != null) {
                                    ((UndoRedoHandler) workingView.undoRedoListener).setUndoState(true, workingView.currentIndex + 1);
                                    ((UndoRedoHandler) workingView.undoRedoListener).setRedoState(true, workingView.history.size() - (workingView.currentIndex + 1));
                                }
                                // The index is read again after the decrement. Undo is disabled
                                // only once no applied entry is left.
                                curIdx = workingView.currentIndex;
                                if (curIdx < 0) {
                                    if (workingView.undoRedoListener != null) {
                                        ((UndoRedoHandler) workingView.undoRedoListener).setUndoState(false, curIdx + 1);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            Photokindlecuter5.this.runOnUiThread(new UndoTask());
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ringProgressDialog1.dismiss();
                    }
                }).start();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The MaskView's progress dialog is dismissed only when the activity is destroyed
            // without finishing and the dialog exists. This keeps it from outliving its window.
            // The empty catch also absorbs the NullPointerException when rsView was never created.
            if (!(isFinishing() || this.rsView.progressDialog == null)) {
                if (this.rsView.progressDialog.isShowing()) {
                    this.rsView.progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Both animations are reused objects, so every call replaces their listeners. Opening does
     * nothing if the panel is already visible, and closing does nothing unless it is visible.
     */
    public final void setPanelVisibility(boolean state) {
        if (state) {
            if (this.bottompaneltwo.getVisibility() != View.VISIBLE) {
                this.bottompaneltwo.setVisibility(View.VISIBLE);
                this.bottompaneltwo.startAnimation(this.animationinns);
                this.animationinns.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The toolbar keeps its layout space while the panel
                        // covers it.
                        Photokindlecuter5.this.toolbarpanel.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (this.bottompaneltwo.getVisibility() == View.VISIBLE) {
            // The toolbar becomes visible as soon as the slide-out starts, so it is already there
            // when the panel is set to GONE at the end.
            this.bottompaneltwo.startAnimation(this.animationouts);
            this.animationouts.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Photokindlecuter5.this.toolbarpanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Photokindlecuter5.this.bottompaneltwo.setVisibility(View.GONE);
                }
            });
        }
    }

    @SuppressLint({"NewApi"})
    public void selectMode(int id) {
        for (int i = 0; i < this.borders.length; i++) {
            if (this.borders[i].getId() == id) {
                ((RelativeLayout) this.borders[i]).setBackgroundResource(R.drawable.icon_btn_pressed);
                this.colorsviewsd[i].setBackgroundResource(R.drawable.icon_btn_pressed);
            } else {
                ((RelativeLayout) this.borders[i]).setBackgroundResource(R.drawable.cropbutton1);
                this.colorsviewsd[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (id == R.id.earsrelatviie) {
            // Writing getOffset() + 150 calls OffsetListener, which sets the same offset back. For
            // example, an offset of 350 becomes progress 500, which sets 350 again. Erase and
            // restore share the brush bars.
            this.brushOffsetSeekBar.setProgress(this.rsView.getOffset() + 150);
            this.brushBarsLayout.setVisibility(View.VISIBLE);
            this.autoBarsLayout.setVisibility(View.GONE);
            this.lassoBarsLayout.setVisibility(View.GONE);
            this.modeLabel.setText("Manual");
        }
        if (id == R.id.auotlayotus) {
            this.autoOffsetSeekBar.setProgress(this.rsView.getOffset() + 150);
            this.brushBarsLayout.setVisibility(View.GONE);
            this.autoBarsLayout.setVisibility(View.VISIBLE);
            this.lassoBarsLayout.setVisibility(View.GONE);
            this.modeLabel.setText("Auto");
        }
        if (id == R.id.lassorealtviiew) {
            this.lassoOffsetSeekBar.setProgress(this.rsView.getOffset() + 150);
            this.brushBarsLayout.setVisibility(View.GONE);
            this.autoBarsLayout.setVisibility(View.GONE);
            this.lassoBarsLayout.setVisibility(View.VISIBLE);
            this.modeLabel.setText("Extract");
        }
        if (id == R.id.rstorelatvis) {
            this.brushOffsetSeekBar.setProgress(this.rsView.getOffset() + 150);
            this.brushBarsLayout.setVisibility(View.VISIBLE);
            this.autoBarsLayout.setVisibility(View.GONE);
            this.lassoBarsLayout.setVisibility(View.GONE);
            this.modeLabel.setText("Restore");
        }
        if (id == R.id.zoolayotus) {
            this.brushBarsLayout.setVisibility(View.GONE);
            this.autoBarsLayout.setVisibility(View.GONE);
            this.lassoBarsLayout.setVisibility(View.GONE);
            this.modeLabel.setText("Zoom");
        }
        // The preview is shown only in restore mode and hidden for every other id.
        if (id == R.id.rstorelatvis) {
            this.previewView.setVisibility(View.VISIBLE);
        } else {
            this.previewView.setVisibility(View.GONE);
        }
        // Every mode except zoom passes the current scale of toolpanel to the MaskView.
        if (id != R.id.zoolayotus) {
            this.rsView.updateScale(this.toolpanel.getScaleX());
        }
    }

    /**
     * Builds a transparent square twice the size of BitmapUtils.dpToPx(this, 42) per side.
     * origimage is drawn starting at (offset, offset), so only its top-left offset-by-offset
     * corner lands in the lower-right quarter.
     */
    public Bitmap makePreviewThumb(Bitmap origimage) {
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        int offset = BitmapUtils.dpToPx(this, 42);
        int inner = 0 + offset;
        int w = inner + offset;
        int h = w;
        Bitmap thumb = Bitmap.createBitmap(w, h, origimage.getConfig());
        Canvas canvas = new Canvas(thumb);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(origimage, (float) offset, (float) offset, null);
        canvas.drawRect((float) offset, (float) offset, (float) inner, (float) inner, paint);
        // The square is then fitted to the sw by he area with the same rules as setupCanvas. Since
        // the width equals the height, both ratios are 1. Example: if the thumb is 252x252 with sw
        // 1080 and he 1560, it fits, 1 > 0.75 is true, and the result is 1080x1080.
        float wd = (float) this.sw;
        float he = (float) this.he;
        float wr = (float) thumb.getWidth();
        float hr = (float) thumb.getHeight();
        Log.i("testings", wd + "  " + he + "  and  " + wr + "  " + hr);
        float rat1 = wr / hr;
        float rat2 = hr / wr;
        // The thumb is larger than the screen width here. It becomes sw wide with an equal height,
        // unless that height exceeds he; then it becomes he square.
        if (wr > wd) {
            float scaledHe = rat2 * wd;
            Log.i("testings", "if (wd > wr) " + wd + "  " + scaledHe);
            if (scaledHe > he) {
                wd = he * rat1;
                Log.i("testings", "  if (he > hr) " + wd + "  " + he);
            } else {
                Log.i("testings", " in else " + wd + "  " + scaledHe);
                he = scaledHe;
            }
        } else if (hr > he) {
            float scaledWd = rat1 * he;
            Log.i("testings", "  if (he > hr) " + scaledWd + "  " + he);
            if (scaledWd > wd) {
                he = wd * rat2;
            } else {
                Log.i("testings", " in else " + scaledWd + "  " + he);
                wd = scaledWd;
            }
        } else if (rat1 > 0.75f) {
            he = wd * rat2;
            Log.i("testings", " if (rat1 > .75f) ");
        } else if (rat2 > 1.5f) {
            wd = he * rat1;
            Log.i("testings", " if (rat2 > 1.5f) ");
        } else {
            he = wd * rat2;
            Log.i("testings", " in else ");
        }
        return Bitmap.createScaledBitmap(thumb, (int) wd, (int) he, false);
    }

    /**
     * Posts to the UI thread, so it may be called from any thread.
     */
    public void updateButtonState(final TextView tv, final int bval, final ImageView iv, final int imgId, final boolean imgEna) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv.setBackgroundResource(imgId);
                iv.setEnabled(imgEna);
                tv.setText(String.valueOf(bval));
            }
        });
    }

    public final void showExitDialog(int animation) {
        Dialog bshowbox = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // FEATURE_NO_TITLE must be requested before setContentView. The transparent
        // ColorDrawable lets the layout draw its own background.
        bshowbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bshowbox.setContentView(R.layout.kindlelayout37);
        bshowbox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not dismiss it. The dialog's cancelable flag is never
        // changed, so the Back key still cancels it by default.
        bshowbox.setCanceledOnTouchOutside(false);
        TextView titXt = (TextView) bshowbox.findViewById(R.id.permisiontitle);
        TextView subtxt = (TextView) bshowbox.findViewById(R.id.permisiltxts);
        Button bCancel = (Button) bshowbox.findViewById(R.id.permisonsbtns);
        Button bYes = (Button) bshowbox.findViewById(R.id.btnperokays);
        bCancel.setText("Cancle");
        bYes.setText("Okay");
        titXt.setText("Leave the Page..!");
        subtxt.setText("Are you sure Close the Activity.?");
        // Both listeners get the activity and the dialog, so they can dismiss the dialog and act
        // on the screen.
        bCancel.setOnClickListener(new CancelButtonListener(this, bshowbox));
        bYes.setOnClickListener(new ConfirmButtonListener(this, bshowbox));
        // The window animation style is set before show, so it takes effect for the entrance.
        bshowbox.getWindow().getAttributes().windowAnimations = animation;
        bshowbox.show();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity by itself; it
        // only opens the confirmation dialog.
        showExitDialog(R.style.DialogAnimation_2);
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }
}
