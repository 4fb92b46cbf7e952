/*
 * Runs a landscape photo-frame editor. The user fills a preview image with one of ten bundled
 * backgrounds, a picked colour, or a gallery photo cropped to 5:3 with UCrop. The user then layers
 * StickerView2 overlays from sticker packs, from cut photos in DCIM/PhotoCutCreations, or from
 * bitmaps handed over through GlobalAppData. Saving draws the frame layout into canvasBitmap.
 * SaveCollageTask then trims it to its non-transparent bounds off the main thread, writes a PNG to
 * DCIM/PicEditorcollage, asks the media scanner to index it, opens Kindlenewclass12 with the path
 * and shows the interstitial if one has been assigned. selectedSticker and stickerViews are shared
 * by every sticker path, and selectSticker keeps only one sticker in edit mode at a time.
 */
package com.aldevel.WildAnimal.Photo.Frame.newphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.frame.photo.editor.core.AppConstants;
import app.editor.listeners.LandscapeBeardClickListener;
import app.editor.listeners.LandscapeBikeClickListener;
import app.editor.listeners.LandscapeCancelClickListener;
import app.editor.listeners.LandscapeCancelTaskClickListener;
import app.editor.listeners.LandscapeCarClickListener;
import app.editor.listeners.LandscapeComicClickListener;
import app.editor.listeners.LandscapeInterstitialLoadCallback;
import app.editor.listeners.LandscapeLoveClickListener;
import app.editor.listeners.LandscapeStickerCallback;
import app.editor.listeners.stickers.DeselectListener;
import app.editor.listeners.stickers.StickerAdapter;
import app.editor.listeners.stickers.StickerCategory;
import app.editor.listeners.stickers.StickerClickListener;
import app.editor.listeners.stickers.StickerView2;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.arryitem.Main_acts_fontclass;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements StickerClickListener so that the StickerAdapter built in stickerbutton, which is
 * passed this activity as its listener, can add the tapped sticker through onStickerClick.
 */
@SuppressLint("UseValueOf")
public class Main_landscap extends Activity implements StickerClickListener {

//********************* Global Data Variable **************************************//
    public FrameLayout canvasLayout;
    /**
     * Snapshot of the frame layout, set by savebutton from captureCanvas just before
     * SaveCollageTask runs. getCollagePath reads it on the worker thread, so it must be assigned
     * before execute is called.
     */
    public Bitmap canvasBitmap;
    /**
     * Image view whose current width and height onWindowFocusChanged copies onto canvasLayout.
     * That makes it the source of the saved image's size.
     */
    public ImageView canvasView;
    /**
     * Parent of every sticker view. Each add and remove here is paired with the same change to
     * stickerViews.
     */
    public FrameLayout overlayContainer;
    /**
     * Strip of background thumbnails. background() toggles it, most tool buttons hide it first,
     * and onKeyDown closes it before handling back.
     */
    public LinearLayout toolsPanel;

    /**
     * Shows the current background or photo. The thumbnails, the colour picker and the crop result
     * all write into this one view, and tapping it deselects the active sticker.
     */
    public ImageView previewImage;
    /**
     * Each thumbnail N, from 1 to 10, sets previewImage to the drawable kindlelandscap_N with the
     * same number.
     */
    public ImageView backgroundThumb1,backgroundThumb2,backgroundThumb3,backgroundThumb4,backgroundThumb5,backgroundThumb6,
            backgroundThumb7,backgroundThumb8,backgroundThumb9,backgroundThumb10;
    public ImageView emojiButton, loveButton, comicButton,bikeButton,carButton;

    public TextView titleText;
    public Button backButton;

    /**
     * Interstitial shown after a successful save. It stays null until something assigns it, and
     * the save task checks for that before showing it.
     */
    public InterstitialAd adHandle;
    public ImageView colorButton;
    public ImageView stickerMenuButton,stickerMenuButton2,galleryButton;
    /**
     * Both dialogs are rebuilt each time they open. onStickerClick dismisses stickerDialog after
     * adding a sticker, and the USE and DELETE handlers cancel cutDialog.
     */
    public Dialog stickerDialog,cutDialog;
    public GridView stickerGrid,cutGrid;
    public StickerAdapter stickerAdapter;
    public CutImageAdapter cutAdapter;
    /**
     * Gates the sticker and text tools. It starts true, so their toast branches run only after
     * something sets it to false.
     */
    public Boolean hasPhoto = Boolean.valueOf(true);  //Photo Flag

    public HorizontalScrollView stickerScroll;

    //Photo Path
    public String selectedPhotoPath,croppedPhotoPath,savedPhotoPath;
    public AlertDialog.Builder alertBuilder;

    /**
     * Static helper that takes the activity only to read canvasBitmap. It makes sure the DCIM
     * folder exists, writes the bitmap trimmed to its non-transparent bounds as a PNG, and returns
     * the file path.
     */
    public static String getCollagePath(Main_landscap activity){
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PicEditorcollage");
        if (!folder.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean success = folder.mkdirs();
            Log.d("TAG", "Folder creation " + (success ? "success" : "failed"));
        } else {
            Log.d("TAG", "Folder already exists.");
        }
        // The file name is the current time in milliseconds, so successive saves produce new files
        // instead of replacing the old ones.
        String timeStamp = System.currentTimeMillis() + "";

        String path = folder + "/" + timeStamp + ".png";
        new File(path);

        try {
            OutputStream outStream = new FileOutputStream(path);
            // Must be non-null here; savebutton assigns it from captureCanvas before starting the
            // task.
            Bitmap bitmap = activity.canvasBitmap;

            // These start as an empty box: the top edge is the full height, the bottom edge is 0,
            // the left edge is the full width and the right edge is 0. The first opaque pixel
            // therefore sets all four edges.
            int productBottom = 0;

            int productTop = bitmap.getHeight();

            int productLeft = bitmap.getWidth();

            int productRight = 0;

            // Find the bounds of the non-transparent pixels
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Scans column by column and visits every pixel once with getPixel, so the cost
                // grows with width times height. That is why this runs from doInBackground and not
                // on the UI thread.
                for (int y = 0; y < bitmap.getHeight(); y++) {

                    // After the scan, productTop holds the smallest y and productBottom the
                    // largest y of any pixel that is not fully transparent.
                    if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                        if(productTop > y) {
                            productTop = y;
                        }
                        if(productBottom < y) {
                            productBottom = y;
                        }
                        if(productLeft > x) {
                            productLeft = x;
                        }
                        if(productRight < x){
                            productRight = x;
                        }

                    }
                }
            }

            // A fully transparent bitmap leaves both sizes at zero or below, and then the whole
            // bitmap is written instead of a cropped part.
            int productWidth = productRight - productLeft + 1;
            int productHeight = productBottom - productTop + 1;

            // Example: in a 4×3 bitmap whose only opaque pixels are at (1,0) and (2,2), left is 1,
            // right 2, top 0 and bottom 2. That gives a width of 2 and a height of 3, so a 2×3
            // region is cut from (1,0).
            if(productWidth>0 && productHeight>0){
                // Copies the bounded region out of the snapshot, dropping the transparent margins
                // around the content.
                Bitmap productBitmap = Bitmap.createBitmap(bitmap, productLeft, productTop, productWidth, productHeight);
                // PNG keeps the alpha channel. Being lossless, it ignores the quality value of
                // 100.
                productBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            }

            // The stream is flushed and closed before the path is returned, so the file is
            // complete when the media scanner and Kindlenewclass12 open it.
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The error is logged and the path blanked. Other exception types are not caught here
            // and would propagate to the task.
            path = "";
        } catch (IOException e) {
            e.printStackTrace();
            path = "";
        }
        // An empty string tells the caller that opening or writing the file failed.
        return path;
    }
    //Progress Dialog for showing Processing/////
    public ProgressDialog progressDialog;
    //////////////////// Add the selected sticker ////////
    @Override
    public void onStickerClick(final int resourceID) {
        // Wraps the tapped resource in a new StickerView2, adds it on top of the overlay, makes it
        // the only sticker in edit mode, and closes the sticker dialog.
        final StickerView2 sticker = new StickerView2(this);
        sticker.setImageResource(resourceID);
        // Tapping a sticker turns edit mode off on the old selection and on for the tapped one,
        // then raises it above its siblings. Removing it takes it out of both stickerViews and
        // overlayContainer.
        sticker.setOperationListener(new StickerView2.StickerViewListener() {
            @Override
            public void onStickerSelected(StickerView2 stickerView) {
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
                selectedSticker.bringToFront();
            }

            @Override
            public void onStickerRemoved() {
                // The captured sticker is removed from both collections together, so the list and
                // the container keep the same members.
                stickerViews.remove(sticker);
                overlayContainer.removeView(sticker);
            }

            @Override
            public void onStickerCleared(StickerView2 stickerView) {

            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200,  Gravity.CENTER));
        // addView installs the match-parent params passed here, so the sticker view spans the
        // overlay container, centred.
        overlayContainer.addView(sticker, layoutParams);
        stickerViews.add(sticker);

        // The new sticker becomes the selection, and any previous one leaves edit mode.
        selectSticker(sticker);
        // stickerDialog is expected to be non-null here because the adapter that calls this method
        // lives inside it.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * Every sticker added through onStickerClick, onResume, onCreate's cut-photo block or the
     * cut-image USE button is appended here. It is created in onCreate before any of those can
     * run.
     */
    public ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode. selectSticker and the sticker listeners swap it, and
     * deselectListener turns its edit mode off without clearing the field.
     */
    public StickerView2 selectedSticker;

    //****************************Deselect the selected Sticker*****************************//
    public DeselectListener deselectListener = new DeselectListener(){
        @Override
        public void onDeselect() {
            if (selectedSticker != null){
                selectedSticker.setInEdit(false);

            }
        }
    };
    @Override
    public void onBackPressed() {
        // Back always leaves for Kindlenewclass32 with clearing flags and a custom exit animation,
        // and finish removes this editor.
        Intent intent = new Intent(this, Kindlenewclass32.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
        finish();
    }

    /////////////////// ON Create Method ///////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the editor: it starts the ad SDK and the interstitial load, binds the views and
        // their click handlers, and finally adds any cut photo waiting in GlobalAppData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_view_landscap);
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus data) {
            }
        };
        MobileAds.initialize(this, listener);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // The load result goes to LandscapeInterstitialLoadCallback, which is given this activity.
        InterstitialAd.load(this,
                getResources().getString(R.string.ad_unit_id), request,
                new LandscapeInterstitialLoadCallback(this));

            //********* Initialize the Tools ***********//
        toolsPanel = (LinearLayout) findViewById(R.id.linerviewones);
        canvasLayout = (FrameLayout) findViewById(R.id.farmluotus);
        previewImage = (ImageView) findViewById(R.id.igmviewones);
        previewImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deselectListener.onDeselect();
            }
        });

        // Background 1 is the default. Its drawable also supplies the target size when a cropped
        // gallery photo is scaled.
        previewImage.setImageResource(R.drawable.kindlelandscap_1);
        overlayContainer = (FrameLayout) findViewById(R.id.famalyousd);
        // The list must exist before the cut-photo block at the end of this method and before any
        // sticker callback adds to it.
        stickerViews = new ArrayList();

        stickerMenuButton = (ImageView) findViewById(R.id.stikeR_seconds);
        stickerMenuButton2 = (ImageView) findViewById(R.id.stiker_thirds);

        ImageView backgroundView = (ImageView) findViewById(R.id.imgviewbackgroun);
        ImageView boarderView = (ImageView) findViewById(R.id.easre_imgviews);
        galleryButton = (ImageView) findViewById(R.id.glaleryptho);
        ImageView textView = (ImageView) findViewById(R.id.textitxtviews);
        ImageView stickerButtonView = (ImageView) findViewById(R.id.stiker_butons);
        ImageView saveView = (ImageView) findViewById(R.id.save_igmview);

        backgroundThumb1 = (ImageView) findViewById(R.id.background_small1);
        backgroundThumb2 = (ImageView) findViewById(R.id.background_small2);
        backgroundThumb3 = (ImageView) findViewById(R.id.background_small3);
        backgroundThumb4 = (ImageView) findViewById(R.id.background_small4);
        backgroundThumb5 = (ImageView) findViewById(R.id.background_small5);
        backgroundThumb6 = (ImageView) findViewById(R.id.background_small6);
        backgroundThumb7 = (ImageView) findViewById(R.id.background_small7);
        backgroundThumb8 = (ImageView) findViewById(R.id.background_small8);
        backgroundThumb9 = (ImageView) findViewById(R.id.background_small9);
        backgroundThumb10 = (ImageView) findViewById(R.id.background_small10);


        //********* Set Background ***********//
        backgroundThumb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_1);
            }
        });
        backgroundThumb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_2);
            }
        });
        backgroundThumb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_3);
            }
        });
        backgroundThumb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_4);
            }
        });
        backgroundThumb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_5);
            }
        });
        backgroundThumb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_6);
            }
        });
        backgroundThumb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_7);
            }
        });
        backgroundThumb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_8);
            }
        });
        backgroundThumb9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_9);
            }
        });
        backgroundThumb10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setImageResource(R.drawable.kindlelandscap_10);
            }
        });
        colorButton = (ImageView) findViewById(R.id.coloview);
        //**************Selecet Stickers*******************************//
        stickerMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening a tool closes the background panel first.
                toolsPanel.setVisibility(View.GONE);
                // When the gate is false, nothing opens and a toast asks for a photo instead.
                if (hasPhoto) {
                    deselectListener.onDeselect();
                    // A fresh dialog is built on each tap, so the title, grid and back button
                    // fields point at the views of the dialog currently showing.
                    stickerDialog = new Dialog(Main_landscap.this, R.style.AppTheme);
                    stickerDialog.setContentView(R.layout.my_view_stickerxml);
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    titleText = stickerDialog.findViewById(R.id.shareextview);
                    stickerGrid = stickerDialog.findViewById(R.id.grdiveiwos);
                    stickerScroll = stickerDialog.findViewById(R.id.horiscolviews);
                    // A height of 0 hides the horizontal category strip in this layout, leaving
                    // only the grid.
                    stickerScroll.getLayoutParams().height = 0;
                    titleText.setText("Stickers");
                    backButton = stickerDialog.findViewById(R.id.bcakbuttons);
                    backButton.setOnClickListener(new LandscapeCancelClickListener(Main_landscap.this));
                    stickerDialog.show();
                } else {
                    Toast.makeText(Main_landscap.this.getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Second sticker menu, with its own layout. Its two buttons get the bike and car
        // listeners, and its back button gets the cancel-task listener instead of the plain cancel
        // one.
        stickerMenuButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolsPanel.setVisibility(View.GONE);
                if (hasPhoto) {
                    deselectListener.onDeselect();
                    stickerDialog = new Dialog(Main_landscap.this, R.style.AppTheme);
                    stickerDialog.setContentView(R.layout.my_view_stickvewis);
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    titleText = stickerDialog.findViewById(R.id.shareextview);
                    stickerGrid = stickerDialog.findViewById(R.id.grdiveiwos);
                    bikeButton = stickerDialog.findViewById(R.id.stikerviewo);
                    carButton = stickerDialog.findViewById(R.id.igmviestikers);
                    bikeButton.setOnClickListener(new LandscapeBikeClickListener(Main_landscap.this));
                    carButton.setOnClickListener(new LandscapeCarClickListener(Main_landscap.this));
                    backButton = stickerDialog.findViewById(R.id.bcakbuttons);
                    backButton.setOnClickListener(new LandscapeCancelTaskClickListener(Main_landscap.this));
                    stickerDialog.show();
                } else {
                    Toast.makeText(Main_landscap.this.getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //***************Select Background Color*********************************//
            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Colour picker that opens on red. Pressing OK fills the preview with the
                    // chosen colour, and cancelling changes nothing.
                    new AmbilWarnaDialog(Main_landscap.this, Color.RED,true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog colorPickerDialog, int color) {
                            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.kindlelandscap_1);
                            Bitmap mutableBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                            // The image bitmap is cleared first so that the background colour
                            // shows across the whole view and is not hidden behind the previous
                            // picture.
                            previewImage.setImageBitmap(null);
                            previewImage.setBackgroundColor(color);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog colorPickerDialog) {

                        }
                    }).show();
                }
            });
//**************Select photo From Gallery ********************************************//
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    deselectListener.onDeselect();
                    // Request code 1008 is the value onActivityResult checks to start cropping.
                    // Any failure to launch the picker is swallowed.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
                } catch (Exception e) {
                }
            }
        });
        // The flag is cleared here, so the cut photo is added once, not on every later onCreate.
        if (GlobalAppData.hasCutPhoto) {
            GlobalAppData.hasCutPhoto = false;
            // Turns the shared cut-photo bitmap into a sticker with the same sizing and selection
            // as the other paths. Its callbacks go to LandscapeStickerCallback, given this
            // activity and the view.
            StickerView2 stickerView = new StickerView2(this);
            stickerView.setImageBitmap(GlobalAppData.cutPhotoBitmap);
            stickerView.setOperationListener(new LandscapeStickerCallback(this, stickerView));
            // The same params the other sticker paths use.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
            overlayContainer.addView(stickerView, layoutParams);
            stickerViews.add(stickerView);
            selectSticker(stickerView);
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to this screen and adds the bitmap waiting in GlobalAppData as a new
        // selected sticker, if one is flagged.
        super.onResume();
        try {
            if (GlobalAppData.hasPendingSticker) {
                final StickerView2 sticker = new StickerView2(this);
                sticker.setImageBitmap(GlobalAppData.pendingStickerBitmap);
                sticker.setOperationListener(new StickerView2.StickerViewListener() {
                    @Override
                    public void onStickerSelected(StickerView2 stickerView) {
                        selectedSticker.setInEdit(false);
                        selectedSticker = stickerView;
                        stickerView.setInEdit(true);
                        selectedSticker.bringToFront();
                    }
                    @Override
                    public void onStickerRemoved() {
                        stickerViews.remove(sticker);
                        overlayContainer.removeView(sticker);
                    }
                    @Override
                    public void onStickerCleared(StickerView2 stickerView) {
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                overlayContainer.addView(sticker, layoutParams);
                stickerViews.add(sticker);
                selectSticker(sticker);
            }
            // The flag is cleared whether or not a sticker was added, so each pending bitmap is
            // placed at most once. Any exception in this block is swallowed.
            GlobalAppData.hasPendingSticker = false;
        } catch (Exception e) {
        }
    }
    /**
     * Keeps the single-selection rule: the previous sticker leaves edit mode before the new one
     * enters it. bringToFront then draws the new one above the other overlay children.
     */
    public final void selectSticker(StickerView2 stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        stickerView.setInEdit(true);
        selectedSticker.bringToFront();
    }

    public final void onCropError() {
    }
    /**
     * Handles two steps in turn: the gallery pick, which starts UCrop, and the crop result, which
     * fills the preview with the cropped photo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            Uri sourceUri = data.getData();
            File cacheDir = getCacheDir();
            // The crop is locked to 5:3 and its output is limited to 1440 pixels on each side, so
            // a wide result is at most 1440×864. It is written as a JPEG to CropImage.jpg in the
            // app cache.
            UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(cacheDir, "CropImage.jpg"))).withAspectRatio(5, 3).withMaxResultSize(1440, 1440);
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            uCrop.withOptions(options).start(this);
        }else if (data != null) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                ImageView previewImage1 = (ImageView)findViewById(R.id.igmviewones);
                String filePath;
                String [] filePathColumn = {MediaStore.Images.Media.DATA};
                // When the resolver returns no cursor, the uri's own path is used as the file
                // path.
                Cursor cursor = getContentResolver().query(resultUri, filePathColumn, null, null, null);
                if (cursor == null) {
                    filePath = resultUri.getPath();
                } else {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();
                }
                croppedPhotoPath = filePath;
                Bitmap decodedPhoto = BitmapFactory.decodeFile(filePath);

                // The photo is stretched to exactly the width and height of background 1 without
                // keeping its aspect ratio, and filtering is off. It therefore takes the same size
                // as the default background.
                Bitmap resize = Bitmap.createScaledBitmap(decodedPhoto, BitmapFactory.decodeResource(getResources(), R.drawable.kindlelandscap_1).getWidth(), BitmapFactory.decodeResource(getResources(), R.drawable.kindlelandscap_1).getHeight(), false);
                previewImage1.setImageBitmap(resize);
            }
        }
        // This is checked for every result, independent of the branches above.
        if (resultCode == UCrop.RESULT_ERROR) {
            onCropError();
        }
    }
    /**
     * Toggles the thumbnail strip: gone becomes visible, and any other state becomes gone.
     */
    public void background(View view) {
        if (toolsPanel.getVisibility() == View.GONE) {
            toolsPanel.setVisibility(View.VISIBLE);
        }
        else {
            toolsPanel.setVisibility(View.GONE);
        }
    }
    //*******************Show Cut Selfie Dialog****************************************//
    public void showCutDialog() {
        // Builds the cut-image picker. It ensures DCIM/PhotoCutCreations exists, then fills a
        // CutImageAdapter with the absolute path of every entry in that folder.
        cutDialog = new Dialog(this, R.style.AppTheme);
        cutDialog.setContentView(R.layout.my_view_earsdilog);
        cutDialog.setCancelable(true);
        cutDialog.setCanceledOnTouchOutside(true);
        titleText = cutDialog.findViewById(R.id.shareextview);
        cutGrid = cutDialog.findViewById(R.id.geivieones);
        titleText.setText("Cut Images");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations");
        if (!file.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean mksuccess = file.mkdirs();
            Log.d("TAG", "Folder creation " + (mksuccess ? "success" : "failed"));
        } else {
            Log.d("TAG", "Folder already exists.");
        }
        // The folder is re-checked because mkdirs can fail. On failure the dialog still opens,
        // with an empty grid.
        if (file.exists()) {
            cutAdapter = new CutImageAdapter(this);
            cutGrid.setAdapter(cutAdapter);
            try {
                // If listFiles returns null, the loop throws and the catch leaves whatever paths
                // were already added.
                for (File item : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),  "PhotoCutCreations/").listFiles()) {
                    cutAdapter.photoPaths.add(item.getAbsolutePath());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        cutDialog.show();
    }
    ///////****** Color Button ***********//////
    public void colorbg(View view) {
        // Same colour-picker behaviour as colorButton's click handler.
        new AmbilWarnaDialog(this, Color.RED,true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPickerDialog, int color) {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.kindlelandscap_1);
                Bitmap mutableBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                previewImage.setImageBitmap(null);
                previewImage.setBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPickerDialog) {

            }
        }).show();
    }

    //***********Photo Gallery Button********//////
    public void gallerybg(View view) {
        // Same picker launch as galleryButton, with request code 1008.
        try {
            deselectListener.onDeselect();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
        } catch (Exception e) {
        }
    }
    //***********Sticker  Button********//////
    public void stickerbutton(View view) {
        // Opens the main sticker dialog on the beard category and wires the emoji, love and comic
        // buttons to their listeners. A tap on a grid sticker then reaches onStickerClick.
        toolsPanel.setVisibility(View.GONE);
        if (hasPhoto) {
            deselectListener.onDeselect();
            stickerDialog = new Dialog(this, R.style.AppTheme);
            stickerDialog.setContentView(R.layout.my_view_stickerxml);
            stickerDialog.setCancelable(true);
            stickerDialog.setCanceledOnTouchOutside(true);
            titleText = stickerDialog.findViewById(R.id.shareextview);
            stickerGrid = stickerDialog.findViewById(R.id.grdiveiwos);
            emojiButton = stickerDialog.findViewById(R.id.emoji_sticker);
            ImageView hariStickerImageView = stickerDialog.findViewById(R.id.haris_sticker);
            ImageView mustaacheStickerImageView = stickerDialog.findViewById(R.id.mutch_sticker);
            ImageView capStickerImageView = stickerDialog.findViewById(R.id.cap_sticker);
            ImageView eyesStickerImageView = stickerDialog.findViewById(R.id.sunglass_sticker);
            ImageView tatooStickerImageView = stickerDialog.findViewById(R.id.tattoo_sticker);
            loveButton = stickerDialog.findViewById(R.id.love_sticker);
            comicButton = stickerDialog.findViewById(R.id.comic_sticker);
            // This activity is passed as the StickerClickListener, which is how grid taps end up
            // in onStickerClick.
            stickerAdapter = new StickerAdapter(this, R.layout.my_view_stks1, StickerCategory.BEARD, this);
            stickerGrid.setAdapter(stickerAdapter);
            titleText.setText("Beard");

            emojiButton.setOnClickListener(new LandscapeBeardClickListener(this));
            loveButton.setOnClickListener(new LandscapeLoveClickListener(this));
            comicButton.setOnClickListener(new LandscapeComicClickListener(this));
            stickerDialog.show();
        } else {
            Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
    //***********Text  Button********//////
    public void textbutton(View view) {
        toolsPanel.setVisibility(View.GONE);
        if (hasPhoto) {
            deselectListener.onDeselect();
            // Opens the font screen. No result is awaited; a bitmap it puts in GlobalAppData is
            // picked up by onResume.
            startActivity(new Intent(this, Main_acts_fontclass.class));
        } else {
            Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
        }

    }
    //***********Cut Button********//////
    public void cropphoto(View view) {
        // Hides the background strip, deselects, and opens the cut-image dialog. Any exception is
        // swallowed.
        try {
            toolsPanel.setVisibility(View.GONE);
            deselectListener.onDeselect();
            showCutDialog();
        } catch (Exception e) {

        }
    }
    /**
     * Runs the save in three steps: it shows a progress dialog, writes the file in the background,
     * then reports on the UI thread. canvasBitmap must already hold the snapshot.
     */
    public class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // The dialog cannot be dismissed by touching outside it, so it stays up until
            // onPostExecute.
            progressDialog = new ProgressDialog(Main_landscap.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The only work done off the UI thread. Its result is passed through the
            // savedPhotoPath field.
            savedPhotoPath = Main_landscap.getCollagePath(Main_landscap.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Dismissed first, so the dialog is gone whether the save succeeded or failed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            // getCollagePath returns an empty string when the file could not be written.
            if (savedPhotoPath.equals("")) {
                Toast.makeText(Main_landscap.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // AppConstants.counter is reset to 0 only after a save that succeeded.
                AppConstants.counter =0;


                //////// Start Activity
                new Integer(0).toString();
                // Starts an asynchronous scan of the new file so that it appears in media queries.
                new MediaScanner(getApplicationContext(), new File(savedPhotoPath));

                final Intent intent = new Intent().setClass(Main_landscap.this, Kindlenewclass12.class);
                // The raw file path is parsed as the intent's data uri.
                intent.setData(Uri.parse(savedPhotoPath));
                startActivity(intent);



                try {
                    // The ad is shown after the result screen starts, and GlobalAppData.adShown
                    // records that it was shown. Exceptions are logged and ignored.
                    if (adHandle != null) {
                        adHandle.show(Main_landscap.this);
                        GlobalAppData.adShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
            super.onPostExecute(result);
        }
    }

    /**
     * Draws the frame layout, including its background and stickers, into a new ARGB bitmap of the
     * layout's current size.
     */
    public final Bitmap captureCanvas() {
        FrameLayout captureLayout = (FrameLayout) findViewById(R.id.farmluotus);
        // If the layout has zero width or height, createBitmap throws. savebutton's catch then
        // swallows the error and nothing is saved.
        Bitmap mutableBitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);

        captureLayout.draw(new Canvas(mutableBitmap));

        return mutableBitmap;

    }
    //*************Save Button***********//////
    public void savebutton(View view) {
        // Deselects first so that no sticker is in edit mode when the frame is drawn. It then
        // stores the snapshot in canvasBitmap and starts SaveCollageTask.
        toolsPanel.setVisibility(View.GONE);
        try {
            deselectListener.onDeselect();
            if(captureCanvas()!=null){
                canvasBitmap = captureCanvas();
                new SaveCollageTask().execute();

            }
            else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Indexes one file: the constructor connects, the connected callback requests the scan, and
     * the completion callback disconnects.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection mediaScannerConnection;
        public String scannedPath;

        public MediaScanner(Context context, File file) {
            super();
            scannedPath = file.getAbsolutePath();
            // The connection holds this object as its client, so the callbacks arrive on it even
            // though the caller keeps no reference.
            mediaScannerConnection = new MediaScannerConnection(context, this);
            mediaScannerConnection.connect();
        }

        public void onMediaScannerConnected() {
            mediaScannerConnection.scanFile(scannedPath, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            mediaScannerConnection.disconnect();
        }

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain and loss, each time resizing the frame layout to the image
        // view's current size. A later capture therefore matches that view's dimensions.
        super.onWindowFocusChanged(hasFocus);

        canvasView = (ImageView) findViewById(R.id.imgviewsoends);
        canvasLayout = (FrameLayout) findViewById(R.id.farmluotus);
        canvasWidth = canvasView.getWidth();
        canvasHeight = canvasView.getHeight();

        canvasLayout.getLayoutParams().width = canvasWidth;
        canvasLayout.getLayoutParams().height = canvasHeight;
        // requestLayout applies the width and height written into the existing params.
        canvasLayout.requestLayout();

    }
    public int canvasWidth;
    public int canvasHeight;


     /////////**************Current Class use for the Cut Photo Selfile******************//////
    public class CutImageAdapter extends BaseAdapter {
        /**
         * Grid adapter over absolute file paths, which showCutDialog fills after attaching it.
         * Each cell loads its image with Glide and opens a USE/DELETE choice when tapped.
         */
        public LayoutInflater inflater;
        public ArrayList<String> photoPaths = new ArrayList();

        public CutImageAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.photoPaths.size();
        }

        /**
         * No item object is returned; the click listener reads photoPaths by position directly.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is not reused.
            View cell = this.inflater.inflate(R.layout.my_view_border, parent, false);

            ImageView imageView = (ImageView) cell.findViewById(R.id.imgboderview);
            imageView.setOnClickListener(new ItemClickListener(position));
            Glide.with(Main_landscap.this).load(this.photoPaths.get(position)).into(imageView);
            return cell;
        }
        /**
         * Remembers the cell's position. A tap copies that path into selectedPhotoPath, which both
         * dialog buttons then read.
         */
        public class ItemClickListener implements View.OnClickListener {
            public final int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            public void onClick(View v) {
                selectedPhotoPath = new File(CutImageAdapter.this.photoPaths.get(this.position)).getAbsolutePath();
                alertBuilder = new AlertDialog.Builder(Main_landscap.this);
                alertBuilder.setMessage("Choose any one options?");
                alertBuilder.setCancelable(true);
                // USE decodes the file down to roughly 720 pixels per side, passes it through the
                // orientation step, stores it in GlobalAppData.cutPhotoBitmap and adds it as a
                // selected sticker. It then closes both dialogs.
                alertBuilder.setPositiveButton("USE", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int id) {
                        Bitmap stickerBitmap = null;
                        try {
                            // First decode with inJustDecodeBounds=true to check dimensions
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the dimensions into options and allocates
                            // no pixels.
                            options.inJustDecodeBounds = true;
                            FileInputStream stream = new FileInputStream(new File(selectedPhotoPath));
                            BitmapFactory.decodeStream(stream, null, options);
                            stream.close();

                            // Calculate inSampleSize
                            int inSampleSize = 1;
                            // Example: a 3000×2000 file has halves of 1500 and 1000. 1500 is over
                            // 720, so the size becomes 2; 750 is still over 720, so it becomes 4;
                            // then 375 and 250 stop the loop, and the decode is about 750×500.
                            // Files of 720 or less per side keep a size of 1.
                            if (options.outHeight > 720 || options.outWidth > 720) {
                                int halfHeight = options.outHeight / 2;
                                int halfWidth = options.outWidth / 2;
                                while (halfHeight / inSampleSize > 720 || halfWidth / inSampleSize > 720) {
                                    inSampleSize *= 2;
                                }
                            }
                            options.inSampleSize = inSampleSize;

                            // Decode bitmap with inSampleSize set
                            options.inJustDecodeBounds = false;
                            // A new stream is opened because the first one was read and closed
                            // during the bounds pass.
                            stream = new FileInputStream(new File(selectedPhotoPath));
                            Bitmap sampledBitmap = BitmapFactory.decodeStream(stream, null, options);
                            stream.close();

                            // Fix orientation from Exif
                            int orientation;
                            try {
                                ExifInterface exifInterface = new ExifInterface(selectedPhotoPath);
                                // The EXIF orientation is read with a default of 0 when the tag is
                                // absent.
                                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                            } catch (IOException e) {
                                e.printStackTrace();
                                sampledBitmap = c.c.b.b.a.T(sampledBitmap,1);
                                orientation = 1;
                            }
                            Bitmap rotatedBitmap = c.c.b.b.a.T(sampledBitmap,orientation);
                            // Only an immutable result is used, as a mutable copy
                            if (rotatedBitmap != null && !rotatedBitmap.isMutable()) {
                                Bitmap mutableBitmap = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                if (mutableBitmap != rotatedBitmap) {
                                    rotatedBitmap.recycle();
                                }
                                stickerBitmap = mutableBitmap;
                            }
                        } catch (IOException e) {
                        }

                        // The same shared field that onCreate reads when GlobalAppData.hasCutPhoto
                        // is set. If decoding failed, null is stored and the sticker gets no
                        // image.
                        GlobalAppData.cutPhotoBitmap = stickerBitmap;
                        final StickerView2 sticker = new StickerView2(Main_landscap.this);
                        sticker.setImageBitmap(GlobalAppData.cutPhotoBitmap);
                        // The same select and remove behaviour as the other sticker paths, with
                        // this sticker captured for removal.
                        sticker.setOperationListener(new StickerView2.StickerViewListener() {
                            @Override
                            public void onStickerSelected(StickerView2 stickerView) {
                                selectedSticker.setInEdit(false);
                                selectedSticker = stickerView;
                                selectedSticker.setInEdit(true);
                                selectedSticker.bringToFront();
                            }

                            @Override
                            public void onStickerRemoved() {
                                stickerViews.remove(sticker);
                                overlayContainer.removeView(sticker);
                            }

                            @Override
                            public void onStickerCleared(StickerView2 stickerView) {

                            }
                        });

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        overlayContainer.addView(sticker, layoutParams);
                        stickerViews.add(sticker);

                        selectSticker(sticker);

                        // The choice dialog and the cut-image dialog both close, returning to the
                        // editor with the new sticker selected.
                        dialog.cancel();
                        cutDialog.cancel();
                    }
                });
                // DELETE removes the file only if it is a regular file. It broadcasts a media-scan
                // intent for the path so the media index can drop it, then closes both dialogs;
                // errors are swallowed.
                alertBuilder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            File deleteFile = new File(selectedPhotoPath);
                            if (deleteFile.isFile()) {
                                deleteFile.delete();
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedPhotoPath))));
                                Toast.makeText(Main_landscap.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                            }
                            dialog.cancel();
                            cutDialog.cancel();
                        } catch (Exception e) {
                        }
                    }
                });
                // Shows the choice dialog; it is cancelable, so back or an outside tap closes it
                // without acting.
                alertBuilder.create().show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the background strip is open, any key press only closes it and returns false,
        // without reaching the back handling below.
        if (this.toolsPanel.getVisibility() == View.VISIBLE) {
            this.toolsPanel.setVisibility(View.GONE);
            return false;
        }
        // Back is sent through onBackPressed and leaves for
        // Kindlenewclass32. It is consumed here, or its key-up would go back a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
