/*
 * Lets the user cut a subject out of an image by touch. init copies originalBitmap into a mutable
 * ARGB_8888 working bitmap that canvas draws into. CutTouchListener maps single-finger drags into
 * bitmap coordinates and either erases pixels to transparent or repaints them from patternBitmap,
 * while gestures with more than one pointer go to the image view. Each stroke that reaches the
 * bitmap interior pushes a full copy onto a capped undo stack and empties the redo stack. Pixels
 * whose alpha equals alphaThreshold serve as a marker that clearMaskPixels and getCutBitmap turn
 * transparent and restoreMaskPixels writes back; init must run before touches or mask methods, and
 * the two AsyncTasks export the result as a PNG file or as a cropped bitmap in GlobalAppData.
 */
package com.aldevel.WildAnimal.Photo.Frame.retouch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.app.photo.cut.tools.BackgroundClickListener;
import com.frame.app.photo.cut.tools.BrushSizeSeekBarListener;
import com.frame.app.photo.cut.tools.ColorAdapter;
import com.frame.app.photo.cut.tools.ColorSelectedListener;
import com.frame.app.photo.cut.tools.ConfirmDialog;
import com.frame.app.photo.cut.tools.EraseClickListener;
import com.frame.app.photo.cut.tools.ExitConfirmDialog;
import com.frame.app.photo.cut.tools.LoadImageRunnable;
import com.frame.app.photo.cut.tools.OffsetSeekBarListener;
import com.frame.app.photo.cut.tools.ProcessingDialog;
import com.frame.app.photo.cut.tools.RedoClickListener;
import com.frame.app.photo.cut.tools.RestoreClickListener;
import com.frame.app.photo.cut.tools.SaveButtonClickListener;
import com.frame.app.photo.cut.tools.SaveTabClickListener;
import com.frame.app.photo.cut.tools.ShowOriginalTouchListener;
import com.frame.app.photo.cut.tools.UndoClickListener;
import com.frame.app.photo.cut.tools.ZoomClickListener;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

/**
 * Fields are public and the listener objects created in onCreate receive this activity, so the
 * state here may be read or changed outside this class.
 */
public class CutCutActivity extends AppCompatActivity {

    /**
     * Active tool, compared against eraseMode (1), textureMode (3), zoomMode (4) and defaultMode
     * (5); while it is 0 the touch listener consumes every event and does nothing.
     */
    public int mode;
    public Bitmap originalBitmap;
    public TouchImageView imageView;

    public BrushImageView brushView;
    public ProcessingDialog progressDialog;
    public String imagePath,savedPath ;

    public RelativeLayout mainLayout;
    /**
     * Row-major ARGB pixels of patternBitmap, filled in init. restoreMaskPixels indexes it with
     * the working bitmap's width, so it relies on patternBitmap having the working bitmap's
     * dimensions.
     */
    public int[] originalPixels;
    public ConfirmDialog backDialog;
    public View backButton;
    public boolean hasDrawn;
    public TextView sizeLabel;
    public SeekBar brushSizeSeekBar;
    public SeekBar offsetSeekBar;
    public View showOriginalButton;
    public View undoButton;
    public View redoButton;
    public View saveButton;

    public Paint paint;
    public View recyclerContainer;
    public View transparentBg;
    public Canvas canvas;
    public Bitmap bitmap;
    public Dialog loadingDialog;
    public ProgressDialog savingDialog;

    public float density = 1.0f, touchX, touchY;
    /**
     * onCreate multiplies brushSize by density, so 10 becomes 27 at density 2.75 (27.5 truncated
     * by the compound assignment's cast back to int). The width and height fields are refilled
     * from the working bitmap by each mask pass.
     */
    public int brushSize = 10, imageWidth, imageHeight, maskWidth, maskHeight;
    public int eraseMode = 1;
    public int zoomMode = 4;
    public float maxBrushSize = 180;
    public float maxThreshold = 140;
    public int defaultThreshold = 100;

    public float minBrushSize = 50;
    public float minBrushRadius = 60;
    public int defaultOffset = 30;

    public Bitmap patternBitmap;
    public int currentMode = 1;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * Alpha value that marks pixels for the mask passes; only an exact match counts, so a pixel
     * with alpha 149 or 151 is left alone.
     */
    public short alphaThreshold = 150;
    public int textureMode = 3;
    public float brushWidth = 50;
    public int strokeWidth;
    /**
     * Touch y is shifted up by this many pixels before mapping into the bitmap, and the cursor
     * view gets the same offset, so the drawn point sits above the fingertip.
     */
    public int topOffset = 80;
    /**
     * Each entry is a full copy of the working bitmap taken after a drawn stroke; the touch
     * listener drops the oldest entry once maxUndoSize is reached, and releaseBitmaps recycles
     * whatever remains.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    public Stack<Bitmap> redoStack = new Stack<>();
    public Path strokePath;
    public Point screenSize;
    public FrameLayout adContainer;
    public int screenWidth;
    public int screenHeight;
    /**
     * Stroke widths in bitmap pixels, appended when a drawn stroke ends and cleared in init;
     * touchStrokeWidths and strokePaths are cleared at any ACTION_DOWN that finds strokePaths
     * non-empty.
     */
    public Vector<Integer> strokeWidths = new Vector<>();
    public Vector<Integer> touchStrokeWidths = new Vector<>();
    public ArrayList<Path> strokePaths = new ArrayList<>();

    public int backgroundMode = 6, defaultMode = 5;
    public int maxUndoSize = 30;
    public TextView undoCountText, redoCountText;
    public int defaultWidth = 640, defaultHeight = 960;

    /**
     * Runs its steps in order: hide recyclerContainer, switch mode so setBrushSize uses the brush
     * formula rather than the zoom one, refresh the label and seek bar, then clear marker pixels
     * from the working bitmap. Any exception ends the sequence silently, leaving the later steps
     * undone.
     */
    public static void switchToEraseMode(CutCutActivity activity) {
        try {
            activity.recyclerContainer.setVisibility(View.GONE);
            activity.mode = activity.eraseMode;
            activity.brushView.setMODE(activity.mode);
            activity.sizeLabel.setText("Brush size");
            activity.setBrushSize(activity.brushSize);
            activity.brushSizeSeekBar.setProgress(activity.brushSize);
            activity.clearMaskPixels();
            activity.showOriginalButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Each button is enabled at full opacity when its stack has entries and disabled at 0.3
     * opacity when empty; the count labels show the stack size, or nothing at zero rather than
     * "0".
     */
    public final void updateUndoRedoButtons() {
        // Update undo button state
        if (undoStack.size() > 0) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
        undoCountText.setText(undoStack.size() > 0 ? String.valueOf(undoStack.size()) : "");

        // Update redo button state
        if (redoStack.size() > 0) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
        redoCountText.setText(redoStack.size() > 0 ? String.valueOf(redoStack.size()) : "");
    }
    /**
     * Works in place on the working bitmap: it copies all pixels out, sets each pixel whose alpha
     * is exactly alphaThreshold to 0x00000000, and writes the array back; every other pixel keeps
     * its value. With alphaThreshold 150, a pixel 0x96336699 becomes transparent while 0xFF336699
     * stays. The returned bitmap is the same object as bitmap, not a copy.
     */
    public Bitmap clearMaskPixels() {
        imageWidth = this.bitmap.getWidth();
        imageHeight = this.bitmap.getHeight();

        int[] pixels = new int[imageWidth * imageHeight];
        this.bitmap.getPixels(pixels, 0, this.bitmap.getWidth(), 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());

        maskWidth = imageWidth;
        maskHeight = imageHeight;

        for (int y = 0; y < maskHeight; ++y) {
            for (int x = 0; x < maskWidth; ++x) {
                // Row-major index, since getPixels used a stride equal to the width. The alpha
                // shift below is arithmetic, so the & 0xFF is needed: for 0xFF336699, >> 24 yields
                // -1 and the mask turns it into 255.
                int pos = imageWidth * y + x;

                // Extract the alpha channel
                int a = (pixels[pos] >> 24) & 0xFF;

                // Pixels marked with the threshold alpha become fully transparent
                if (a == this.alphaThreshold) {
                    pixels[pos] = 0x00000000; // Fully transparent
                }
            }
        }

        // Set the modified pixels back to the bitmap
        this.bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        // The image view was given this same bitmap in init, so invalidating it is enough to show
        // the change.
        imageView.invalidate();

        return this.bitmap;
    }
    /**
     * Inverse of clearMaskPixels: every pixel with alpha 0 gets the RGB at the same index in
     * originalPixels plus alpha alphaThreshold, so it is marked again. This covers pixels cleared
     * by the mask pass and pixels fully erased by strokes, since both end with alpha 0. For an
     * original 0xFF336699 the restored pixel is 0x96336699; pixels with any other alpha are kept.
     */
    public void restoreMaskPixels() {
        imageWidth = this.bitmap.getWidth();
        imageHeight = this.bitmap.getHeight();

        int[] pixels = new int[imageWidth * imageHeight];
        this.bitmap.getPixels(pixels, 0, this.bitmap.getWidth(), 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());

        maskWidth = imageWidth;
        maskHeight = imageHeight;

        for (int y = 0; y < maskHeight; ++y) {
            for (int x = 0; x < maskWidth; ++x) {
                // originalPixels must hold at least imageWidth * imageHeight entries, or the reads
                // below throw ArrayIndexOutOfBoundsException.
                int pos = imageWidth * y + x;

                // Extract the alpha channel
                int a = (pixels[pos] >> 24) & 0xFF;

                // Extract the RGB components from the original image
                int r = (originalPixels[pos] >> 16) & 0xFF;  // Red
                int g = (originalPixels[pos] >> 8) & 0xFF;   // Green
                int b = originalPixels[pos] & 0xFF;         // Blue

                // If alpha is fully transparent (0), restore the original RGB values marked with the threshold alpha
                if (a == 0) {
                    // Create the new pixel color with RGB values from the original image and the threshold alpha
                    int newAlpha = alphaThreshold;
                    // Shifting 150 left by 24 sets the sign bit, so the int is negative, which is
                    // the normal Java form of an ARGB colour with alpha 128 or more.
                    pixels[pos] = (r << 16) | (g << 8) | b | (newAlpha << 24);
                }
            }
        }

        // Set the modified pixels back to the bitmap
        this.bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        imageView.invalidate();
    }

    /**
     * Builds the editing state from originalBitmap and patternBitmap, which must both be set
     * before the call. The working bitmap is a new mutable copy drawn at the origin, so strokes
     * drawn through canvas never change originalBitmap, and the image view displays the copy.
     * Because it updates views and dismisses progressDialog, it has to run on the UI thread.
     */
    public void init() {
        Log.d("Imagetest", "orginalWidth : " + originalBitmap.getWidth() + " orginalHeight  " + originalBitmap.getHeight());
        canvas = null;
        bitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        imageView.setImageBitmap(bitmap);
        imageView.scaleImage(0.9f, 0.5f, 0.5f, true);
        // originalPixels comes from patternBitmap, not originalBitmap; restoreMaskPixels and the
        // texture brush both bring back pattern pixels.
        originalPixels = new int[patternBitmap.getHeight() * patternBitmap.getWidth()];
        patternBitmap.getPixels(originalPixels, 0, patternBitmap.getWidth(), 0, 0, patternBitmap.getWidth(), patternBitmap.getHeight());
        strokeWidths.clear();
        strokePaths.clear();
        touchStrokeWidths.clear();
        imageView.setPan(false);
        brushView.invalidate();
        // Closes the dialog that onCreate showed before loading started.
        progressDialog.dismiss();
    }

    /**
     * Wires views and listeners, then starts LoadImageRunnable on a new thread while
     * progressDialog is shown; init dismisses that dialog. The start-up mode is defaultMode with
     * the label "Threshold color", so single-finger drags move the cursor but draw nothing until a
     * tool is chosen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cutcut);
        mainLayout = findViewById(R.id.mainLayout);
        imagePath = getIntent().getStringExtra("path");

        redoButton  = findViewById(R.id.btn_redo);
        undoButton = findViewById(R.id.btn_undo);
        redoCountText = findViewById(R.id.tv_redo);
        undoCountText = findViewById(R.id.tv_undo);
        saveButton = findViewById(R.id.btn_save);
        showOriginalButton = findViewById(R.id.show_original_btn);
        adContainer = findViewById(R.id.ad_container);
        density = getResources().getDisplayMetrics().density;
        brushSize *= density;
        recyclerContainer = findViewById(R.id.recycler_container);
        transparentBg = findViewById(R.id.transparent_bg);
        // Registering a listener, even an empty one, makes the view clickable, so taps on it are
        // consumed rather than passed to views behind it.
        transparentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog = new ExitConfirmDialog(CutCutActivity.this, CutCutActivity.this, "YES", "NO,THANKS", true);
                backDialog.show();
            }
        });
        strokePath = new Path();

        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        progressDialog = new ProcessingDialog(this, "Processing...");
        progressDialog.show();

        imageView = findViewById(R.id.touchImageview);
        brushView = findViewById(R.id.brushView);
        imageView.setOnTouchListener(new CutTouchListener());
        sizeLabel = findViewById(R.id.brushsize_or_threshold);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        saveButton.setOnClickListener(new SaveButtonClickListener(this));

        imageView.setOnTouchListener(new CutTouchListener());
        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
        offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(this));
        showOriginalButton.setOnTouchListener(new ShowOriginalTouchListener(this));
        offsetSeekBar.setProgress(80);
        // mode is still 0 here, so setBrushSize uses the brush formula: brushSize 20 at density 2
        // gives 20/180*130*2+50, about 78.9 pixels of brush width.
        setBrushSize((int) (brushSize));
        brushSizeSeekBar.setProgress(brushSize);
        sizeLabel.setText("Threshold \n color");
        brushView.setMODE(defaultMode);
        mode = defaultMode;
        // Loading runs on a separate thread so onCreate returns while progressDialog stays up.
        Thread thread = new Thread(new LoadImageRunnable(this));
        thread.start();
        // Places the cursor at the screen centre before the first touch, using the brushWidth set
        // by setBrushSize above.
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);

        ColorAdapter colorAdapter = new ColorAdapter(this);
        RecyclerView colorRecyclerView = findViewById(R.id.recycler_view_color_picker);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.colorListener = new ColorSelectedListener(this);
        ImageView EraseImage = findViewById(R.id.imageView_Erase);
        TextView tvTitle_Erase = findViewById(R.id.tvTitle_Erase);
        ImageView Restore = findViewById(R.id.imageView_Restore);
        TextView tvTitle_Restore = findViewById(R.id.tvTitle_Restore);
        ImageView Zoom = findViewById(R.id.imageView_Zoom);
        TextView tvTitle_Zoom = findViewById(R.id.tvTitle_Zoom);
        ImageView Background = findViewById(R.id.imageView_Background);
        TextView tvTitle_Background = findViewById(R.id.tvTitle_Background);
        ImageView Savee = findViewById(R.id.imageView_save);
        TextView tvTitle_save = findViewById(R.id.tvTitle_save);

        findViewById(R.id.lin_Erase).setOnClickListener(new EraseClickListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new RestoreClickListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new ZoomClickListener(this));
        findViewById(R.id.lin_save).setOnClickListener(new SaveTabClickListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new BackgroundClickListener(this));
        adContainer.setVisibility(View.VISIBLE);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    /**
     * Pushes cursor position, vertical offset and radius into brushView and redraws it; the radius
     * is half brushWidth, so a width of 50 shows a 25-pixel radius. These are view coordinates,
     * unlike the stroke path, which is in bitmap pixels.
     */
    public void updateBrushCursor(float x, float y) {
        brushView.offset = topOffset;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = brushWidth / 2;
        brushView.invalidate();
    }

    /**
     * Writes the cut result to a PNG off the UI thread. savedPath is set in doInBackground and
     * read in onPostExecute, which AsyncTask runs on the UI thread afterwards; an empty string
     * from saveImageToFile means failure.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            savingDialog = new ProgressDialog(CutCutActivity.this);
            savingDialog.setMessage("Please wait ...");
            savingDialog.setCanceledOnTouchOutside(false);
            savingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            savedPath = saveImageToFile(CutCutActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void s) {
            if (savingDialog != null && savingDialog.isShowing()) {
                savingDialog.dismiss();
            }
            // Failure keeps the activity open with a toast; success starts a media scan and
            // finishes at once.
            if (savedPath.equals("")) {
                Toast.makeText(CutCutActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // The scanner client is built on the application context, so the scan can go on
                // after finish() ends this activity.
                new MediaScanClient(CutCutActivity.this.getApplicationContext(), new File(savedPath));
                finish();
            }
            super.onPostExecute(s);
        }
    }
    /**
     * Turns touches into strokes on the working bitmap. A stroke's path is kept in bitmap
     * coordinates and the whole path is redrawn on every move. Only strokes that reach the bitmap
     * interior make an undo snapshot. It returns true for every event, so the image view sees only
     * the events forwarded to it here.
     */
    public class CutTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mode == 0) {
                return true;
            }
            int action = event.getAction();
            // Any event with more than one pointer goes to the image view, and currentMode 0 makes
            // later single-pointer moves draw nothing until the next ACTION_DOWN; brushView is set
            // to mode 0 as well.
            if (event.getPointerCount() != 1) {
                imageView.onTouchEvent(event);
                currentMode = 0;
                brushView.setMODE(currentMode);
            } else if (action == MotionEvent.ACTION_DOWN) {
                hasDrawn = false;
                imageView.onTouchEvent(event);
                currentMode = mode;
                float x = event.getX();
                float y = event.getY();
                float scale = imageView.getCurrentZoom();
                // Screen point to bitmap pixel: subtract topOffset from y, subtract the view's
                // translation, divide by the zoom. With x 300, translation x 100 and zoom 2, the
                // path starts at bitmap x 100.
                y = y - topOffset;
                // strokePaths and touchStrokeWidths are emptied at the start of a touch;
                // strokeWidths, filled when a stroke ends, is not.
                if (strokePaths.size() > 0) {
                    strokePaths.clear();
                    touchStrokeWidths.clear();
                }
                PointF tran = imageView.getTransForm();
                // moveTo begins a new sub-path; strokePath is only replaced after a drawn stroke,
                // so sub-paths of strokes that never counted stay in it and are drawn again with
                // the next stroke.
                strokePath.moveTo((int) (float) ((x - tran.x) / (double) scale), (int) (float) ((y - tran.y) / (double) scale));
                // Width in bitmap pixels that matches the on-screen cursor: brushWidth 50 at zoom
                // 2 gives 25. With truncation, a zoom larger than brushWidth gives width 0, which
                // Android draws as a hairline.
                strokeWidth = (int) (brushWidth / scale);
                updateBrushCursor(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The cursor follows the finger in every mode, including defaultMode, where
                // nothing is drawn.
                touchX = event.getX();
                touchY = event.getY();
                updateBrushCursor(touchX, touchY);

                // Painting is gated by currentMode but the paint is chosen by mode; the two match
                // only after an ACTION_DOWN, since the other branches set currentMode to 0 or
                // defaultMode.
                if (currentMode == eraseMode || currentMode == textureMode || currentMode == zoomMode) {
                    Bitmap drawBitmap = bitmap;
                    float x = touchX;
                    float y = touchY;
                    float scale = imageView.getCurrentZoom();
                    y = y - topOffset;
                    PointF tran = imageView.getTransForm();
                    int tmpX = (int) (float) ((x - tran.x) / (double) scale);
                    int tmpY = (int) (float) ((y - tran.y) / (double) scale);
                    // A stroke counts as drawn only once a point lands strictly inside the bitmap.
                    // Points on row 0 or column 0 do not count, nor a zoom-mode drag, which draws
                    // nothing. Only drawn strokes make an undo snapshot.
                    if (!hasDrawn && currentMode != zoomMode && tmpX > 0 && tmpX < drawBitmap.getWidth() && tmpY > 0 && tmpY < drawBitmap.getHeight()) {
                        hasDrawn = true;
                    }
                    if (currentMode != zoomMode) {
                        strokePath.lineTo(tmpX, tmpY);
                    }
                    if (currentMode != zoomMode) {
                        // Erase draws with SRC and a fully transparent colour: SRC replaces
                        // destination pixels instead of blending, so covered pixels become alpha
                        // 0, whereas the default SRC_OVER with a transparent colour would change
                        // nothing.
                        if (mode == eraseMode) {
                            Paint paint = new Paint();
                            paint.setStrokeWidth(strokeWidth);
                            paint.setColor(0x00000000);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            canvas.drawPath(strokePath, paint);
                        } else if (mode == textureMode) {
                            Paint paint = new Paint();
                            paint.setStrokeWidth(strokeWidth);
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            // The canvas has no transform, so bitmap pixel (x, y) receives pattern
                            // pixel (x, y), and REPEAT tiles the pattern beyond its own size. The
                            // shader and paint are rebuilt on every move event.
                            BitmapShader bgShader = new BitmapShader(patternBitmap,
                                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            paint.setShader(bgShader);
                            Canvas canvas = CutCutActivity.this.canvas;
                            Path path = strokePath;
                            canvas.drawPath(path, paint);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // currentMode goes to defaultMode and then to 0, so no drawing happens until the
                // next ACTION_DOWN.
                currentMode = defaultMode;
                if (hasDrawn) {
                    // Stack extends Vector, so remove(0) drops the bottom element, the oldest
                    // snapshot, keeping at most maxUndoSize (30) entries.
                    if (undoStack.size() >= maxUndoSize) {
                        undoStack.remove(0);
                    }
                    strokeWidths.add(strokeWidth);
                    // A fresh path, so the next stroke does not redraw this one.
                    strokePath = new Path();

                    // Save state for undo
                    undoStack.push(bitmap.copy(bitmap.getConfig(), true));
                    // A new edit makes the redo history stale, so it is recycled and emptied
                    // before the buttons refresh.
                    clearRedoStack();
                    updateUndoRedoButtons();
                }
                // brushView returns to the selected tool, which it left during a multi-pointer
                // gesture.
                brushView.setMODE(mode);
                currentMode = 0;
            }

            return true;
        }
    }

    /**
     * Pops and recycles every redo snapshot; a recycled bitmap can no longer be drawn, so none of
     * them may still be in use elsewhere.
     */
    public final void clearRedoStack() {
        while (!redoStack.empty()) {
            redoStack.pop().recycle();
        }
    }
    /**
     * Maps a seek-bar value to brushWidth in screen pixels. In zoomMode, 0..maxThreshold (140)
     * maps linearly onto minBrushRadius..maxThreshold (60..140): progress 70 gives 100. Otherwise
     * progress/180 is scaled by 130 times density and raised by 50: progress 90 at density 2 gives
     * 180. Only the non-zoom branch stores progress in brushSize.
     */
    public void setBrushSize(int progress) {

        if (mode == zoomMode) {
            float scaledProgress = (float) progress / (float) (maxThreshold) * (maxThreshold - minBrushRadius) + minBrushRadius;
            brushWidth = scaledProgress;
        } else {
            float scaledProgress = (float) progress / (float) (maxBrushSize) * (maxBrushSize - minBrushSize) * density + minBrushSize;
            brushWidth = scaledProgress;
            brushSize = progress;
        }
        brushView.radius = brushWidth / 2;
        brushView.invalidate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Recycles originalBitmap, patternBitmap and every undo and redo snapshot, then nulls both
     * stacks, so any later use of them fails. Exceptions are printed and not rethrown.
     */
    public final void releaseBitmaps() {
        try {
            if (originalBitmap != null) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
            if (patternBitmap != null) {
                patternBitmap.recycle();
                patternBitmap = null;
            }
            while (!undoStack.empty()) {
                undoStack.pop().recycle();
            }
            clearRedoStack();
            undoStack = null;
            redoStack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onDestroy runs first; the bitmaps are released after it, and errors are only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            releaseBitmaps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves getCutBitmap() as a PNG in DCIM/PhotoCutCreations and returns its path, or "" when the
     * file cannot be opened or written. A failed mkdirs is only logged, so the later open fails
     * and yields "". The file name is the current time in milliseconds.
     */
    public static String saveImageToFile(CutCutActivity activity) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations");
        if (!folder.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean success = folder.mkdirs();
            Log.d("TAG", "Folder creation " + (success ? "success" : "failed"));
        } else {
            Log.d("TAG", "Folder already exists.");
        }
        String path = folder.getPath() + "/" + System.currentTimeMillis() + ".png";
        Log.d("TAG", path);
        // try-with-resources closes the stream on the normal and the exception path. PNG is
        // lossless, so the quality value 100 does not change the output.
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            activity.getCutBitmap().compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path = "";
        } catch (IOException ex) {
            ex.printStackTrace();
            path = "";
        }
        return path;
    }

    /**
     * Scans one file into the media store. connect() is asynchronous: onMediaScannerConnected
     * requests the scan and onScanCompleted disconnects, so each instance serves a single file.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public String filePath;
        public MediaScannerConnection mediaScanner;

        public MediaScanClient(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.mediaScanner = new MediaScannerConnection(context, this);
            this.mediaScanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.mediaScanner.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.mediaScanner.disconnect();
        }
    }
    /**
     * Outside textureMode it returns the live working bitmap itself, shared with the editor. In
     * textureMode it builds a new ARGB_8888 bitmap where marker pixels (alpha equal to
     * alphaThreshold) are transparent and all others are copied; unlike clearMaskPixels, the
     * working bitmap is left unchanged.
     */
    public Bitmap getCutBitmap() {
        if (mode != textureMode) {
            return bitmap;
        }

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        int[] pixels = new int[imageWidth * imageHeight];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        maskWidth = imageWidth;
        maskHeight = imageHeight;

        for (int y = 0; y < maskHeight; ++y) {
            for (int x = 0; x < maskWidth; ++x) {
                int pos = imageWidth * y + x;

                // Extract the alpha channel
                int a = (pixels[pos] >> 24) & 0xFF;

                // Pixels marked with the threshold alpha become fully transparent
                if (a == alphaThreshold) {
                    pixels[pos] = 0x00000000; // Fully transparent
                }
            }
        }

        Bitmap cutoutBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        cutoutBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        return cutoutBitmap;
    }
    /**
     * Crops the cut result to its content and publishes it through GlobalAppData while a blocking
     * dialog is shown. doInBackground returns resultMessage on every path; onPostExecute looks
     * only at GlobalAppData.cutPhotoBitmap.
     */
    public class ApplyCutTask extends AsyncTask<String, Object, Object> {

        public String resultMessage = "Exception Caught";

        @Override
        public Object doInBackground(String... params) {
            try {
                Bitmap cutBitmap = getCutBitmap();

                // Bounding box of the non-transparent pixels
                int maxY = 0;
                int maxX = 0;
                int minY = cutBitmap.getHeight();
                int minX = cutBitmap.getWidth();
                // A pixel counts as content when its whole ARGB int is non-zero; getPixel is
                // called once per pixel. The bounds start inverted (minimums at the size, maximums
                // at 0), so the first content pixel sets all four.
                for (int x = 0; x < cutBitmap.getWidth(); x++) {
                    for (int y = 0; y < cutBitmap.getHeight(); y++) {
                        if (cutBitmap.getPixel(x, y) != 0) {
                            if (minY > y) {
                                minY = y;
                            }
                            if (maxY < y) {
                                maxY = y;
                            }
                            if (minX > x) {
                                minX = x;
                            }
                            if (maxX < x) {
                                maxX = x;
                            }
                        }
                    }
                }
                // Content in columns 10..50 gives a width of 41. A size of 0 or less, for an empty
                // result, falls back to the whole bitmap.
                int cropWidth = maxX - minX + 1;
                int cropHeight = maxY - minY + 1;
                // The result is handed over through the static GlobalAppData.cutPhotoBitmap. The
                // "data" extra only signals success.
                GlobalAppData.cutPhotoBitmap = cropWidth <= 0 || cropHeight <= 0 ? cutBitmap : Bitmap.createBitmap(cutBitmap, minX, minY, cropWidth, cropHeight);
            } catch (Exception unused) {
                // An exception leaves GlobalAppData.cutPhotoBitmap as it was before this run.
                return this.resultMessage;
            }
            return this.resultMessage;
        }

        @Override
        public void onPostExecute(Object result) {
            // On a published bitmap it dismisses the dialog, sets RESULT_OK with the "data" extra
            // and finishes. The try block below repeats the same check and steps, and its catch
            // sets RESULT_CANCELED if they throw.
            if (GlobalAppData.cutPhotoBitmap != null) {
                Dialog dialog = loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Intent intent = new Intent();
                intent.putExtra("data", "data");
                setResult(RESULT_OK, intent);
                finish();

            }
            try {
                if (GlobalAppData.cutPhotoBitmap != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("data", "data");
                    setResult(RESULT_OK, intent2);
                    Dialog dialog2 = loadingDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    finish();
                }
            } catch (Exception e) {
                Intent intent3 = new Intent();
                intent3.putExtra("data", "data");
                setResult(RESULT_CANCELED, intent3);
                Dialog dialog3 = loadingDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
            }
        }

        @Override
        public void onPreExecute() {
            // Built on the UI thread before doInBackground starts; it cannot be cancelled by back
            // or an outside touch, so it stays until onPostExecute dismisses it.
            loadingDialog = new Dialog(CutCutActivity.this, R.style.AlertDialogDanger);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(R.layout.cutcut_progressview);
            ((TextView) loadingDialog.findViewById(R.id.title)).setText("Apply Cut Photo");
            loadingDialog.show();
        }
    }

}
