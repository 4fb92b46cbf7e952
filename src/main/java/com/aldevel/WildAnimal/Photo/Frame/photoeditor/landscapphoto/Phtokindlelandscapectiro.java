/*
 * Lets the user compose a picture by stacking, inside stickerContainer, a PhotoCanvasView for crop
 * photos and feathered background layers from addBackgroundLayer. A StickerView carries drawable
 * and text stickers, and mainImage shows one of ten frame drawables over canvasLayout. onCreate
 * looks up the views and attaches every listener, while the sticker, text, crop and leave dialogs
 * are rebuilt on each click. A tutorial step stored under "tut" in the default preferences enables
 * and disables buttons as it moves forward: 0 to 1 on a background color pick, 1 to 2 after a
 * background photo loads, and 3 to 4 on a seek bar release. Saving renders stickerView into a
 * bitmap, which SavePhotoTask hands through the capturedBitmap field to saveCroppedPhoto on a
 * worker thread. The task then opens Kindlenewclass12 with the written path.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import app.frame.photo.edit.common.editor.landscape.InterstitialLoadCallback;
import app.frame.photo.edit.common.editor.landscape.KeyboardClickListener;
import app.frame.photo.edit.common.editor.landscape.LayerTouchListener;
import app.frame.photo.edit.common.editor.landscape.LeaveCancelClickListener;
import app.frame.photo.edit.common.editor.landscape.LeaveConfirmClickListener;
import app.frame.photo.edit.common.editor.landscape.OverDialogCancelListener;
import app.frame.photo.edit.common.editor.landscape.OverDialogConfirmListener;
import app.frame.photo.edit.common.editor.landscape.ShadowColorClickListener;
import app.frame.photo.edit.common.editor.landscape.ShadowOpacityListener;
import app.frame.photo.edit.common.editor.landscape.StickerBirdClickListener;
import app.frame.photo.edit.common.editor.landscape.StickerSet1ClickListener;
import app.frame.photo.edit.common.editor.landscape.StickerSet2ClickListener;
import app.frame.photo.edit.common.editor.landscape.StickerSet3ClickListener;
import app.frame.photo.edit.common.editor.landscape.StickerSet4ClickListener;
import app.frame.photo.edit.common.editor.landscape.StickerSet5ClickListener;
import app.frame.photo.edit.common.editor.landscape.TextBackColorClickListener;
import app.frame.photo.edit.common.editor.landscape.TextColorClickListener;
import app.frame.photo.edit.common.editor.landscape.TextDoneClickListener;
import app.frame.photo.edit.common.editor.landscape.TextFocusListener;
import app.frame.photo.edit.common.editor.landscape.TextLineClickListener;
import app.frame.photo.edit.common.editor.landscape.TextOpacityListener;
import app.frame.photo.edit.common.editor.landscape.TextStyleClickListener;
import com.frame.photo.editor.core.sticker.BackColorAdapter;
import com.frame.photo.editor.core.sticker.DrawableSticker;
import com.frame.photo.editor.core.sticker.FontAdapter;
import com.frame.photo.editor.core.sticker.ShadowColorAdapter;
import com.frame.photo.editor.core.sticker.StickerCallbacks;
import com.frame.photo.editor.core.sticker.StickerEvent;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;
import com.frame.photo.editor.core.sticker.TextColorAdapter;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter10;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.Photokindlesticer12;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.StickerView;
import com.frame.photo.editor.core.AppConstants;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.progress.SaveProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements StickerCallbacks so that the sticker grid adapter, which receives this activity as
 * its callback, delivers picks to onStickerPicked; the font and color pick methods below take the
 * same route.
 */
public class Phtokindlelandscapectiro extends Activity implements StickerCallbacks {
    /**
     * Default shared preferences, assigned in onCreate and null before it; "tut" holds the
     * tutorial step, and the nested listeners read it on every event.
     */
    public static SharedPreferences prefs;
    public static final String TAG = Phtokindlelandscapectiro.class.getSimpleName();
    /**
     * Range 0 to 255 is set in onCreate; its listener reacts only when a drag is released during
     * tutorial step 3.
     */
    public static SeekBar mainSeekBar;
    public static RelativeLayout controlsLayout;
    /**
     * The tutorial code flips the enabled state of these buttons as a group at each step, so a new
     * button added here would need the same treatment in every step block.
     */
    public static Button changerButton, galleryButton, opacityButton, overButton, frameButton;
    /**
     * Hint texts whose visibility the tutorial steps switch; at step 4 the first three are shown
     * and the rest hidden.
     */
    public static TextView observeText, likesText, clickerText, photoHintText, clickText, adjustText, cropHintText, overlayHintText, seekBarText;
    public static SeekBar blurSeekBar;
    /**
     * Shared by all instances. isToolsHidden holds true while the tools layout is hidden, meaning
     * the next changer click shows it. isControlsHidden is set to true wherever controlsLayout is
     * hidden.
     */
    public static Boolean isControlsHidden = Boolean.TRUE, isToolsHidden = Boolean.TRUE;
    /**
     * Shown by ToggleToolsClickListener and hidden by the sticker, font, crop, save and background
     * color actions, each of which also sets isToolsHidden to match.
     */
    public static RelativeLayout toolsLayout;
    public static Button saveButton;
    public Button cropsButton, stickerButton, fontButton;
    /**
     * Receives the touch that ends the tutorial once step 4 is reached; after that touch it is
     * hidden and tutorialTouchLayer takes its place.
     */
    public static RelativeLayout tutorialLayer;
    public static RelativeLayout tutorialTouchLayer;
    /**
     * Parent of mainImage; resized to the gallery bitmap in onActivityResult, or stretched to fill
     * its parent when a solid background color is chosen.
     */
    public RelativeLayout canvasLayout;
    public ImageView backgroundColorIcon, galleryIcon ,keyboardIcon ,txtStylesButton,txtColorButton,backTxtColorButton ,
            shadowColorButton,okayColorButton,lineTextButton , stickerBirdIcon ,stickerIcon1,stickerIcon5 ,stickerIcon2 ,stickerIcon3 ,stickerIcon4;
    public ImageView mainImage;
    public ImageView thumb1, thumb2, thumb3, thumb4, thumb5, thumb6, thumb7, thumb8, thumb9 ,thumb10;
    /**
     * Each dialog is recreated on every click, so these fields always refer to the most recent
     * instance; stickerDialog is read again in onStickerPicked.
     */
    public Dialog cropDialog , stickerDialog , textDialog;
    public GridView cropGrid , fontGrid , colorGrid , backColorGrid , shadowColorGrid,stickerGrid;
    /**
     * Rebuilt each time the crop dialog opens; PhotoItemClickListener indexes into it by grid
     * position, which matches because the adapter gets this same list.
     */
    public ArrayList<CropFile> cropItems;
    public CropFileAdapter cropAdapter;
    /**
     * Created once in onCreate and added as the first child of stickerContainer, so background
     * layers added later draw above it; crop photos are set into it.
     */
    public PhotoCanvasView canvasView;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of SavePhotoTask.
     */
    public SaveProgressDialog progressDialog;
    /**
     * Background photo: taken from Photokindlecuter5.previewBitmap in onCreate or decoded from a
     * chosen crop file.
     */
    public Bitmap loadedBitmap;
    public TextView emptyCropText;
    /**
     * Written by doInBackground and read by onPostExecute; an empty string marks a failed write,
     * and it is left unchanged when the captured bitmap has zero width or height.
     */
    public String savedPath;
    /**
     * Set by the SavePhotoTask constructor so the static saveCroppedPhoto can read the rendered
     * picture through the activity reference.
     */
    public Bitmap capturedBitmap;
    public SimpleDateFormat dateFormat;
    public RelativeLayout bottomLayout;
    /**
     * Holds canvasView followed by one RelativeLayout per addBackgroundLayer call; as a
     * FrameLayout it draws later children on top.
     */
    public FrameLayout stickerContainer;
    /**
     * Recomputed on each addBackgroundLayer call as one sixth of the scaled bitmap's shorter side.
     */
    public int featherRadius = 0;
    public SharedPreferences sharedPrefs;
    public InterstitialAd interstitialAd;
    public StickerView stickerView;
    /**
     * Starting color of the background picker, replaced by each confirmed pick so the picker
     * reopens on the last choice.
     */
    public int lastBackgroundColor = Color.WHITE;
    public int mode = 1;
    /**
     * Set by the color pick callbacks; 0 means the transparent "none" swatch was chosen.
     */
    public int backgroundColor , shadowColor;
    /**
     * Asset paths for the text fonts, filled by the constructor.
     */
    public String fonts[];
    public LinearLayout outlineColorLayout,backColorLayout;
    /**
     * Both live in the text dialog and are reset to 255 after every background or shadow swatch
     * tap.
     */
    public SeekBar opacitySeekBar , shadowSeekBar;
    /**
     * Text sticker being edited in the text dialog; it is null until the font button has opened
     * that dialog, and the color, font and shadow callbacks write into it directly.
     */
    public Photokindlesticer12 textPreview;
    public StickerGridAdapter stickerGridAdapter;
    public FontAdapter fontAdapter;
    public TextColorAdapter textColorAdapter;
    public BackColorAdapter backColorAdapter;
    public ShadowColorAdapter shadowColorAdapter;

    /**
     * Fills fonts with 39 asset paths, luv01 to luv39; the extensions differ in case (.ttf, .TTF,
     * .otf) and must match the asset file names exactly for createFromAsset to find them.
     */
    public Phtokindlelandscapectiro() {
        String[] strArr = {"fonts/luv01.ttf", "fonts/luv02.otf", "fonts/luv03.TTF", "fonts/luv04.otf", "fonts/luv05.ttf", "fonts/luv06.otf", "fonts/luv07.TTF", "fonts/luv08.ttf", "fonts/luv09.ttf", "fonts/luv10.ttf", "fonts/luv11.otf", "fonts/luv12.ttf", "fonts/luv13.ttf", "fonts/luv14.otf", "fonts/luv15.ttf", "fonts/luv16.ttf", "fonts/luv17.ttf", "fonts/luv18.otf", "fonts/luv19.ttf", "fonts/luv20.ttf", "fonts/luv21.ttf", "fonts/luv22.ttf", "fonts/luv23.ttf", "fonts/luv24.ttf", "fonts/luv25.otf", "fonts/luv26.ttf", "fonts/luv27.ttf", "fonts/luv28.ttf", "fonts/luv29.otf", "fonts/luv30.otf", "fonts/luv31.ttf", "fonts/luv32.ttf", "fonts/luv33.otf", "fonts/luv34.otf", "fonts/luv35.ttf", "fonts/luv36.ttf", "fonts/luv37.ttf", "fonts/luv38.ttf", "fonts/luv39.ttf"};
        this.fonts = strArr;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that view is attached
     * to; flags 0 means no extra conditions apply.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Writes capturedBitmap as a PNG under external storage, trimmed to its area of nonzero
     * pixels. The file name is the save_image_path string plus the current time in milliseconds.
     * capturedBitmap must be set first; SavePhotoTask calls this off the UI thread. When writing
     * throws, the exception is printed and an empty path is returned.
     */
    public static String saveCroppedPhoto(Phtokindlelandscapectiro activity) {
        // Concatenates the storage root, the save_image_path string and a millisecond timestamp,
        // so the string resource must supply the separators around the folder for this to form a
        // path; two saves in the same millisecond would share a name.
        String path = Environment.getExternalStorageDirectory().toString() + activity.getString(R.string.save_image_path) + System.currentTimeMillis() + ".png";
        // Creates any missing parent folders; its result is not checked, and a folder that could
        // not be made shows up as a FileNotFoundException from the stream below.
        new File(path).getParentFile().mkdirs();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);

            int startX, startY, endX, endY;
            Bitmap bitmap = activity.capturedBitmap;

            // Find the bounds of the non-transparent pixels
            startX = bitmap.getWidth();
            startY = bitmap.getHeight();
            // The start values begin past the far edge and the end values at 0, so the first
            // nonzero pixel found sets both ends of each range. Example: on a 100×50 bitmap whose
            // only nonzero pixels are (10,5) and (40,20), the scan ends with start (10,5) and end
            // (40,20).
            endX = endY = 0;
            // The scan runs column by column with one getPixel call per pixel, so a 1080×1920
            // render costs about two million calls on the worker thread.
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    // Only a pixel whose packed ARGB value is exactly 0 counts as empty; any other
                    // value widens the bounds.
                    if (bitmap.getPixel(i, j) != 0) {
                        if (startY > j) {
                            startY = j;
                        }
                        if (endY < j) {
                            endY = j;
                        }
                        if (startX > i) {
                            startX = i;
                        }
                        if (endX < i) {
                            endX = i;
                        }
                    }
                }
            }

            // The +1 makes the bounds inclusive: start 10 and end 40 give a width of 31. When no
            // pixel is nonzero, startX stays at the width and endX at 0, so w is at most 0 for any
            // real bitmap.
            int w = endX - startX + 1;
            int h = endY - startY + 1;
            // With w or h at most 0 the crop is skipped and the full, uncropped bitmap is written.
            if (w > 0 && h > 0) {
                // Bounds come from actual pixel indices, so the sub-rectangle always lies inside
                // the source bitmap.
                bitmap = Bitmap.createBitmap(bitmap, startX, startY, w , h);

            }

            // PNG is lossless, so Android ignores the quality argument of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
            path = "";
        } catch (IOException e4) {
            e4.printStackTrace();
            path = "";
        }
        return path;
    }

    @Override
    public void onShadowColorPicked(int colorCode) {
        // The light gray swatch #f2f1f0 opens a free picker that starts at red with its alpha
        // slider enabled (third argument true); the #123123 swatch removes the shadow, and any
        // other swatch is applied as is.
        if (Color.parseColor("#f2f1f0") == colorCode) {
            new AmbilWarnaDialog(Phtokindlelandscapectiro.this,
                    Color.RED,
                    true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int colorCode) {
                            shadowColor = colorCode;
                            // Radius .01 gives an almost sharp shadow offset 3 pixels left and 3
                            // pixels down.
                            textPreview.setShadowLayer(.01f, -3, 3, colorCode);

                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                            // do nothing
                        }
                    }).show();
        } else if (Color.parseColor("#123123") == colorCode) {
            // Color 0 is fully transparent, so the shadow layer stays but draws nothing.
            shadowColor = 0;
            textPreview.setShadowLayer(.01f, -3, 3,0);
        } else {
            shadowColor = colorCode;
            textPreview.setShadowLayer(.01f, -3, 3, colorCode);
        }
        // Runs straight after the branch, so when the picker opens the bar is reset before the
        // user confirms a color; shadowSeekBar exists only once the text dialog has been opened.
        shadowSeekBar.setProgress(255);
    }


    @Override
    public void onTextColorPicked(int color) {
        // Unlike the shadow and background callbacks, here #123123 is the swatch that opens the
        // free picker, and no swatch clears the text color.
        if (Color.parseColor("#123123") == color) {
            new AmbilWarnaDialog(Phtokindlelandscapectiro.this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int colorCode) {
                    textPreview.setTextColor(colorCode);
                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }
            }).show();
        } else {
            textPreview.setTextColor(color);
        }
    }



    @Override
    public void onBgColorPicked(int colorCode) {
        // Same swatch scheme as onShadowColorPicked: #f2f1f0 opens the dialog, and #123123 sets
        // the text background to transparent.
        if (Color.parseColor("#f2f1f0") == colorCode) {
            new AmbilWarnaDialog(Phtokindlelandscapectiro.this,
                    Color.RED,
                    true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int colorCode) {
                            backgroundColor = colorCode;
                            textPreview.setBackgroundColor(colorCode);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                            // do nothing
                        }
                    }).show();
        } else if (Color.parseColor("#123123") == colorCode) {
            backgroundColor = 0;
            textPreview.setBackgroundColor(0);
        } else {
            backgroundColor = colorCode;
            textPreview.setBackgroundColor(colorCode);
        }
        // Reset to full opacity on every swatch tap, including the one that only opens the picker.
        opacitySeekBar.setProgress(255);
    }

    @Override
    public void onFontPicked(Object value) {
        // value's string form is used as an asset path such as "fonts/luv01.ttf"; a path missing
        // from assets makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(getAssets(), value.toString());
        textPreview.setTypeface(tf);
    }

    @Override
    public void onStickerPicked(int resId) {
        // Resolves the resource through the application context and adds it as a new
        // DrawableSticker; each tap adds another sticker.
        Drawable drawable = getApplicationContext().getDrawable(resId);
        stickerView.addSticker(new DrawableSticker(drawable));
        // Closes the picker after one pick, so choosing several stickers takes several openings of
        // the dialog.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 108 is the request code used by the gallery icon. The image is read from
        // AppConstants.cachedBitmap, not from data; data only has to be non-null. Request code
        // 1, from the gallery button, gets no handling here.
        if(requestCode == 108) {
            if (data != null) {
                try {
                    // Sizes canvasLayout to the bitmap's pixel dimensions. A null cachedBitmap
                    // throws, and the catch leaves the layout unchanged.
                    canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppConstants.cachedBitmap.getWidth(), AppConstants.cachedBitmap.getHeight()));
                    mainImage.setImageBitmap(AppConstants.cachedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; leaving happens only
        // through the listener on the dialog's OK button.
        showLeaveDialog(R.style.DialogAnimation_2);
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kindlelayout55);
        // A private store named "myshare", separate from the default preferences that hold the
        // tutorial step.
        sharedPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
        sharedPrefs.edit();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize may be missing on old platform versions; the catch falls back to the older
        // getWidth and getHeight calls.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // Starts the ads SDK; the completion listener is empty, so nothing waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus adResultData) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously with the activity passed to the callback; the save flow shows an ad
        // only if interstitialAd is non-null by the time a save finishes.
        InterstitialAd.load(this, getResources().getString(R.string.ad_unit_id), adRequest, new InterstitialLoadCallback(this));


        mainImage = (ImageView) findViewById(R.id.imgvieros);
        // Starts on the same frame that thumb1 selects.
        mainImage.setImageResource(R.drawable.portaitrtkindle_1);

        frameButton = (Button) findViewById(R.id.frmaebuttons);
        // This listener is replaced later in onCreate by one that clears canvasView, because
        // setOnClickListener keeps only the last listener.
        frameButton.setOnClickListener(new NoOpClickListener());

        galleryButton = (Button) findViewById(R.id.galerybtnas);


        changerButton = (Button) findViewById(R.id.changerbtuootns);

        opacityButton = (Button) findViewById(R.id.photoopocitys);
        saveButton = (Button) findViewById(R.id.svabemainimgview);
        overButton = (Button) findViewById(R.id.overbutos);

        backgroundColorIcon = (ImageView) findViewById(R.id.tncolors);
        galleryIcon = (ImageView) findViewById(R.id.buttongalleys);



        bottomLayout = (RelativeLayout) findViewById(R.id.ralviesls);


        // Both bars run 0 to 255 and start at 0; their listeners ignore progress and act only on
        // release.
        mainSeekBar = (SeekBar) findViewById(R.id.skabrviewsnew);
        mainSeekBar.setMax(255);
        mainSeekBar.setProgress(0);

        blurSeekBar = (SeekBar) findViewById(R.id.moreskbarview);
        blurSeekBar.setMax(255);
        blurSeekBar.setProgress(0);


        canvasLayout = (RelativeLayout) findViewById(R.id.ralviers);
        stickerContainer = (FrameLayout) findViewById(R.id.sikereviraltiw);


        toolsLayout = (RelativeLayout) findViewById(R.id.backralouters);
        controlsLayout = (RelativeLayout) findViewById(R.id.relativiers);


        thumb1 = (ImageView) findViewById(R.id.buttonfoto1);
        thumb2 = (ImageView) findViewById(R.id.buttonfoto2);
        thumb3 = (ImageView) findViewById(R.id.buttonfoto3);
        thumb4 = (ImageView) findViewById(R.id.buttonfoto4);
        thumb5 = (ImageView) findViewById(R.id.buttonfoto5);
        thumb6 = (ImageView) findViewById(R.id.buttonfoto6);
        thumb7 = (ImageView) findViewById(R.id.buttonfoto7);
        thumb8 = (ImageView) findViewById(R.id.buttonfoto8);
        thumb9 = (ImageView) findViewById(R.id.buttonfoto9);
        thumb10 = (ImageView) findViewById(R.id.buttonfoto10);




        // Transparent so the layers beneath show through; unlocked for editing here, locked while
        // saving and unlocked again in onRestart.
        stickerView = (StickerView) findViewById(R.id.stikmimgviews);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);


        canvasView = new PhotoCanvasView(this,null);
        // Clearing first makes canvasView the bottom child, under every background layer added
        // afterwards.
        stickerContainer.removeAllViews();
        stickerContainer.addView(canvasView);

        cropsButton = (Button) findViewById(R.id.fillbuttons);
        cropsButton.setOnClickListener(new OpenCropFolderListener());


        stickerButton = (Button) findViewById(R.id.buttonsticker);
        fontButton = (Button) findViewById(R.id.fontbuttons);

        stickerButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both tool panels are hidden before the full-screen picker opens, but the
                        // isControlsHidden and isToolsHidden flags are not updated here.
                        controlsLayout.setVisibility(View.GONE);

                        toolsLayout.setVisibility(View.GONE);

                        stickerDialog = new Dialog(Phtokindlelandscapectiro.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        stickerDialog.setContentView(R.layout.kindlelayout72);
                        stickerDialog.setCancelable(true);
                        stickerDialog.setCanceledOnTouchOutside(true);


                        stickerGrid = (GridView) stickerDialog.findViewById(R.id.stikergridview);
                        // The activity is passed both as context and as the StickerCallbacks
                        // target, so a tap on a grid cell lands in onStickerPicked.
                        stickerGridAdapter = new StickerGridAdapter(Phtokindlelandscapectiro.this, R.layout.kindlelayout77, StickerRes.stickers, Phtokindlelandscapectiro.this);
                        stickerGrid.setAdapter(stickerGridAdapter);

                        stickerBirdIcon = (ImageView) stickerDialog.findViewById(R.id.stikbutonsbird);
                        stickerIcon1 = (ImageView) stickerDialog.findViewById(R.id.stikbutons1);
                        stickerIcon5 = (ImageView) stickerDialog.findViewById(R.id.stikbutons5);
                        stickerIcon2 = (ImageView) stickerDialog.findViewById(R.id.stikbutons2);
                        stickerIcon3 = (ImageView) stickerDialog.findViewById(R.id.stikbutons3);
                        stickerIcon4 = (ImageView) stickerDialog.findViewById(R.id.stikbutons4);

                        // Each set icon gets a listener holding this activity; the icons are
                        // looked up from the freshly built dialog, so the fields point at its
                        // views.
                        stickerBirdIcon.setOnClickListener(new StickerBirdClickListener(Phtokindlelandscapectiro.this));
                        stickerIcon1.setOnClickListener(new StickerSet1ClickListener(Phtokindlelandscapectiro.this));
                        stickerIcon5.setOnClickListener(new StickerSet5ClickListener(Phtokindlelandscapectiro.this));
                        stickerIcon2.setOnClickListener(new StickerSet2ClickListener(Phtokindlelandscapectiro.this));
                        stickerIcon3.setOnClickListener(new StickerSet3ClickListener(Phtokindlelandscapectiro.this));
                        stickerIcon4.setOnClickListener(new StickerSet4ClickListener(Phtokindlelandscapectiro.this));


                        stickerDialog.show();

                    }

                });


        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                textDialog = new Dialog(Phtokindlelandscapectiro.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.kindlelayout47);
                textDialog.setCancelable(true);
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();

                RelativeLayout topLayout = (RelativeLayout) textDialog.findViewById(R.id.fnttxtcollers);
                // The preview area is sized from the screen width: 1080 / 2.2 = 490.9, truncated
                // to 490 pixels.
                int topHeight = (int) (Kindlenewclass32.screenWidth / 2.2);
                topLayout.getLayoutParams().height = topHeight;


                keyboardIcon = (ImageView) textDialog.findViewById(R.id.kyboards);
                txtStylesButton = (ImageView) textDialog.findViewById(R.id.txtstyles);
                txtColorButton = (ImageView) textDialog.findViewById(R.id.txtcolor);
                backTxtColorButton = (ImageView) textDialog.findViewById(R.id.backtxtcolor);
                shadowColorButton = (ImageView) textDialog.findViewById(R.id.shocilors);
                lineTextButton = (ImageView) textDialog.findViewById(R.id.lintxts);
                okayColorButton = (ImageView) textDialog.findViewById(R.id.okaycolors);


                textPreview = (Photokindlesticer12) textDialog.findViewById(R.id.pictureedits);
                fontGrid = (GridView) textDialog.findViewById(R.id.gridvietxts);
                colorGrid = (GridView) textDialog.findViewById(R.id.gridcoloes);
                backColorGrid = (GridView) textDialog.findViewById(R.id.gridbaclcolor);
                shadowColorGrid = (GridView) textDialog.findViewById(R.id.gridcolids);

                outlineColorLayout = (LinearLayout) textDialog.findViewById(R.id.outlinbackcolors);
                backColorLayout = (LinearLayout) textDialog.findViewById(R.id.bckcolors);

                opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.opocitycolors);

                shadowSeekBar = (SeekBar) textDialog.findViewById(R.id.shkbarids);


                // The focus listener is attached before requestFocus, so it sees the focus change
                // that follows.
                textPreview.setGravity(Gravity.CENTER);
                textPreview.setOnFocusChangeListener(new TextFocusListener(Phtokindlelandscapectiro.this));

                textPreview.requestFocus();

                opacitySeekBar.setOnSeekBarChangeListener(new TextOpacityListener(Phtokindlelandscapectiro.this));
                shadowSeekBar.setOnSeekBarChangeListener(new ShadowOpacityListener(Phtokindlelandscapectiro.this));
                okayColorButton.setOnClickListener(new TextDoneClickListener(Phtokindlelandscapectiro.this));
                backTxtColorButton.setOnClickListener(new TextBackColorClickListener(Phtokindlelandscapectiro.this));
                shadowColorButton.setOnClickListener(new ShadowColorClickListener(Phtokindlelandscapectiro.this));
                lineTextButton.setOnClickListener(new TextLineClickListener(Phtokindlelandscapectiro.this));
                txtColorButton.setOnClickListener(new TextColorClickListener(Phtokindlelandscapectiro.this));
                txtStylesButton.setOnClickListener(new TextStyleClickListener(Phtokindlelandscapectiro.this));
                keyboardIcon.setOnClickListener(new KeyboardClickListener(Phtokindlelandscapectiro.this));
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                // SHOW_FORCED opens the keyboard at once so typing into textPreview can start
                // without a tap.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);



            }
        });
        // Every sticker event is only logged; nothing here changes editor state.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerDeleted(StickerEvent currentSticker) {
                Log.d(TAG, "onStickerDeleted");

            }

            @Override
            public void onStickerClicked(StickerEvent currentSticker) {

                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished(StickerEvent currentSticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onDoubleTapped(StickerEvent currentSticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");

            }

            @Override
            public void onStickerZoomFinished(StickerEvent currentSticker) {
                Log.d(TAG, "onStickerZoomFinished");

            }

            @Override
            public void onStickerFlipped(StickerEvent currentSticker) {
                Log.d(TAG, "onStickerFlipped");

            }
        });

        tutorialLayer = (RelativeLayout) findViewById(R.id.relativetyurotila);
        tutorialTouchLayer = (RelativeLayout) findViewById(R.id.rlasecontview);
        clickText = (TextView) findViewById(R.id.textclikeview);
        photoHintText = (TextView) findViewById(R.id.viewphtoso);
        overlayHintText = (TextView) findViewById(R.id.onfioorweltivew);
        adjustText = (TextView) findViewById(R.id.adjestlistners);
        observeText = (TextView) findViewById(R.id.obervutoons);
        clickerText = (TextView) findViewById(R.id.clikertextview);
        likesText = (TextView) findViewById(R.id.textviewliks);
        cropHintText = (TextView) findViewById(R.id.oncfiterl);
        seekBarText = (TextView) findViewById(R.id.textsekbarview);




        // Any stored value other than 0 or 1, including the default 9 when nothing has been
        // stored, leaves all the buttons in the state the layout gives them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Step 0: only the changer button is usable, steering the user to the tools panel first.
        if (prefs.getInt("tut", 9) == 0) {
            clickText.setVisibility(View.VISIBLE);
            changerButton.setEnabled(true);
            galleryButton.setEnabled(false);
            opacityButton.setEnabled(false);
            overButton.setEnabled(false);
            frameButton.setEnabled(false);
            saveButton.setEnabled(false);
        } else if (prefs.getInt("tut", 9) == 1) {
            photoHintText.setVisibility(View.VISIBLE);
            changerButton.setEnabled(false);
            galleryButton.setEnabled(true);
            opacityButton.setEnabled(false);
            overButton.setEnabled(false);
            frameButton.setEnabled(false);
            saveButton.setEnabled(false);
        }


        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Photokindlecuter10 for a result with request code 1.
                Intent intent = new Intent(Phtokindlelandscapectiro.this, Photokindlecuter10.class);
                Phtokindlelandscapectiro.this.startActivityForResult(intent, 1);
            }
        });


        changerButton.setOnClickListener(new ToggleToolsClickListener());
        opacityButton.setOnClickListener(new ToastClickListener());



        mainSeekBar.setOnSeekBarChangeListener(new FirstSeekBarListener());
        blurSeekBar.setOnSeekBarChangeListener(new SecondSeekBarListener());
        backgroundColorIcon.setOnClickListener(new BackgroundColorClickListener());
        galleryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent photoSelectionIntent = new Intent(Phtokindlelandscapectiro.this, PhotoSelectionActivity.class);
                photoSelectionIntent.setType("image/*");
                photoSelectionIntent.putExtra("phtoocropdiog", true);
                photoSelectionIntent.putExtra("phooviwers", 2);
                Phtokindlelandscapectiro.this.startActivityForResult(photoSelectionIntent, 108);
            }
        });
        overButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog per click; both listeners receive it so either button
                // can close it.
                final Dialog dialog = new Dialog(Phtokindlelandscapectiro.this);
                dialog.setContentView(R.layout.kindlelayout80);
                dialog.setTitle(R.string.strngviewrmeove);

                Button btnDismiss = (Button) dialog.findViewById(R.id.cancleview);
                Button btnConfirm = (Button) dialog.findViewById(R.id.btiview);
                TextView detailsText = (TextView) dialog.findViewById(R.id.textdetials);
                btnDismiss.setTextColor(Color.WHITE);
                btnConfirm.setTextColor(Color.WHITE);
                detailsText.setText(R.string.strngviewoverstmegs);
                btnDismiss.setOnClickListener(new OverDialogCancelListener(Phtokindlelandscapectiro.this, dialog));
                btnConfirm.setOnClickListener(new OverDialogConfirmListener(Phtokindlelandscapectiro.this, dialog));
                dialog.show();
            }
        });
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empties canvasView, taking out any crop photo set into it.
                canvasView.clear();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locked for the capture; onRestart unlocks it when the user comes back from the
                // result screen.
                stickerView.setLocked(true);

                controlsLayout.setVisibility(View.GONE);

                // The flags are updated together with the visibility so the next changer click
                // shows the tools again.
                isControlsHidden = true;

                toolsLayout.setVisibility(View.GONE);

                isToolsHidden = true;
                canvasLayout.setDrawingCacheEnabled(true);
                Bitmap.createBitmap(canvasLayout.getDrawingCache());
                canvasLayout.setDrawingCacheEnabled(false);
                // The output is the size of stickerView; a zero width or height makes
                // Bitmap.createBitmap throw before the task is started.
                int imageWidth = stickerView.getWidth();
                int imageHeight = stickerView.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw renders stickerView and its children into the ARGB_8888 bitmap, so
                // transparent regions stay transparent for the trimming in saveCroppedPhoto.
                stickerView.draw(canvas);

                // AsyncTask runs onPreExecute on the UI thread, doInBackground on a worker thread,
                // then onPostExecute back on the UI thread.
                new SavePhotoTask(Phtokindlelandscapectiro.this, bitmap).execute(new Void[0]);
            }
        });
        // Each thumbnail swaps mainImage to one frame drawable, numbered 1 to 10 in thumbnail
        // order.
        thumb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_1);
            }
        });
        thumb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_2);
            }
        });
        thumb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_3);
            }
        });
        thumb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_4);
            }
        });
        thumb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_5);
            }
        });
        thumb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_6);
            }
        });
        thumb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_7);
            }
        });
        thumb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_8);
            }
        });
        thumb9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_9);
            }
        });
        thumb10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageResource(R.drawable.portaitrtkindle_10);
            }
        });
        try {
            if (AppConstants.imageSource == 1) {
                // loadedBitmap is filled here only when imageSource is 1, once: the flag goes back
                // to 0 so a later start does not add it again. Otherwise it keeps its current
                // value, which is null in a fresh activity.
                loadedBitmap = Photokindlecuter5.previewBitmap;
                AppConstants.imageSource = 0;
            }
            // With loadedBitmap still null, addBackgroundLayer throws on bitmap.getWidth, the
            // catch below swallows it, and the step 1 block that follows does not run.
            addBackgroundLayer(loadedBitmap);
            // Step 1 to 2: a background photo is now shown, so only the opacity button is enabled;
            // commit writes synchronously before onCreate continues.
            if (prefs.getInt("tut", 9) == 1) {
                clickText.setVisibility(View.GONE);
                photoHintText.setVisibility(View.GONE);
                adjustText.setVisibility(View.VISIBLE);
                changerButton.setEnabled(false);
                galleryButton.setEnabled(false);
                opacityButton.setEnabled(true);
                overButton.setEnabled(false);
                frameButton.setEnabled(false);
                saveButton.setEnabled(false);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 2);
                editor.commit();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }


    @Override
    public void onRestart() {
        // Undoes the lock taken by the save click; the null check covers a restart before
        // stickerView was ever assigned.
        super.onRestart();
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
    }

    @SuppressLint("NewApi")
    public void addBackgroundLayer(Bitmap bitmap) {
        Bitmap scaledBitmap;
        float availableWidth;
        float availableHeight;



        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float screenWidth = displaymetrics.widthPixels;
        float screenHeight = (float) displaymetrics.heightPixels;
        // During onCreate no layout pass has run yet, so bottomLayout.getHeight() returns 0 there
        // and the full screen height is used.
        screenHeight -= (float) this.bottomLayout.getHeight();

        float photoWidth = (float) bitmap.getWidth();
        float photoHeight = (float) bitmap.getHeight();

        // The two ratios are reciprocals; the scale choice below compares both against fixed
        // limits.
        final float widthToHeight = photoWidth / photoHeight;
        final float heightToWidth = photoHeight / photoWidth;

        // Fits to width when the photo is wider than the screen, or when it is not taller than the
        // area and is either wider than 3:4 or at most 1.5 times as tall as wide. Example on a
        // 1080×1920 area: 2000×1500 is wider, giving 1080×810; 600×1200 fits but has ratio 2 >
        // 1.5, so it goes to height fit and becomes 960×1920, scaled up.
        if (photoWidth > screenWidth || !(photoHeight > screenHeight) && (widthToHeight > 0.75f || !(heightToWidth > 1.5f))) {
            /* Fit to the screen width */
            availableWidth = screenWidth;
            availableHeight = availableWidth * heightToWidth;
        } else {
            /* Fit to the available height */
            availableHeight = screenHeight;
            availableWidth = availableHeight * widthToHeight;
        }
        // Filtering is off, so scaling picks the nearest pixels; the float sizes are truncated,
        // e.g. 810.9 becomes 810.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) availableWidth, (int) availableHeight, false);

        // A new container per call, so each call stacks one more layer in stickerContainer rather
        // than replacing the last.
        RelativeLayout rl = new RelativeLayout(getApplicationContext());

        // For setting the size of the RelativeLayout as a bitmap
        ImageView dummyImageView = new ImageView(getApplicationContext());
        dummyImageView.setImageBitmap(scaledBitmap);
        // Invisible views still take up layout space, so this copy gives rl the scaled bitmap's
        // size while topImage shows the feathered version.
        dummyImageView.setVisibility(View.INVISIBLE);
        rl.addView(dummyImageView);

        ImageView topImage = new ImageView(getApplicationContext());

        // For getting the width & height of the bitmap
        int imgHeight = scaledBitmap.getHeight();
        int imgWidth = scaledBitmap.getWidth();

        // All three branches compute the shorter side / 2 / 3 with integer division: 1080×810
        // gives 405 / 3 = 135, and 500×500 gives 250 / 3 = 83.
        if (imgHeight < imgWidth) {
            // Taking the height as a standard
            featherRadius = (imgHeight / 2) / 3;
        } else if (imgWidth < imgHeight) {
            // Taking the width as a standard
            featherRadius = (imgWidth / 2) / 3;
        } else {
            // Same width & height, taking the width as a standard
            featherRadius = (imgWidth / 2) / 3;
        }

        Bitmap mask = createBlurredMask(scaledBitmap, featherRadius);

        topImage.setImageBitmap(mask);
        // The radius is stored as text in the content description, e.g. "135".
        topImage.setContentDescription(featherRadius + "");
        rl.addView(topImage);

        // Touch handling for the layer is delegated to LayerTouchListener, one instance per layer.
        rl.setOnTouchListener(new LayerTouchListener());
        stickerContainer.addView(rl);
    }

    /**
     * Full-screen confirmation shown on back. animationStyle is a style resource for the window
     * animations and must be assigned before show() to take effect. Touching outside does not
     * dismiss it.
     */
    public final void showLeaveDialog(int animationStyle) {
        final Dialog dialog = new Dialog(Phtokindlelandscapectiro.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.kindlelayout37);
        // A transparent window background lets the layout's own shapes form the visible box
        // instead of the full-screen theme's black.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView titleText = (TextView) dialog.findViewById(R.id.permisiontitle);
        TextView messageText = (TextView) dialog.findViewById(R.id.permisiltxts);
        Button btnCancel = (Button) dialog.findViewById(R.id.permisonsbtns);
        Button btnOk = (Button) dialog.findViewById(R.id.btnperokays);
        // The button, title and message texts are set in code, overriding whatever the layout
        // holds.
        btnCancel.setText("Cancle");
        btnOk.setText("Okay");
        titleText.setText("Leave the Page..!");
        messageText.setText("Are you sure Close the Activity.?");
        btnCancel.setOnClickListener(new LeaveCancelClickListener(Phtokindlelandscapectiro.this, dialog));
        btnOk.setOnClickListener(new LeaveConfirmClickListener(Phtokindlelandscapectiro.this, dialog));
        dialog.getWindow().getAttributes().windowAnimations = animationStyle;
        dialog.show();
    }

    /**
     * Returns a copy of bitmap whose edges fade out to transparent. A rectangle inset by
     * featherRadius on every side is drawn with a blur of that same radius, and bitmap is then
     * drawn with SRC_IN, so it keeps only the alpha of that blurred shape. Example: for 1080 × 810
     * with radius 135, the solid part spans (135, 135) to (945, 675) and fades toward the borders.
     */
    public Bitmap createBlurredMask(Bitmap bitmap, int featherRadius) {
        // Same size and config as the source; a newly created bitmap starts fully transparent, so
        // only what is drawn below gains alpha.
        Bitmap feathered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());

        Canvas canvas = new Canvas(feathered);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // NORMAL blurs on both sides of the path edge, so alpha ramps from full inside the
        // rectangle down to none near the bitmap border.
        paint.setMaskFilter(new BlurMaskFilter((float) featherRadius, BlurMaskFilter.Blur.NORMAL));

        Path path = new Path();
        path.moveTo(featherRadius, featherRadius);
        path.lineTo(canvas.getWidth() - featherRadius, featherRadius);
        path.lineTo(canvas.getWidth() - featherRadius, canvas.getHeight() - featherRadius);
        path.lineTo(featherRadius, canvas.getHeight() - featherRadius);
        path.lineTo(featherRadius, featherRadius);
        path.close();
        canvas.drawPath(path, paint);

        // The bitmap is drawn with SRC_IN, so its colors remain only where the blurred rectangle
        // left alpha, scaled by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return feathered;
    }

    /**
     * Placeholder listener; onCreate later replaces it on frameButton.
     */
    public class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    public class OpenCropFolderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the tools panel is hidden here; the controls panel and both visibility flags
            // are left as they are.
            toolsLayout.setVisibility(View.GONE);
            cropDialog = new Dialog(Phtokindlelandscapectiro.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cropDialog.setContentView(R.layout.kindlelayout83);
            cropItems = new ArrayList<>();

            // The label pattern gives the month abbreviation, day of month, 12-hour time and an
            // AM/PM marker in the default locale.
            dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

            emptyCropText = (TextView) cropDialog.findViewById(R.id.mycretiovniew);
            emptyCropText.setText("Sorry You dont have any Crop Photo Here..!");


            // Crop results are read from a PhotoCutCreations folder under the public DCIM
            // directory, which is created when missing.
            String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            File folder = new File(storageDir, "PhotoCutCreations");
            if (!folder.exists()) {
                Log.d("TAG", "Folder doesn't exist, creating it...");
                boolean success = folder.mkdirs();
                String result = success ? "success" : "failed";
                Log.d("TAG", "Folder creation " + result);
            } else {
                Log.d("TAG", "Folder already exists.");
            }


            // Checked again because mkdirs may have failed, in which case the list stays empty and
            // the empty message is shown.
            if(folder.exists()) {
                // listFiles returns null on an I/O error, which the next check turns into an empty
                // list.
                File[] pngFiles = folder.listFiles(new PngFileFilter());
                if (pngFiles != null) {
                    // Sorted newest first, so grid position 0 is the most recently modified PNG.
                    Arrays.sort(pngFiles, new FileDateComparator());
                    for (int i = 0; i < pngFiles.length; i++) {
                        cropItems.add(new CropFile(dateFormat.format(new Date(Long.valueOf(pngFiles[i].lastModified())
                                .longValue())), pngFiles[i].getAbsolutePath()));

                    }
                }

            }

            cropGrid = (GridView) cropDialog.findViewById(R.id.phtoogridview);
            emptyCropText = (TextView) cropDialog.findViewById(R.id.mycretiovniew);
            // With no items the grid is hidden and only the "no crop photo" text shows.
            if (cropItems.size() > 0) {
                emptyCropText.setVisibility(View.GONE);
                cropAdapter = new CropFileAdapter(Phtokindlelandscapectiro.this, R.layout.kindlelayout82, cropItems);
                cropGrid.setAdapter(cropAdapter);
                cropGrid.setOnItemClickListener(new PhotoItemClickListener());

                // The adapter already holds this same list from its constructor, so the assignment
                // and notify leave its contents unchanged.
                cropAdapter.items = cropItems;
                cropAdapter.notifyDataSetChanged();

            } else {
                cropGrid.setVisibility(View.GONE);
                emptyCropText.setVisibility(View.VISIBLE);
            }
            cropDialog.show();
        }
    }

    public class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            frameButton.setVisibility(View.VISIBLE);
            // i is the grid position, which indexes cropItems directly since the adapter shows
            // that same list in the same order.
            String path = cropItems.get(i).path;
            // The chosen path is also stored in the static Kindlenewclass32.selectedImagePath.
            Kindlenewclass32.selectedImagePath = path;
            // decodeFile returns null when the file cannot be decoded; that null then goes into
            // the drawable passed to canvasView.
            loadedBitmap = BitmapFactory.decodeFile(path);
            Log.d("error", "errorkkkkkkkkkk");
            BitmapDrawable d = new BitmapDrawable(getResources(), loadedBitmap);
            PhotoCanvasView canvasViewCreate = canvasView;
            // The crop photo is handed to canvasView with fixed size arguments 540 and 960,
            // whatever the decoded bitmap's real size.
            canvasViewCreate.setPhoto
                    (Phtokindlelandscapectiro.this.getApplicationContext(), d, 540, 960);
            // cancel closes the dialog and fires any cancel listener; the next open builds a new
            // dialog.
            cropDialog.cancel();
        }
    }

    public class FileDateComparator implements Comparator

    {
        @Override
        public int compare(Object obj1, Object obj2) {
            File file1 = (File) obj1;
            File file2 = (File) obj2;

            Long date1 = Long.valueOf(file1.lastModified());
            return Long.valueOf(file2.lastModified()).compareTo(date1);
        }

    }

    public class PngFileFilter implements FilenameFilter

    {
        @SuppressLint("DefaultLocale")
        @Override
        public boolean accept(File file, String name) {

            // Lower-casing the name first makes the match case-insensitive, so "A.PNG" passes and
            // "a.jpg" does not.
            return name.toLowerCase().endsWith(".png");
        }
    }

    /**
     * When isToolsHidden is true, this click shows the tools and hides
     * controlsLayout; when it is false, it hides the tools. The click text is hidden either way.
     */
    public class ToggleToolsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isToolsHidden) {

                toolsLayout.setVisibility(View.VISIBLE);
                isToolsHidden = false;
                controlsLayout.setVisibility(View.GONE);
                isControlsHidden = true;
            } else {

                toolsLayout.setVisibility(View.GONE);
                isToolsHidden = true;
            }
            // INVISIBLE keeps the text's layout space, unlike the GONE used elsewhere for hints.
            clickText.setVisibility(View.INVISIBLE);
        }
    }

    public class ToastClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // At step 2 the crop hint also appears, but the
            // stored step is not advanced here.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.strngviewfirst).toString(),
                    Toast.LENGTH_LONG).show();
            // The stored step is read on each click, so the hint appears only while the step
            // equals 2.
            if (prefs.getInt("tut", 9) == 2) {
                cropHintText.setVisibility(View.VISIBLE);
            }
        }
    }

    public class FirstSeekBarListener implements SeekBar.OnSeekBarChangeListener {


        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Step 3 to 4: the earlier hints are hidden, three step-4 texts are shown, every
            // button is disabled, and tutorialLayer is armed to end the tutorial on its next
            // touch.
            if (prefs.getInt("tut", 9) == 3) {
                clickText.setVisibility(View.GONE);
                photoHintText.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                cropHintText.setVisibility(View.GONE);
                seekBarText.setVisibility(View.GONE);
                observeText.setVisibility(View.VISIBLE);
                likesText.setVisibility(View.VISIBLE);
                clickerText.setVisibility(View.VISIBLE);
                changerButton.setEnabled(false);
                galleryButton.setEnabled(false);
                opacityButton.setEnabled(false);
                overButton.setEnabled(false);
                frameButton.setEnabled(false);
                saveButton.setEnabled(false);
                // A fresh touch listener is attached each time step 3 is handled.
                tutorialLayer.setOnTouchListener(new FirstTutorialTouchListener());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();
            }
        }

        public class FirstTutorialTouchListener implements View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event, including the first down, re-enables every button and clears
                // all hints; returning true consumes the event. The stored step stays at 4 and is
                // not written again.
                changerButton.setEnabled(true);
                galleryButton.setEnabled(true);
                opacityButton.setEnabled(true);
                overButton.setEnabled(true);
                frameButton.setEnabled(true);
                saveButton.setEnabled(true);
                clickText.setVisibility(View.GONE);
                photoHintText.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                cropHintText.setVisibility(View.GONE);
                observeText.setVisibility(View.GONE);
                likesText.setVisibility(View.GONE);
                clickerText.setVisibility(View.GONE);
                seekBarText.setVisibility(View.GONE);
                tutorialLayer.setVisibility(View.GONE);
                // tutorialLayer is swapped for tutorialTouchLayer, which shows the overlay hint
                // until the next touch.
                tutorialTouchLayer.setVisibility(View.VISIBLE);
                overlayHintText.setVisibility(View.VISIBLE);
                tutorialTouchLayer.setOnTouchListener(new FirstTutorialDismissListener());
                return true;
            }

            public class FirstTutorialDismissListener implements View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // One touch hides the overlay; the layer stays gone until this screen is
                    // created again.
                    tutorialTouchLayer.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }

    public class SecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Same step 3 to 4 transition as FirstSeekBarListener, triggered here by releasing
         * blurSeekBar.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (prefs.getInt("tut", 9) == 3) {
                clickText.setVisibility(View.GONE);
                photoHintText.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                cropHintText.setVisibility(View.GONE);
                seekBarText.setVisibility(View.GONE);
                observeText.setVisibility(View.VISIBLE);
                likesText.setVisibility(View.VISIBLE);
                clickerText.setVisibility(View.VISIBLE);
                changerButton.setEnabled(false);
                galleryButton.setEnabled(false);
                opacityButton.setEnabled(false);
                overButton.setEnabled(false);
                frameButton.setEnabled(false);
                saveButton.setEnabled(false);
                // Uses its own nested listener, which behaves the same as
                // FirstTutorialTouchListener.
                tutorialLayer.setOnTouchListener(new TutorialTouchListener());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public class TutorialTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same end of tutorial as FirstTutorialTouchListener: all buttons on, all hints
                // off, and the touch is consumed.
                changerButton.setEnabled(true);
                galleryButton.setEnabled(true);
                opacityButton.setEnabled(true);
                overButton.setEnabled(true);
                frameButton.setEnabled(true);
                saveButton.setEnabled(true);
                clickText.setVisibility(View.GONE);
                photoHintText.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                cropHintText.setVisibility(View.GONE);
                observeText.setVisibility(View.GONE);
                likesText.setVisibility(View.GONE);
                clickerText.setVisibility(View.GONE);
                seekBarText.setVisibility(View.GONE);
                tutorialLayer.setVisibility(View.GONE);
                tutorialTouchLayer.setVisibility(View.VISIBLE);
                overlayHintText.setVisibility(View.VISIBLE);
                tutorialTouchLayer.setOnTouchListener(new TutorialDismissTouchListener());
                return true;
            }

            public class TutorialDismissTouchListener implements View.OnTouchListener {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Hides the overlay on the next touch, as FirstTutorialDismissListener does.
                    tutorialTouchLayer.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }

    public class BackgroundColorClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Starts at the last confirmed color; false turns off the picker's alpha slider, so
            // the chosen background is opaque.
            new AmbilWarnaDialog(Phtokindlelandscapectiro.this, lastBackgroundColor, false, new BackgroundColorCallback()).show();
        }

        public class BackgroundColorCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int colorCode) {
                // A chosen color replaces the photo. canvasLayout fills its parent
                // and mainImage is cleared, so only the color shows.
                canvasLayout.setBackgroundColor(colorCode);
                lastBackgroundColor = colorCode;

                canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                mainImage.setImageBitmap(null);
                controlsLayout.setVisibility(View.GONE);
                isControlsHidden = true;
                toolsLayout.setVisibility(View.GONE);
                isToolsHidden = true;
                // Step 0 to 1: after the first background color, only the gallery button stays
                // enabled and the stored step becomes 1.
                if (prefs.getInt("tut", 9) == 0) {
                    toolsLayout.setVisibility(View.GONE);
                    isToolsHidden = true;
                    clickText.setVisibility(View.GONE);
                    photoHintText.setVisibility(View.VISIBLE);
                    changerButton.setEnabled(false);
                    galleryButton.setEnabled(true);
                    opacityButton.setEnabled(false);
                    overButton.setEnabled(false);
                    frameButton.setEnabled(false);
                    saveButton.setEnabled(false);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tut", 1);
                    editor.commit();
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        }
    }

    /**
     * Raw AsyncTask: parameters and result are plain Objects, and doInBackground always returns
     * null.
     */
    public class SavePhotoTask extends AsyncTask {
        public int imageHeight;
        public int imageWidth;
        public Context context;

        public SavePhotoTask(Context context, Bitmap capturedBitmap) {
            this.context = context;
            this.imageWidth = capturedBitmap.getWidth();
            this.imageHeight = capturedBitmap.getHeight();
            // Stores the bitmap on the activity because saveCroppedPhoto reads it from there
            // rather than taking it as an argument.
            Phtokindlelandscapectiro.this.capturedBitmap = capturedBitmap;
        }

        @Override
        public Object doInBackground(Object... arg0) {
            // A zero dimension skips the write, leaving savedPath at whatever value it already
            // had.
            if (this.imageWidth != 0 && this.imageHeight != 0) {
                savedPath = saveCroppedPhoto(Phtokindlelandscapectiro.this);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // The dialog created in onPreExecute is closed before either toast is shown.
            if (Phtokindlelandscapectiro.this.progressDialog != null) {
                Phtokindlelandscapectiro.this.progressDialog.dismiss();
            }
            // The empty string set in saveCroppedPhoto on a write failure ends the flow here with
            // an error toast, so no result screen opens.
            if (savedPath.equals("")) {
                Toast.makeText(this.context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(this.context, "Saving photo in your My Works", Toast.LENGTH_SHORT).show();

            // The shared save status is set to 0 before the result screen starts.
            AppConstants.saveStatus = 0;
            Intent i = new Intent().setClass(Phtokindlelandscapectiro.this, Kindlenewclass12.class);
            // The absolute file path is parsed as the intent's data URI, giving a URI with a path
            // and no scheme.
            i.setData(Uri.parse(savedPath));
            startActivity(i);

            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            try {
                // Copied to a local first so the null check and the show call use the same
                // reference; any exception is printed and ignored.
                InterstitialAd interstitialManager = interstitialAd;
                if (interstitialManager != null) {
                    interstitialManager.show(Phtokindlelandscapectiro.this);
                    // Set only when interstitialAd is non-null and the call before it did not
                    // throw.
                    GlobalAppData.interstitialShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // The progress dialog is created and shown on the UI thread before the background work
            // starts.
            Phtokindlelandscapectiro.this.progressDialog = new SaveProgressDialog(Phtokindlelandscapectiro.this);
            SaveProgressDialog dialog = Phtokindlelandscapectiro.this.progressDialog;
            TextView messageView = dialog.messageView;
            // messageView may be null, in which case the dialog shows without the "Save Photo..."
            // text.
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                dialog.messageView.setText("Save Photo...");
            }
            Phtokindlelandscapectiro.this.progressDialog.show();
            super.onPreExecute();
        }
    }
}
