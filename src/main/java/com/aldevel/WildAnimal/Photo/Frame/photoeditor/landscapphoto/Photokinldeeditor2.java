/*
 * Runs a full-screen photo editor that layers a placed photo, stickers and styled text over a
 * landscape picture or a plain color, and saves the composed view as a trimmed PNG. onCreate binds
 * the views and wires every button. The StickerCallbacks methods take picked stickers, fonts and
 * colors and apply them to the sticker view or to the text editor that the font dialog builds. A
 * tutorial step stored under the "tut" preference moves forward as the user picks a background
 * color, places a photo and releases a seek bar, and it enables or disables the main buttons at
 * each step. Saving draws captureLayout into a bitmap and hands it to SaveImageTask, which puts it
 * in resultBitmap for saveImage to crop and write on a background thread, then opens the viewer
 * screen with the file path.
 */
package com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.frame.photo.kit.core.canvas.PhotoCanvasView;
import app.frame.photo.kit.core.crop.CropFile;
import app.frame.photo.kit.core.crop.CropFileAdapter;
import app.frame.photo.kit.core.listeners.landscape.AdLoadListener;
import app.frame.photo.kit.core.listeners.landscape.BackColorClickListener;
import app.frame.photo.kit.core.listeners.landscape.BirdClickListener;
import app.frame.photo.kit.core.listeners.landscape.CancelLeaveListener;
import app.frame.photo.kit.core.listeners.landscape.ColorOkClickListener;
import app.frame.photo.kit.core.listeners.landscape.DeleteCancelListener;
import app.frame.photo.kit.core.listeners.landscape.DeleteOkListener;
import app.frame.photo.kit.core.listeners.landscape.KeyboardClickListener;
import app.frame.photo.kit.core.listeners.landscape.OkLeaveListener;
import app.frame.photo.kit.core.listeners.landscape.OutlineClickListener;
import app.frame.photo.kit.core.listeners.landscape.ShadowClickListener;
import app.frame.photo.kit.core.listeners.landscape.Sticker1ClickListener;
import app.frame.photo.kit.core.listeners.landscape.Sticker2ClickListener;
import app.frame.photo.kit.core.listeners.landscape.Sticker3ClickListener;
import app.frame.photo.kit.core.listeners.landscape.Sticker4ClickListener;
import app.frame.photo.kit.core.listeners.landscape.Sticker5ClickListener;
import app.frame.photo.kit.core.listeners.landscape.StyleClickListener;
import app.frame.photo.kit.core.listeners.landscape.TextColorClickListener;
import app.frame.photo.kit.core.listeners.landscape.TextColorFocusListener;
import app.frame.photo.kit.core.listeners.landscape.TextOpacitySeekBarListener;
import app.frame.photo.kit.core.listeners.landscape.TextShadowSeekBarListener;
import app.frame.photo.kit.core.listeners.landscape.TouchDetectListener;
import app.tools.common.util.StringUtils;

import com.frame.photo.editor.core.AppConstants;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.progress.SaveProgressDialog;
import com.frame.photo.editor.core.sticker.BackColorAdapter;
import com.frame.photo.editor.core.sticker.DrawableSticker;
import com.frame.photo.editor.core.sticker.FontAdapter;
import com.frame.photo.editor.core.sticker.ShadowColorAdapter;
import com.frame.photo.editor.core.sticker.StickerCallbacks;
import com.frame.photo.editor.core.sticker.StickerEvent;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;
import com.frame.photo.editor.core.sticker.TextColorAdapter;

import com.aldevel.WildAnimal.Photo.Frame.Imgview_kibdle;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter10;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.Photokindlesticer12;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity that also implements StickerCallbacks; it passes itself as that callback to
 * StickerGridAdapter, so a sticker tapped in the grid comes back to onStickerPicked.
 */
public class Photokinldeeditor2 extends Activity implements StickerCallbacks {

    /**
     * Tag used by the sticker operation logs in onCreate.
     */
    public static final String LOG_TAG = Photokinldeeditor2.class.getSimpleName();
    /**
     * True while optionsLayout is hidden. It is static, so it outlives one activity instance, and
     * onCreate sets it back to true; EditToggleClickListener flips it and PanelToggleClickListener
     * forces it to true.
     */
    public static Boolean optionsHidden = true;
    /**
     * True while backLayout is hidden. PanelToggleClickListener flips it, and showing either panel
     * from the two toggles hides the other one and sets that one's flag to true.
     */
    public static Boolean panelHidden = true;
    /**
     * Layer the options act on; null means nothing is selected, and EditToggleClickListener then
     * only shows a toast. ResetPhotoClickListener sets it back to null after clearing the layer.
     */
    public static ImageView currentImage = null;
    public static Button changeButton;
    public static RelativeLayout backLayout;
    public static Button galleryButton;
    public static TextView tipClickText;
    public static TextView tipViewPhoto;
    public static TextView tipOnFloor;
    public static TextView tipAdjust;
    public static Button overButton;
    public static TextView tipClickPhoto;
    public static TextView tipLikes;
    public static TextView tipOnCrop;
    public static TextView tipSeekBar;
    public static Button frameButton;
    public static Button saveButton;
    public static TextView tipOverlay;
    /**
     * Default preferences that hold the tutorial step "tut"; a separate store from sharedPrefs,
     * which reads the "myshare" file.
     */
    public static SharedPreferences prefs;
    /**
     * Overlay whose touch listener, set when a seek bar is released at step 3, turns the buttons
     * back on and ends the tutorial.
     */
    public static RelativeLayout tutorialLayer;
    /**
     * Shown once tutorialLayer is dismissed; a single touch on it hides it.
     */
    public static RelativeLayout tutorialDoneLayer;
    public static Button opacityButton;
    public static RelativeLayout optionsLayout;
    /**
     * Range 0 to 255, starting at 0, as set in onCreate.
     */
    public static SeekBar maskSeekBar;
    public static SeekBar blurSeekBar;
    /**
     * Source image for BlurSeekBarListener; it must be non-null before that seek bar is moved.
     */
    public static Bitmap blurBitmap;
    /**
     * Asset paths of the 39 bundled fonts; onFontPicked expects a value whose toString gives a
     * path of this form.
     */
    public String[] fontPaths = {
            "fonts/luv01.ttf",
            "fonts/luv02.otf",
            "fonts/luv03.TTF",
            "fonts/luv04.otf",
            "fonts/luv05.ttf",
            "fonts/luv06.otf",
            "fonts/luv07.TTF",
            "fonts/luv08.ttf",
            "fonts/luv09.ttf",
            "fonts/luv10.ttf",
            "fonts/luv11.otf",
            "fonts/luv12.ttf",
            "fonts/luv13.ttf",
            "fonts/luv14.otf",
            "fonts/luv15.ttf",
            "fonts/luv16.ttf",
            "fonts/luv17.ttf",
            "fonts/luv18.otf",
            "fonts/luv19.ttf",
            "fonts/luv20.ttf",
            "fonts/luv21.ttf",
            "fonts/luv22.ttf",
            "fonts/luv23.ttf",
            "fonts/luv24.ttf",
            "fonts/luv25.otf",
            "fonts/luv26.ttf",
            "fonts/luv27.ttf",
            "fonts/luv28.ttf",
            "fonts/luv29.otf",
            "fonts/luv30.otf",
            "fonts/luv31.ttf",
            "fonts/luv32.ttf",
            "fonts/luv33.otf",
            "fonts/luv34.otf",
            "fonts/luv35.ttf",
            "fonts/luv36.ttf",
            "fonts/luv37.ttf",
            "fonts/luv38.ttf",
            "fonts/luv39.ttf"
    };
    /**
     * Canvas made in onCreate as the first child of stickerContainer; a crop pick is drawn into it
     * through setPhoto, and the reset button clears it.
     */
    public PhotoCanvasView photoView;
    public Dialog cropDialog;
    public SimpleDateFormat dateFormat;
    public CropFileAdapter cropAdapter;
    public GridView cropGrid;
    /**
     * Rebuilt on each opening of the crop dialog, newest file first; CropItemClickListener reads
     * it by grid position, so the adapter must be built on this same list.
     */
    public ArrayList<CropFile> cropFiles;
    public TextView emptyText;
    public SaveProgressDialog loadingDialog;
    /**
     * Shown after a successful save, but only when non-null.
     */
    public InterstitialAd interstitialAd;
    public Button cropsButton;
    /**
     * Holds the drawable stickers; the save button locks it before capture and onRestart unlocks
     * it.
     */
    public StickerView stickerView;
    public StickerGridAdapter stickerAdapter;
    public GridView stickerGrid;
    /**
     * Created again on each sticker button tap; onStickerPicked dismisses it.
     */
    public Dialog stickerDialog;
    public ImageView stickerTab1, stickerTab5, stickerTab2, stickerTab3, stickerTab4, birdTab;
    public Button stickerButton;
    public Button fontButton;
    /**
     * Photo placed at start when imageSource is 1; a crop pick replaces it with the decoded file.
     */
    public Bitmap cropBitmap;
    /**
     * View drawn into the bitmap that gets saved.
     */
    public RelativeLayout captureLayout;
    /**
     * Holds the background picture; its size follows the gallery image, and it goes back to full
     * size when a plain color is picked.
     */
    public RelativeLayout photoContainer;
    public Imgview_kibdle landscapeView;
    public ImageView photoThumb1;
    public ImageView photoThumb2;
    public ImageView photoThumb3;
    public ImageView photoThumb4;
    public ImageView photoThumb5;
    public ImageView photoThumb6;
    public ImageView photoThumb7;
    public ImageView photoThumb8;
    public ImageView photoThumb9;
    public ImageView photoThumb10;
    public ImageView colorPickIcon;
    public ImageView galleryIcon;
    public RelativeLayout bottomBar;
    public RelativeLayout stickerContainer;
    /**
     * Preferences from the "myshare" file, separate from the default prefs that hold the tutorial
     * step.
     */
    public SharedPreferences sharedPrefs;
    //    creating text attribute
    //first dialog variable
    public Dialog textDialog;
    public ImageView keyboardIcon, styleIcon,
            colorIcon, backColorIcon, shadowIcon, lineIcon, okayIcon;
    /**
     * Text being styled. It exists only after the font dialog has been built, so the color and
     * font callbacks need that dialog first.
     */
    public Photokindlesticer12 textEditor;
    public GridView fontGrid;
    //create adapter
    public TextColorAdapter textColorAdapter;
    public FontAdapter fontAdapter;
    //    second dialog varible
    public GridView colorGrid;
    public BackColorAdapter backColorAdapter;
    public ShadowColorAdapter shadowColorAdapter;
    // for shadow and background opacity
    public SeekBar opacitySeekBar, shadowSeekBar;
    // back color of the text
    public int textBackColor;
    // enable backcolor layout
    public LinearLayout outlineColorLayout, backColorLayout;
    public GridView backColorGrid;
    public GridView shadowColorGrid;

    /**
     * Hides the soft keyboard for the window that v belongs to, using flags 0.
     */
    public static void hideKeyboard(Context ctx, View v) {
        (((InputMethodManager) ctx
                .getSystemService(Activity.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(
                v.getWindowToken(), 0);
    }

    /**
     * text attribute selected layout ui design
     */

    @Override
    public void onTextColorPicked(final int textColor) {
        // An adapter value equal to #123123 opens a color picker with alpha support, starting at
        // red; any other value is applied to the text directly. Cancelling the picker leaves the
        // text color unchanged.
        if (Color.parseColor("#123123") == textColor) {
            // Open color picker dialog
            new AmbilWarnaDialog(this, Color.RED, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {

                            textEditor.setTextColor(color);


                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }
                    }).show();
        } else {


            textEditor.setTextColor(textColor);
        }
    }

    @Override
    public void onBgColorPicked(final int backColor) {
        // Three cases: #f2f1f0 opens the picker, #123123 removes the background by using color 0,
        // and any other value is applied and kept in textBackColor.
        if (Color.parseColor("#f2f1f0") == backColor) {
            // Open color picker dialog
            new AmbilWarnaDialog(this, Color.RED, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {

                            textBackColor = color;
                            textEditor.setBackgroundColor(color);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }
                    }).show();
        } else if (Color.parseColor("#123123") == backColor) {
            textBackColor = 0;
            textEditor.setBackgroundColor(0);
        } else {
            textBackColor = backColor;
            textEditor.setBackgroundColor(backColor);
        }

        // Runs at once, before an opened picker returns, so the opacity bar reads full even while
        // the user is still choosing.
        opacitySeekBar.setProgress(255);
    }

    @Override
    public void onShadowColorPicked(final int shadowColor) {
        // Same three cases as onBgColorPicked, but applied to the text shadow and kept in the
        // shadowColor field.
        if (Color.parseColor("#f2f1f0") == shadowColor) {
            // Open color picker dialog
            new AmbilWarnaDialog(this, Color.RED, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            Photokinldeeditor2.this.shadowColor = color;
                            // Shadow radius 0.01 with offset -3 on x and +3 on y draws a
                            // near-sharp copy to the left of and below the text; every branch uses
                            // the same values.
                            textEditor.setShadowLayer(
                                    0.01f, -3, 3, color);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }
                    }).show();
        } else if (Color.parseColor("#123123") == shadowColor) {
            // Color 0 is fully transparent, so the shadow layer stays in place but draws nothing.
            this.shadowColor = 0;
            textEditor.setShadowLayer(0.01f, -3, 3, 0);
        } else {
            this.shadowColor = shadowColor;
            textEditor.setShadowLayer(0.01f, -3, 3, shadowColor);
        }
        shadowSeekBar.setProgress(255);
    }

    /**
     * Starting color of the background picker; each color chosen there replaces it.
     */
    public int bgColor = Color.WHITE;
    /**
     * Feather radius of the last placed photo. addPhotoToContainer sets it to one-sixth of the
     * shorter side, and the blur bar sets it to 0.
     */
    public int blurRadius = 0;
    public int scale = 1;
    /**
     * Path returned by saveImage; it is empty after a write failure.
     */
    public String savedPath;
    /**
     * Set by the SaveImageTask constructor and read by saveImage, so a task must be constructed
     * before saveImage runs.
     */
    public Bitmap resultBitmap;
    /**
     * 0 means no shadow is drawn.
     */
    public int shadowColor;


    /**
     * Writes the activity's resultBitmap as a PNG under external storage, named by the current
     * time in milliseconds. It returns that path, or "" if the file cannot be opened or written.
     * It runs on SaveImageTask's background thread.
     */
    public static String saveImage(Photokinldeeditor2 context) {

        Bitmap srcBitmap = context.resultBitmap;
        String imagePath = Environment.getExternalStorageDirectory().toString() + context.getString(R.string.save_image_path) + System.currentTimeMillis() + ".png";
        Bitmap destBitmap = null;
        // Creates the parent directories of the path before the stream opens.
        StringUtils.makeDirs(imagePath);
        // try-with-resources closes the stream on success and on failure.
        try (OutputStream fout = new FileOutputStream(imagePath)) {
            // Find the bounds of the non-transparent pixels
            int minX = srcBitmap.getWidth();
            int minY = srcBitmap.getHeight();
            int maxX = 0;
            int maxY = 0;
            // Reads every pixel, so the cost grows with width times height. A pixel counts when
            // its ARGB value is non-zero: only fully transparent black (0) is skipped, so opaque
            // black is kept.
            for (int x = 0; x < srcBitmap.getWidth(); x++) {
                for (int y = 0; y < srcBitmap.getHeight(); y++) {
                    if (srcBitmap.getPixel(x, y) != 0) {
                        if (minY > y) minY = y;
                        if (maxY < y) maxY = y;

                        if (minX > x) minX = x;
                        if (maxX < x) maxX = x;
                    }
                }
            }
            // Example: in a 100x80 bitmap whose non-zero pixels span x 10..19 and y 5..9, width is
            // 10 and height is 5, and only that 10x5 region is saved.
            int width = maxX - minX + 1;
            int height = maxY - minY + 1;
            // A fully transparent bitmap gives 0 or less here, which falls back to saving the
            // full bitmap.
            if (width <= 0 || height <= 0) {
                destBitmap = srcBitmap;
            } else {
                destBitmap = Bitmap.createBitmap(srcBitmap, minX, minY, width, height);
            }
            // PNG is lossless, so the quality value 90 does not change the output.
            destBitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The empty path tells onPostExecute that the save failed.
            imagePath = "";
        } catch (IOException e) {
            e.printStackTrace();
            imagePath = "";
        }
        return imagePath;
    }

    /**
     * Scales bm to the screen width or to the height left above bottomBar, then adds it to
     * stickerContainer as a new layer with a feathered-edge copy on top. Each call adds one more
     * layer.
     */
    @SuppressLint("NewApi")
    public void addPhotoToContainer(Bitmap bm) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float containerWidth = metrics.widthPixels;
        // Before the first layout pass getHeight returns 0, so a call from onCreate fits against
        // the full screen height.
        float containerHeight = metrics.heightPixels - bottomBar.getHeight();
        float bmW = bm.getWidth();
        float bmH = bm.getHeight();
        float bmHW = bmH / bmW;
        float bmWH = bmW / bmH;
        float newHeight = 0;
        float newWidth = 0;
        boolean scaleWidth = false;

        // fit to the container width unless the image is taller than the container or much taller than wide
        if (bmW > containerWidth || !(bmH > containerHeight) && (bmWH > 0.75f || !(bmHW > 1.5f))) {
            scaleWidth = true;
        }
        if (scaleWidth) {
            newWidth = containerWidth;
            newHeight = newWidth * bmHW;
        } else {
            newHeight = containerHeight;
            newWidth = newHeight * bmWH;
        }
        // The casts truncate, so 1350.7 becomes 1350; the scale uses no filtering.
        bm = Bitmap.createScaledBitmap(bm, (int) newWidth, (int) newHeight, false);
        // Each photo gets its own RelativeLayout, so ResetPhotoClickListener can remove a photo by
        // emptying its parent.
        RelativeLayout rl = new RelativeLayout(getApplicationContext());
        ImageView iv = new ImageView(getApplicationContext());
        iv.setImageBitmap(bm);
        // Invisible full image that gives the layout its size; the visible layer is the feathered
        // copy added next.
        iv.setVisibility(View.INVISIBLE);
        rl.addView(iv);
        iv = new ImageView(getApplicationContext());
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The radius is one-sixth of the shorter side, using integer division; for 1080x1350 it is
        // (1080/3)/2 = 180. The last two branches compute the same value.
        if (height < width) {
            blurRadius = (height / 3) / 2;
        } else if (width < height) {
            blurRadius = (width / 3) / 2;
        } else {
            blurRadius = (width / 3) / 2;
        }
        iv.setImageBitmap(makeRoundedBitmap(bm, blurRadius));
        // Stores the radius as text in the content description, for example "180".
        iv.setContentDescription("" + blurRadius);
        rl.addView(iv);
        rl.setOnTouchListener(new TouchDetectListener());
        stickerContainer.addView(rl);

    }

    /**
     * Shows a full-screen confirm dialog on a transparent background and uses animationId as its
     * window animation. Touching outside does not close it; only its two buttons do.
     */
    public final void showLeaveDialog(int animationId) {
        Dialog dialog = new Dialog(this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.kindlelayout37);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // set values for custom dialog components - text, image and button
        TextView titletxt = (TextView) dialog
                .findViewById(R.id.permisiontitle);
        TextView txt = (TextView) dialog.findViewById(R.id.permisiltxts);
        Button cancelbtn = (Button) dialog.findViewById(R.id.permisonsbtns);
        Button okbtn = (Button) dialog.findViewById(R.id.btnperokays);
        cancelbtn.setText("Cancle");
        okbtn.setText("Okay");
        titletxt.setText("Leave the Page..!");
        txt.setText("Are you sure Close the Activity.?");
        cancelbtn.setOnClickListener(new CancelLeaveListener(this, dialog));
        okbtn.setOnClickListener(new OkLeaveListener(this, dialog));
        dialog.getWindow().getAttributes().windowAnimations = animationId;
        dialog.show();
    }

    /**
     * Returns a copy of bitmap, with the same size and config, whose edges fade out over about
     * pixels on each side. A rectangle inset by pixels is drawn with a blur mask of that radius,
     * then the bitmap is drawn only where that mask has alpha, scaled by it. Example: with pixels
     * 180 on a 1080x1350 image, the rectangle spans 180..900 by 180..1170 before the blur.
     */
    public Bitmap makeRoundedBitmap(final Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(pixels, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        path.moveTo((float) pixels, (float) pixels);
        path.lineTo((float) (canvas.getWidth() - pixels), (float) pixels);
        path.lineTo((float) (canvas.getWidth() - pixels),
                (float) (canvas.getHeight() - pixels));
        path.lineTo((float) pixels, (float) (canvas.getHeight() - pixels));
        path.lineTo((float) pixels, (float) pixels);
        path.close();
        canvas.drawPath(path, paint);
        // The mask must already be drawn: SRC_IN keeps the source only where the destination has
        // alpha, so on an empty canvas the bitmap would leave nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return output;
    }

    @Override
    public void onFontPicked(Object font) {
        Typeface tf;
        // font.toString() must be an asset path such as those in fontPaths, for example
        // "fonts/luv01.ttf". createFromAsset throws if no asset exists at that path.
        tf = Typeface.createFromAsset(getAssets(), font.toString());
        textEditor.setTypeface(tf);
    }

    // Sticker Callback
    @Override
    public void onStickerPicked(int resId) {
        // stickerDialog must already exist, which means
        // the sticker button was tapped first.
        Drawable stickerDrawable = getApplicationContext().getDrawable(resId);
        // Adds a new sticker on each pick; earlier stickers stay.
        stickerView.addSticker(new DrawableSticker(stickerDrawable));
        // Dismisses the dialog only if it is still showing.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 108 is the code galleryIcon uses. Other codes, such as 1 from galleryButton, only reach
        // super.
        if (requestCode == 108 && data != null) {
            try {
                // Reads the image from AppConstants.cachedBitmap, not from data, and gives the
                // container that exact pixel size. Any exception, including one from a null
                // cachedBitmap, is printed and the screen is left as it was.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AppConstants.cachedBitmap.getWidth(), AppConstants.cachedBitmap.getHeight());
                photoContainer.setLayoutParams(param);
                landscapeView.setImageBitmap(AppConstants.cachedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the leave dialog's buttons decide.
        this.showLeaveDialog(R.style.DialogAnimation_2);
        Photokinldeeditor2.this.overridePendingTransition(
                R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.kindlelayout67);
        // The panel flags and the selected layer are static: a new editor starts with both panels
        // hidden and nothing selected, whatever an earlier one left.
        optionsHidden = true;
        panelHidden = true;
        currentImage = null;
        sharedPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
        Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        // getSize throws NoSuchMethodError on older platforms; the older width and height getters
        // then fill the point.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // Initializes the ads SDK with an empty callback; the interstitial load below goes ahead
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus event) {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // AdLoadListener receives this activity; at save time interstitialAd is used only when
        // non-null.
        InterstitialAd.load(this, getResources().getString(R.string.ad_unit_id),
                request, new AdLoadListener(this));
        captureLayout = (RelativeLayout) findViewById(R.id.reltimains);
        this.landscapeView = (Imgview_kibdle) this.findViewById(R.id.imgvieros);
        // Landscape 1 is the default until a thumbnail is tapped.
        this.landscapeView.setImageResource(R.drawable.kindlelandscap_1);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.minraltiver);
        frameButton = (Button) findViewById(R.id.frmaebuttons);
        frameButton.setOnClickListener(new ResetPhotoClickListener());
        galleryButton = (Button) findViewById(R.id.galerybtnas);
        changeButton = (Button) findViewById(R.id.changerbtuootns);
        opacityButton = (Button) findViewById(R.id.photoopocitys);
        saveButton = (Button) findViewById(R.id.svabemainimgview);
        overButton = (Button) findViewById(R.id.overbutos);
        colorPickIcon = (ImageView) findViewById(R.id.tncolors);
        galleryIcon = (ImageView) findViewById(R.id.buttongalleys);
        bottomBar = (RelativeLayout) findViewById(R.id.ralviesls);
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.mainbutraltivew);
        maskSeekBar = (SeekBar) findViewById(R.id.skabrviewsnew);
        maskSeekBar.setMax(255);
        maskSeekBar.setProgress(0);
        blurSeekBar = (SeekBar) findViewById(R.id.moreskbarview);
        blurSeekBar.setMax(255);
        blurSeekBar.setProgress(0);

        photoContainer = (RelativeLayout) findViewById(R.id.ralviers);
        stickerContainer = (RelativeLayout) findViewById(R.id.sikereviraltiw);
        backLayout = (RelativeLayout) findViewById(R.id.backralouters);
        optionsLayout = (RelativeLayout) findViewById(R.id.relativiers);
        photoThumb1 = (ImageView) findViewById(R.id.buttonfoto1);
        photoThumb2 = (ImageView) findViewById(R.id.buttonfoto2);
        photoThumb3 = (ImageView) findViewById(R.id.buttonfoto3);
        photoThumb4 = (ImageView) findViewById(R.id.buttonfoto4);
        photoThumb5 = (ImageView) findViewById(R.id.buttonfoto5);
        photoThumb6 = (ImageView) findViewById(R.id.buttonfoto6);
        photoThumb7 = (ImageView) findViewById(R.id.buttonfoto7);
        photoThumb8 = (ImageView) findViewById(R.id.buttonfoto8);
        photoThumb9 = (ImageView) findViewById(R.id.buttonfoto9);
        photoThumb10 = (ImageView) findViewById(R.id.buttonfoto10);

        stickerView = (StickerView) findViewById(R.id.stikmimgviews);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // The canvas becomes the only child of stickerContainer; photos added later by
        // addPhotoToContainer stack above it.
        photoView = new PhotoCanvasView(this, null);
        stickerContainer.removeAllViews();
        stickerContainer.addView(photoView);
        cropsButton = (Button) findViewById(R.id.fillbuttons);
        // load crop items
        cropsButton.setOnClickListener(new LoadCropsClickListener());
        // sticker

        stickerButton = (Button) findViewById(R.id.buttonsticker);
        String tempPath = AppConstants.tempPath;

        // button click sticker button
        stickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap hides both panels and builds a new sticker dialog with the grid and six
                // tab listeners.
                optionsLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
                stickerDialog = new Dialog(Photokinldeeditor2.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                stickerDialog.setContentView(R.layout.kindlelayout72);
                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                // load stickers in Grid View
                stickerGrid = (GridView) stickerDialog.findViewById(R.id.stikergridview);
                // Passes this activity as the callback, so a tapped sticker reaches
                // onStickerPicked.
                stickerAdapter = new StickerGridAdapter(Photokinldeeditor2.this, R.layout.kindlelayout77, StickerRes.stickers, Photokinldeeditor2.this);
                stickerGrid.setAdapter(stickerAdapter);
                // selected the tabs
                birdTab = (ImageView) stickerDialog.findViewById(R.id.stikbutonsbird);
                stickerTab1 = (ImageView) stickerDialog.findViewById(R.id.stikbutons1);
                stickerTab5 = (ImageView) stickerDialog.findViewById(R.id.stikbutons5);
                stickerTab2 = (ImageView) stickerDialog.findViewById(R.id.stikbutons2);
                stickerTab3 = (ImageView) stickerDialog.findViewById(R.id.stikbutons3);
                stickerTab4 = (ImageView) stickerDialog.findViewById(R.id.stikbutons4);
                // sticker selected View
                birdTab.setOnClickListener(new BirdClickListener(Photokinldeeditor2.this));
                stickerTab1.setOnClickListener(new Sticker1ClickListener(Photokinldeeditor2.this));
                stickerTab5.setOnClickListener(new Sticker5ClickListener(Photokinldeeditor2.this));
                stickerTab2.setOnClickListener(new Sticker2ClickListener(Photokinldeeditor2.this));
                stickerTab3.setOnClickListener(new Sticker3ClickListener(Photokinldeeditor2.this));
                stickerTab4.setOnClickListener(new Sticker4ClickListener(Photokinldeeditor2.this));
                stickerDialog.show();
            }
        });
        fontButton = (Button) findViewById(R.id.fontbuttons);
        fontButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap builds a new text dialog, sizes the editing area, wires the style
                // listeners and forces the keyboard open.
                backLayout.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                textDialog = new Dialog(Photokinldeeditor2.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.kindlelayout47);
                textDialog.setCancelable(true);
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();
                RelativeLayout relTextEidtor = (RelativeLayout) textDialog.findViewById(R.id.fnttxtcollers);
                // set height
                relTextEidtor.getLayoutParams().height = (int) (Kindlenewclass32.screenHeight / 3.5);
                keyboardIcon = (ImageView) textDialog.findViewById(R.id.kyboards);
                styleIcon = (ImageView) textDialog.findViewById(R.id.txtstyles);
                colorIcon = (ImageView) textDialog.findViewById(R.id.txtcolor);
                backColorIcon = (ImageView) textDialog.findViewById(R.id.backtxtcolor);
                shadowIcon = (ImageView) textDialog.findViewById(R.id.shocilors);
                lineIcon = (ImageView) textDialog.findViewById(R.id.lintxts);
                okayIcon = (ImageView) textDialog.findViewById(R.id.okaycolors);
                // here are editted text area
                textEditor = (Photokindlesticer12) textDialog.findViewById(R.id.pictureedits);
                // for selecting the text
                fontGrid = (GridView) textDialog.findViewById(R.id.gridvietxts);
                colorGrid = (GridView) textDialog.findViewById(R.id.gridcoloes);
                backColorGrid = (GridView) textDialog.findViewById(R.id.gridbaclcolor);
                shadowColorGrid = (GridView) textDialog.findViewById(R.id.gridcolids);
                outlineColorLayout = (LinearLayout) textDialog.findViewById(R.id.outlinbackcolors);
                backColorLayout = (LinearLayout) textDialog.findViewById(R.id.bckcolors);
                //seekBar
                opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.opocitycolors);
                shadowSeekBar = (SeekBar) textDialog.findViewById(R.id.shkbarids);
                // for center position
                textEditor.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);
                // text editor on focus change listener;
                textEditor.setOnFocusChangeListener(new TextColorFocusListener(Photokinldeeditor2.this));
                // The text takes focus before the keyboard is forced open below.
                textEditor.requestFocus();
                opacitySeekBar.setOnSeekBarChangeListener(new TextOpacitySeekBarListener(Photokinldeeditor2.this));
                shadowSeekBar.setOnSeekBarChangeListener(new TextShadowSeekBarListener(Photokinldeeditor2.this));
                okayIcon.setOnClickListener(new ColorOkClickListener(Photokinldeeditor2.this));
                backColorIcon.setOnClickListener(new BackColorClickListener(Photokinldeeditor2.this));
                shadowIcon.setOnClickListener(new ShadowClickListener(Photokinldeeditor2.this));
                lineIcon.setOnClickListener(new OutlineClickListener(Photokinldeeditor2.this));
                colorIcon.setOnClickListener(new TextColorClickListener(Photokinldeeditor2.this));
                styleIcon.setOnClickListener(new StyleClickListener(Photokinldeeditor2.this));
                keyboardIcon.setOnClickListener(new KeyboardClickListener(Photokinldeeditor2.this));
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example
                // through hideKeyboard.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // handle sticker operations on stickerView
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(StickerEvent sticker) {
                Log.d(LOG_TAG, "onStickerClicked");
            }

            @Override
            public void onDoubleTapped(StickerEvent sticker) {
                Log.d(LOG_TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerDeleted(StickerEvent sticker) {
                Log.d(LOG_TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(StickerEvent sticker) {
                Log.d(LOG_TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(StickerEvent sticker) {
                Log.d(LOG_TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(StickerEvent sticker) {
                Log.d(LOG_TAG, "onStickerFlipped");
            }
        });
        // tutorial views
        tutorialLayer = (RelativeLayout) this.findViewById(R.id.relativetyurotila);
        tutorialDoneLayer = (RelativeLayout) this.findViewById(R.id.rlasecontview);
        tipClickText = (TextView) this.findViewById(R.id.textclikeview);
        tipViewPhoto = (TextView) this.findViewById(R.id.viewphtoso);
        tipOnFloor = (TextView) this.findViewById(R.id.onfioorweltivew);
        tipAdjust = (TextView) this.findViewById(R.id.adjestlistners);
        tipOverlay = (TextView) this.findViewById(R.id.obervutoons);
        tipClickPhoto = (TextView) this.findViewById(R.id.clikertextview);
        tipLikes = (TextView) this.findViewById(R.id.textviewliks);
        tipOnCrop = (TextView) this.findViewById(R.id.oncfiterl);
        tipSeekBar = (TextView) this.findViewById(R.id.textsekbarview);
        // retriving preferances
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // 9 is the default when no tutorial step is stored
        if (prefs.getInt("tut", 9) == 0) {
            // Step 0 enables only changeButton, and step 1 enables only galleryButton; any other
            // stored value keeps the enabled states from the layout.
            tipClickText.setVisibility(View.VISIBLE);
            changeButton.setEnabled(true);
            galleryButton.setEnabled(false);
            opacityButton.setEnabled(false);
            overButton.setEnabled(false);
            frameButton.setEnabled(false);
            saveButton.setEnabled(false);
        } else if (prefs.getInt("tut", 9) == 1) {
            tipViewPhoto.setVisibility(View.VISIBLE);
            changeButton.setEnabled(false);
            galleryButton.setEnabled(true);
            opacityButton.setEnabled(false);
            overButton.setEnabled(false);
            frameButton.setEnabled(false);
            saveButton.setEnabled(false);
        }
        galleryButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Starts the cutter screen with request code 1, which onActivityResult does not
                // match.
                Intent intent = new Intent(Photokinldeeditor2.this, Photokindlecuter10.class);
                startActivityForResult(intent, 1);
            }
        });
        changeButton.setOnClickListener(new PanelToggleClickListener());
        opacityButton.setOnClickListener(new EditToggleClickListener());
        maskSeekBar.setOnSeekBarChangeListener(new MaskSeekBarListener());
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener());
        // Pick the background color
        colorPickIcon.setOnClickListener(new BackgroundPickClickListener());
        // Pick an image from the gallery
        galleryIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                {
                    // Request 108 with these two extras; onActivityResult then takes the image
                    // from AppConstants.cachedBitmap.
                    Intent intent = new Intent(Photokinldeeditor2.this, PhotoSelectionActivity.class);
                    intent.setType("image/*");
                    intent.putExtra("phtoocropdiog", true);
                    intent.putExtra("phooviwers", 2);
                    startActivityForResult(intent, 108);
                }
            }
        });
        overButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Confirm dialog; its cancel and delete buttons get listeners built with this
                // activity and the dialog.
                final Dialog dialog = new Dialog(Photokinldeeditor2.this);
                dialog.setContentView(R.layout.kindlelayout80);
                dialog.setTitle(R.string.strngviewrmeove);
                Button cancle = (Button) dialog.findViewById(R.id.cancleview);
                Button delete = (Button) dialog.findViewById(R.id.btiview);
                TextView txt = (TextView) dialog.findViewById(R.id.textdetials);
                cancle.setTextColor(Color.WHITE);
                delete.setTextColor(Color.WHITE);
                txt.setText(R.string.strngviewoverstmegs);
                cancle.setOnClickListener(new DeleteCancelListener(Photokinldeeditor2.this, dialog));
                delete.setOnClickListener(new DeleteOkListener(Photokinldeeditor2.this, dialog));
                dialog.show();
            }
        });
        // save button click
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // for drawing sticker
                stickerView.setLocked(true);
                optionsLayout.setVisibility(View.GONE);
                optionsHidden = true;
                backLayout.setVisibility(View.GONE);
                panelHidden = true;
                photoContainer.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(photoContainer.getDrawingCache());
                photoContainer.setDrawingCacheEnabled(false);
                // ARGB_8888 keeps transparency, so transparent parts of captureLayout stay
                // transparent and saveImage can trim them away.
                Bitmap bitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                captureLayout.draw(canvas);
                // Saving runs off the UI thread, and the task shows a progress dialog meanwhile.
                new SaveImageTask(Photokinldeeditor2.this, bitmap).execute();
            }
        });
        // Changing the landscape photo
        photoThumb1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Thumbnail n shows landscape drawable n; nothing else changes.
                landscapeView.setImageResource(R.drawable.kindlelandscap_1);
            }
        });

        photoThumb2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_2);
            }
        });
        photoThumb3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_3);
            }
        });
        photoThumb4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_4);
            }
        });
        photoThumb5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_5);
            }
        });
        photoThumb6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_6);
            }
        });
        photoThumb7.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_7);
            }
        });
        photoThumb8.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_8);
            }
        });
        photoThumb9.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_9);
            }
        });
        photoThumb10.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                landscapeView.setImageResource(R.drawable.kindlelandscap_10);
            }
        });
        try {
            // When imageSource is 1, the preview bitmap from the cutter screen becomes the photo
            // to place, once: the flag goes back to 0 so a later start does not add it again.
            // Otherwise cropBitmap keeps whatever it already held, which is null on a fresh
            // instance.
            if (AppConstants.imageSource == 1) {
                cropBitmap = Photokindlecuter5.previewBitmap;
                AppConstants.imageSource = 0;
            }
            // pull the image into container that is used for the drawing
            if (this.cropBitmap != null) {
                addPhotoToContainer(cropBitmap);
                // At step 1, placing a photo moves the tutorial to step 2 and enables only
                // opacityButton; commit writes the step synchronously.
                if (prefs.getInt("tut", 9) == 1) {
                    tipClickText.setVisibility(View.GONE);
                    tipViewPhoto.setVisibility(View.GONE);
                    tipAdjust.setVisibility(View.VISIBLE);
                    changeButton.setEnabled(false);
                    galleryButton.setEnabled(false);
                    opacityButton.setEnabled(true);
                    overButton.setEnabled(false);
                    frameButton.setEnabled(false);
                    saveButton.setEnabled(false);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tut", 2);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Unlocks the stickers that the save button locked, once the user comes back to this
        // screen.
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
    }

    /**
     * Remove the current ImageView in use
     */
    public class ResetPhotoClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // With a layer selected, this drops its bitmap, empties its parent layout and removes
            // that layout's touch listener; the empty layout stays in stickerContainer. In every
            // case the photo canvas is cleared.
            if (currentImage != null) {
                currentImage.setImageBitmap(null);
                RelativeLayout rl = (RelativeLayout) currentImage.getParent();
                rl.removeAllViews();
                rl.setOnTouchListener(null);
                currentImage = null;
                optionsLayout.setVisibility(View.GONE);
                optionsHidden = true;
                photoView.clear();
            }
            photoView.clear();
        }
    }

    /**
     * Opacity Button
     */
    public class EditToggleClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (currentImage == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.strngviewfirst).toString(), Toast.LENGTH_LONG).show();
            } else {
                // While optionsHidden is true the options panel is hidden, and
                // the next tap will show it.
                if (optionsHidden) {
                    optionsLayout.setVisibility(View.VISIBLE);
                    optionsHidden = false;
                    backLayout.setVisibility(View.GONE);
                    panelHidden = true;
                } else {
                    optionsLayout.setVisibility(View.GONE);
                    optionsHidden = true;
                }
            }
            // Checked on every tap, with or without a selected layer; at step 2 the crop tip is
            // shown.
            if (prefs.getInt("tut", 9) == 2) {
                tipOnCrop.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Toggles backLayout. Showing it hides optionsLayout and sets optionsHidden, in the same way
     * that EditToggleClickListener hides backLayout when it opens.
     */
    public class PanelToggleClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (panelHidden) {
                backLayout.setVisibility(View.VISIBLE);
                panelHidden = false;
                optionsLayout.setVisibility(View.GONE);
                optionsHidden = true;
            } else {
                backLayout.setVisibility(View.GONE);
                panelHidden = true;
            }
            // Hidden on every tap, whether the panel opens or closes.
            tipClickText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Its release handler moves the tutorial from step 3 to step 4.
     */
    public class MaskSeekBarListener implements OnSeekBarChangeListener {

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int max = maskSeekBar.getMax();

            ImageView iv = currentImage;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing either seek bar at step 3 disables every button, shows the overlay tips,
            // and stores step 4. The buttons come back on only through the touch listener set on
            // tutorialLayer.
            if (prefs.getInt("tut", 9) == 3) {
                tipClickText.setVisibility(View.GONE);
                tipViewPhoto.setVisibility(View.GONE);
                tipAdjust.setVisibility(View.GONE);
                tipOnCrop.setVisibility(View.GONE);
                tipSeekBar.setVisibility(View.GONE);
                tipOverlay.setVisibility(View.VISIBLE);
                tipLikes.setVisibility(View.VISIBLE);
                tipClickPhoto.setVisibility(View.VISIBLE);
                changeButton.setEnabled(false);
                galleryButton.setEnabled(false);
                opacityButton.setEnabled(false);
                overButton.setEnabled(false);
                frameButton.setEnabled(false);
                saveButton.setEnabled(false);
                tutorialLayer.setOnTouchListener(new TutorialTouchListener());
                StringUtils.putInt(prefs, "tut", 4);
            }
        }

        /**
         * A touch anywhere on tutorialLayer ends the overlay: all six buttons are enabled, every
         * tip is hidden, tutorialLayer is hidden and the done layer is shown. Returning true
         * consumes the touch, and the stored step stays at 4.
         */
        public class TutorialTouchListener implements OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent m) {
                changeButton.setEnabled(true);
                galleryButton.setEnabled(true);
                opacityButton.setEnabled(true);
                overButton.setEnabled(true);
                frameButton.setEnabled(true);
                saveButton.setEnabled(true);
                tipClickText.setVisibility(View.GONE);
                tipViewPhoto.setVisibility(View.GONE);
                tipAdjust.setVisibility(View.GONE);
                tipOnCrop.setVisibility(View.GONE);
                tipOverlay.setVisibility(View.GONE);
                tipLikes.setVisibility(View.GONE);
                tipClickPhoto.setVisibility(View.GONE);
                tipSeekBar.setVisibility(View.GONE);
                tutorialLayer.setVisibility(View.GONE);
                tutorialDoneLayer.setVisibility(View.VISIBLE);
                tipOnFloor.setVisibility(View.VISIBLE);
                tutorialDoneLayer.setOnTouchListener(new TutorialDismissTouchListener());
                return true;
            }

            /**
             * Hides the done layer on the first touch and consumes that touch.
             */
            public class TutorialDismissTouchListener implements OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent m) {
                    tutorialDoneLayer.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }

    /**
     * Its tutorial handling and nested touch listeners match MaskSeekBarListener, so releasing
     * either bar at step 3 gives the same result.
     */
    public class BlurSeekBarListener implements OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each change, whatever the progress, redraws currentImage from blurBitmap with a
            // 1-pixel fade. currentImage and blurBitmap must both be non-null here.
            currentImage.setImageBitmap(makeRoundedBitmap(blurBitmap, 1));
            // Stores the radius "1" as text, the same way addPhotoToContainer stores its radius,
            // while the blurRadius field goes to 0.
            currentImage.setContentDescription("1");
            blurRadius = 0;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // This has the same step 3 to 4 handling as MaskSeekBarListener, so releasing either
            // bar advances the tutorial.
            if (prefs.getInt("tut", 9) == 3) {
                tipClickText.setVisibility(View.GONE);
                tipViewPhoto.setVisibility(View.GONE);
                tipAdjust.setVisibility(View.GONE);
                tipOnCrop.setVisibility(View.GONE);
                tipSeekBar.setVisibility(View.GONE);
                tipOverlay.setVisibility(View.VISIBLE);
                tipLikes.setVisibility(View.VISIBLE);
                tipClickPhoto.setVisibility(View.VISIBLE);
                changeButton.setEnabled(false);
                galleryButton.setEnabled(false);
                opacityButton.setEnabled(false);
                overButton.setEnabled(false);
                frameButton.setEnabled(false);
                saveButton.setEnabled(false);
                tutorialLayer.setOnTouchListener(new TutorialTouchListener());
                StringUtils.putInt(prefs, "tut", 4);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public class TutorialTouchListener implements OnTouchListener {
            /**
             * Same behavior as MaskSeekBarListener.TutorialTouchListener: enables all buttons,
             * hides the tips and shows the done layer.
             */
            public boolean onTouch(View v, MotionEvent m) {
                changeButton.setEnabled(true);
                galleryButton.setEnabled(true);
                opacityButton.setEnabled(true);
                overButton.setEnabled(true);
                frameButton.setEnabled(true);
                saveButton.setEnabled(true);
                tipClickText.setVisibility(View.GONE);
                tipViewPhoto.setVisibility(View.GONE);
                tipAdjust.setVisibility(View.GONE);
                tipOnCrop.setVisibility(View.GONE);
                tipOverlay.setVisibility(View.GONE);
                tipLikes.setVisibility(View.GONE);
                tipClickPhoto.setVisibility(View.GONE);
                tipSeekBar.setVisibility(View.GONE);
                tutorialLayer.setVisibility(View.GONE);
                tutorialDoneLayer.setVisibility(View.VISIBLE);
                tipOnFloor.setVisibility(View.VISIBLE);
                tutorialDoneLayer.setOnTouchListener(new TutorialDismissTouchListener());
                return true;
            }

            public class TutorialDismissTouchListener implements OnTouchListener {
                public boolean onTouch(View v, MotionEvent m) {
                    tutorialDoneLayer.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }

    /**
     * Picks the background color of the photo container
     */
    public class BackgroundPickClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The picker starts at the last chosen color and has no alpha slider.
            new AmbilWarnaDialog(Photokinldeeditor2.this, bgColor, false, new BackgroundColorListener()).show();
        }

        public class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Applies the color and remembers it for the next time the picker opens.
                photoContainer.setBackgroundColor(color);
                bgColor = color;
                // change the width and bg color
                photoContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                // With the container at full size and no landscape image, only the plain color
                // stays behind the layers.
                landscapeView.setImageBitmap(null);
                optionsLayout.setVisibility(View.GONE);
                optionsHidden = true;
                backLayout.setVisibility(View.GONE);
                panelHidden = true;
                // Step 0 moves to step 1: only galleryButton is enabled and the view-photo tip is
                // shown.
                if (prefs.getInt("tut", 9) == 0) {
                    backLayout.setVisibility(View.GONE);
                    panelHidden = true;
                    tipClickText.setVisibility(View.GONE);
                    tipViewPhoto.setVisibility(View.VISIBLE);
                    changeButton.setEnabled(false);
                    galleryButton.setEnabled(true);
                    opacityButton.setEnabled(false);
                    overButton.setEnabled(false);
                    frameButton.setEnabled(false);
                    saveButton.setEnabled(false);
                    StringUtils.putInt(prefs, "tut", 1);
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }
    }

    /**
     * Each tap builds a new full-screen dialog that lists the PNG files in the DCIM subfolder
     * named by the cutpersts string, newest first, each with a timestamp. A missing or empty
     * folder shows the empty message in place of the grid.
     */
    public class LoadCropsClickListener implements
            OnClickListener {

        public void onClick(final View v) {
            backLayout.setVisibility(View.GONE);
            cropDialog = new Dialog(Photokinldeeditor2.this,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cropDialog.setContentView(R.layout.kindlelayout83);
            // A fresh list on each open; CropItemClickListener reads this list by position.
            cropFiles = new ArrayList<CropFile>();
            // 12-hour clock with an AM/PM marker, using the default locale.
            dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
            emptyText = (TextView) cropDialog
                    .findViewById(R.id.mycretiovniew);
            emptyText.setText("Sorry You dont have any Crop Photo Here..!");
            File cropFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    getApplicationContext().getResources().getString(R.string.cutpersts));
            if (cropFolder.exists()) {
                File[] files = cropFolder.listFiles(new PngFileFilter());
                // listFiles gives null when the folder cannot be read; then nothing is listed.
                if (files == null) files = new File[0];
                Arrays.sort(files, new FileNewestFirstComparator());
                for (int i = 0; i < files.length; i++) {
                    // lastModified is in milliseconds since the epoch, which is what Date expects.
                    String date = dateFormat.format(new Date(Long.valueOf(files[i].lastModified())));
                    cropFiles.add(new CropFile(date, files[i].getAbsolutePath()));
                }
            }
            // crop folder
            cropGrid = (GridView) cropDialog.findViewById(R.id.phtoogridview);
            emptyText = (TextView) cropDialog
                    .findViewById(R.id.mycretiovniew);
            if (cropFiles.size() > 0) {
                emptyText.setVisibility(View.GONE);
                // Initialize the grid view
                cropAdapter = new CropFileAdapter(Photokinldeeditor2.this, R.layout.kindlelayout82, cropFiles);
                cropGrid.setAdapter(cropAdapter);
                cropGrid.setOnItemClickListener(new CropItemClickListener());
                cropAdapter.items = cropFiles;
                cropAdapter.notifyDataSetChanged();
            } else {
                cropGrid.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            cropDialog.show();
        }
    }

    /**
     * Saves resultBitmap on a background thread behind a progress dialog, then opens the viewer;
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        public Context context;
        public int width;
        public int height;

        /**
         * Keeps only the size here; the bitmap goes into the outer resultBitmap, where saveImage
         * reads it.
         */
        public SaveImageTask(Context context, Bitmap result) {
            this.context = context;
            // image with and hight
            this.width = result.getWidth();
            this.height = result.getHeight();
            resultBitmap = result;
        }

        @Override
        public void onPreExecute() {
            loadingDialog = new SaveProgressDialog(Photokinldeeditor2.this);
            TextView messageView = loadingDialog.messageView;
            // The message line is filled only when the dialog provides one.
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                loadingDialog.messageView.setText("Save Photo...");
            }
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // With a zero width or height nothing is written, and savedPath keeps its previous
            // value.
            if (width == 0 || height == 0) return null; // parent is not prepared
            savedPath = saveImage(Photokinldeeditor2.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (loadingDialog != null) loadingDialog.dismiss();
            // "" means the save failed; the viewer is not opened in that case.
            if (savedPath.equals("")) {
                Toast.makeText(context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "Saving photo in your My Works", Toast.LENGTH_SHORT).show();
            // Resets the shared save status before the viewer starts.
            AppConstants.saveStatus = 0;
            String tempPath = AppConstants.tempPath;
            Intent intent = new Intent().setClass(Photokinldeeditor2.this, Kindlenewclass12.class);
            // savedPath is a plain file path, parsed as the data Uri for the viewer.
            intent.setData(Uri.parse(savedPath));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            // The interstitial is shown after the viewer starts, and
            // GlobalAppData.interstitialShown records that. Any exception is printed and ignored.
            try {
                if (interstitialAd != null) {
                    interstitialAd.show(Photokinldeeditor2.this);
                    GlobalAppData.interstitialShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the tapped crop into the photo canvas and closes the crop dialog.
     */
    public class CropItemClickListener implements
            OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes cropFiles, the list the adapter was built on.
            CropFile cropFile = cropFiles.get(position);
            String imgPath = cropFile.path;
            // The path is also stored in the static Kindlenewclass32.selectedImagePath.
            Kindlenewclass32.selectedImagePath = cropFile.path;
            // decodeFile returns null when the file cannot be decoded.
            cropBitmap = BitmapFactory.decodeFile(imgPath);
            Drawable d = new BitmapDrawable(getResources(), cropBitmap);
            String tempPath = AppConstants.tempPath;
            photoView.setPhoto(getApplicationContext(), (BitmapDrawable) d, 540, 960);
            cropDialog.cancel();
        }
    }

    /**
     * Case-insensitive match: "a.PNG" and "b.png" both pass, while other extensions do not.
     */
    public class PngFileFilter implements FilenameFilter {
        @Override
        @SuppressLint("DefaultLocale")
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".png");
        }
    }

    /**
     * Orders files newest first. Example: o1 at 1000 ms and o2 at 2000 ms give 2000 compareTo 1000
     * = 1, so o1 goes after o2; equal times give 0.
     */
    public class FileNewestFirstComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            return Long.valueOf(o2.lastModified()).compareTo(Long.valueOf(o1.lastModified()));
        }
    }

}
