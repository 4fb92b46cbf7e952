/*
 * Builds a portrait picture: a background image view plus movable StickerView2 stickers layered in
 * a container and tracked in stickerViews. The background comes from one of ten drawable
 * thumbnails, a picked color, or a gallery photo cropped by UCrop to 3:5. Stickers arrive from the
 * sticker dialogs through onStickerClick, from the cut-out grid read from DCIM/PhotoCutCreations,
 * or from GlobalAppData flags checked in onCreate and onResume. selectedSticker is shared state:
 * selectSticker and the listeners move edit mode between stickers, and editModeClearer switches it
 * off before dialogs and captures. Saving snapshots the canvas layout, crops it to its
 * non-transparent bounds on a background task, writes a PNG, has it scanned, then opens
 * Kindlenewclass12 and shows an interstitial if one is loaded.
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
import app.tools.common.util.StringUtils;
import com.frame.photo.editor.core.AppConstants;
import app.photo.frame.editor.common.BitmapHelper;
import app.editor.listeners.PortraitBeardClickListener;
import app.editor.listeners.PortraitLoveClickListener;
import app.editor.listeners.PortraitComicClickListener;
import app.editor.listeners.PortraitCancelClickListener;
import app.editor.listeners.PortraitBikeClickListener;
import app.editor.listeners.PortraitCarClickListener;
import app.editor.listeners.PortraitCancelTaskClickListener;
import app.editor.listeners.PortraitStickerCallback;
import app.editor.listeners.PortraitInterstitialLoadCallback;
import app.editor.listeners.stickers.StickerAdapter;
import app.editor.listeners.stickers.StickerCategory;
import app.editor.listeners.stickers.StickerView2;
import app.editor.listeners.stickers.EditModeClearer;
import app.editor.listeners.stickers.StickerClickListener;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.arryitem.Main_acts_fontclass;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The lint suppression covers the new Integer(0) call in SaveImageTask.onPostExecute.
 */
@SuppressLint("UseValueOf")
public class Main_portrait extends Activity implements StickerClickListener {

    /**
     * Every sticker added in this file is appended here and also added to stickerContainer; the
     * removal listeners take it out of both.
     */
    public ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode. selectSticker sets it whenever a sticker is added, so it is
     * non-null once any sticker exists. The onStickerSelected listeners dereference it without a
     * check and rely on that.
     */
    public StickerView2 selectedSticker;
    public FrameLayout stickerContainer;

    public ImageView emojiSticker;
    /**
     * Snapshot of the canvas set by savebutton on the UI thread and read by saveCroppedBitmap on
     * the background thread.
     */
    public Bitmap photoBitmap;
    /**
     * Filesystem path of the last cropped gallery photo, resolved in onActivityResult before the
     * photo is decoded.
     */
    public String photoPath;
    public ImageView comicSticker, loveSticker;
    public Button backButton;
    public StickerAdapter stickerAdapter;
    public CreationsAdapter cutImageAdapter;
    public TextView titleText;
    public GridView photoGrid;
    public GridView stickerGrid;
    public AlertDialog.Builder alertBuilder;
    /**
     * Path of the cut-out last tapped in the grid. Both the USE and DELETE handlers read it, so a
     * later tap replaces it.
     */
    public String selectedPath;
    /**
     * Grid dialog of saved cut-outs, rebuilt on every call to showCutDialog and closed by either
     * choice in the confirm dialog.
     */
    public Dialog cutDialog;
    /**
     * Most recently built sticker dialog. onStickerClick dereferences it, so a sticker dialog must
     * have been created before that callback runs.
     */
    public Dialog stickerDialog;

    public ImageView bikeButton, carButton;
    /**
     * Starts true and is never assigned false in this file, so the sticker and text tools open
     * instead of showing the toast.
     */
    public Boolean photoSelected = true;
    public ImageView photoView, backgroundView, stickerTabButton, stickerShapeButton, galleryButton,
            colorButton;
    /**
     * Measured size of backgroundView, copied onto canvasLayout in onWindowFocusChanged.
     */
    public int viewWidth, viewHeight;
    public HorizontalScrollView stickerScrollView;
    /**
     * showAdOnImageProcess shows this only when it is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Panel holding the background thumbnails. background() toggles it, most tool actions hide it,
     * and onKeyDown closes it first.
     */
    public LinearLayout toolbar;


    /**
     * The frame that captureCanvas draws into the saved bitmap; onWindowFocusChanged sizes it to
     * match backgroundView.
     */
    public FrameLayout canvasLayout;

    /**
     * Each thumbnail sets photoView to the background drawable with the same number, 1 to 10.
     */
    public ImageView backgroundThumb1, backgroundThumb2, backgroundThumb3, backgroundThumb4, backgroundThumb5,
            backgroundThumb6, backgroundThumb7, backgroundThumb8, backgroundThumb9, backgroundThumb10;


    // Edit mode cleaner
    public EditModeClearer editModeClearer = new EditModeClearer() {
        @Override
        public void clear() {
            // Null until the first sticker has been added, so this guard keeps early taps from
            // failing.
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is routed to navigateBack instead of simply finishing.
        navigateBack();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_view_portrait);


        // Starts loading the interstitial as soon as the screen is created, so it can be ready by
        // the time a save completes.
        ads();

        toolbar = (LinearLayout) findViewById(R.id.linerviewones);

        canvasLayout = (FrameLayout) findViewById(R.id.farmluotus);
        photoView = (ImageView) findViewById(R.id.igmviewones);


        // Tapping the background takes the current sticker out of edit mode.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editModeClearer.clear();

            }
        });
        // Default background. The same drawable's size is used later to scale a cropped gallery
        // photo.
        photoView.setImageResource(R.drawable.portaitrtkindle_1);
        stickerContainer = (FrameLayout) findViewById(R.id.famalyousd);
        stickerViews = new ArrayList<View>();

        //tools
        stickerTabButton = (ImageView) findViewById(R.id.stikeR_seconds);
        stickerShapeButton = (ImageView) findViewById(R.id.stiker_thirds);
        final ImageView backgroundButton = (ImageView) findViewById(R.id.imgviewbackgroun);
        final ImageView editButton = (ImageView) findViewById(R.id.easre_imgviews);

        galleryButton = (ImageView) findViewById(R.id.glaleryptho);
        final ImageView textButton = (ImageView) findViewById(R.id.textitxtviews);

        ImageView stickersButton = (ImageView) findViewById(R.id.stiker_butons);


        final ImageView saveButton = (ImageView) findViewById(R.id.save_igmview);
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

        //----------------------Ittem Background------------------------
        backgroundThumb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image source changes here, so a color set earlier by the picker stays
                // as the view background behind this drawable.
                photoView.setImageResource(R.drawable.portaitrtkindle_1);
            }
        });
        backgroundThumb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_2);
            }
        });
        backgroundThumb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_3);
            }
        });
        backgroundThumb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_4);
            }
        });
        backgroundThumb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_5);
            }
        });

        backgroundThumb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_6);
            }
        });
        backgroundThumb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_7);
            }
        });
        backgroundThumb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_8);
            }
        });
        backgroundThumb9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_9);
            }
        });
        backgroundThumb10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.portaitrtkindle_10);
            }
        });

        colorButton = (ImageView) findViewById(R.id.coloview);


        // Opens the sticker dialog with layout my_view_stickerxml, after hiding the background
        // panel and clearing edit mode.
        stickerTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.GONE);
                if (photoSelected) {

                    editModeClearer.clear();
                    stickerDialog = new Dialog(Main_portrait.this, R.style.AppTheme);
                    stickerDialog.setContentView(R.layout.my_view_stickerxml);
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    titleText = (TextView) stickerDialog.findViewById(R.id.shareextview);
                    stickerGrid = (GridView) stickerDialog.findViewById(R.id.grdiveiwos);
                    stickerScrollView = (HorizontalScrollView) stickerDialog.findViewById(R.id.horiscolviews);
                    // The params object is changed in place before show(), so the horizontal
                    // category strip is laid out with zero height in this dialog.
                    ViewGroup.LayoutParams params = stickerScrollView.getLayoutParams();
                    params.height = 0;
                    titleText.setText("Stickers");
                    backButton = (Button) stickerDialog.findViewById(R.id.bcakbuttons);
                    // Back button in the dialog is handled by a listener that is given this
                    // activity.
                    backButton.setOnClickListener(new PortraitCancelClickListener(Main_portrait.this));
                    stickerDialog.show();

                } else {
                    Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Opens the second sticker dialog, whose bike and car buttons get listeners bound to this
        // activity.
        stickerShapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.GONE);
                if (photoSelected) {

                    editModeClearer.clear();
                    stickerDialog = new Dialog(Main_portrait.this, R.style.AppTheme);
                    stickerDialog.setContentView(R.layout.my_view_stickvewis);
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    titleText = (TextView) stickerDialog.findViewById(R.id.shareextview);
                    stickerGrid = (GridView) stickerDialog.findViewById(R.id.grdiveiwos);
                    bikeButton = (ImageView) stickerDialog.findViewById(R.id.stikerviewo);
                    carButton = (ImageView) stickerDialog.findViewById(R.id.igmviestikers);

                    bikeButton.setOnClickListener(new PortraitBikeClickListener(Main_portrait.this));
                    carButton.setOnClickListener(new PortraitCarClickListener(Main_portrait.this));

                    backButton = (Button) stickerDialog.findViewById(R.id.bcakbuttons);
                    backButton.setOnClickListener(new PortraitCancelTaskClickListener(Main_portrait.this));
                    stickerDialog.show();

                } else {
                    Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
                }

            }
        });


        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color picker opens on red, and the true argument lets the user choose alpha
                // as well.
                AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(Main_portrait.this, Color.RED,
                        true, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        Bitmap sourceBitmap = BitmapFactory.decodeResource(Main_portrait.this.getResources(),
                                R.drawable.portaitrtkindle_1);
                        Bitmap picBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                                sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                        // The image is cleared so that the chosen color fills the whole view;
                        // tapping a thumbnail later puts a drawable back over it.
                        photoView.setImageBitmap(null);
                        photoView.setBackgroundColor(color);

                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });

                colorPickerDialog.show();
            }
        });

        //gallrey
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    editModeClearer.clear();
                    // Request code 1008 is matched in onActivityResult, which then starts the crop
                    // step.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);

                } catch (Exception e) {
                }
            }
        });


        // A cut-out left in GlobalAppData with hasCutPhoto set is placed as a sticker. The flag is
        // reset first, so each cut-out is placed only once.
        if (GlobalAppData.hasCutPhoto) {
            GlobalAppData.hasCutPhoto = false;
            final StickerView2 sticker = new StickerView2(this);
            sticker.setImageBitmap(GlobalAppData.cutPhotoBitmap);
            sticker.setOperationListener(new PortraitStickerCallback(this, sticker));


            // addView below installs these MATCH_PARENT centered params, replacing the 200x200
            // ones set just before, so the sticker view spans the whole container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
            stickerContainer.addView(sticker, layoutParams);
            stickerViews.add(sticker);
            // Makes the new sticker the one in edit mode and raises it above the others.
            selectSticker(sticker);


        }
    }


    /**
     * Builds a dialog that lists every file in DCIM/PhotoCutCreations, creating the folder first
     * if it is missing.
     */
    public void showCutDialog() {

        cutDialog = new Dialog(this, R.style.AppTheme);
        cutDialog.setContentView(R.layout.my_view_earsdilog);
        cutDialog.setCancelable(true);
        cutDialog.setCanceledOnTouchOutside(true);

        titleText = (TextView) cutDialog.findViewById(R.id.shareextview);
        photoGrid = (GridView) cutDialog.findViewById(R.id.geivieones);
        titleText.setText("Cut Images");


        File creationsFolder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "PhotoCutCreations");

        if (!creationsFolder.exists()) {


            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean result = creationsFolder.mkdirs();
            Log.d("TAG", "Folder creation " + (result ? "success" : "failed"));

        } else {
            Log.d("TAG", "Folder already exists.");
        }

        // mkdirs can fail, so existence is checked again before the folder is listed.
        if (creationsFolder.exists()) {
            // The adapter is attached before its list is filled. The paths are in place before
            // show() lays out the grid.
            cutImageAdapter = new CreationsAdapter(this);
            photoGrid.setAdapter(cutImageAdapter);

            // If listFiles returns null, the resulting exception is caught and printed, and the
            // grid stays empty.
            try {
                File[] extractedFiles = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "PhotoCutCreations/").listFiles();
                // Paths are added in whatever order listFiles returns them.
                for (File file : extractedFiles) {
                    cutImageAdapter.creationPaths.add(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cutDialog.show();
    }

    /**
     * Grid adapter over plain file paths. Each cell shows one image, and tapping it offers USE or
     * DELETE.
     */
    public class CreationsAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        /**
         * Filled by showCutDialog. The index into this list is both the item id and the position
         * each click listener remembers.
         */
        public ArrayList<String> creationPaths = new ArrayList<String>();


        public CreationsAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }


        // number of creations
        @Override
        public int getCount() {
            return creationPaths.size();
        }

        // no item object is provided
        @Override
        public Object getItem(int i) {
            return null;
        }

        // return the current index as the creation
        // id
        @Override
        public long getItemId(int i) {
            return i;
        }


        // return the view to add to the grid
        @Override
        @SuppressLint("ViewHolder")
        public View getView(int index, View view, ViewGroup parent) {


            // A fresh cell is inflated on every call and the recycled view is ignored, so each
            // cell gets its own listener bound to its index.
            View frameLayout = inflater.inflate(R.layout.my_view_border, parent, false);
            ImageView imageView = (ImageView) frameLayout.findViewById(R.id.imgboderview);
            imageView.setOnClickListener(new CreationClickListener(index));


            // Glide loads the file into the cell off the UI thread, keyed by its path.
            Glide.with(Main_portrait.this).load(creationPaths.get(index)).into(imageView);


            return frameLayout;
        }

        /**
         * Remembers the grid position it was created for and opens the USE or DELETE dialog for
         * that file.
         */
        public class CreationClickListener implements View.OnClickListener {

            public final int position;

            public CreationClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                File creationFile = new File(creationPaths.get(position));
                // Stored in the activity field, because the dialog buttons run later and read it
                // from there.
                selectedPath = creationFile.getAbsolutePath();
                alertBuilder = new AlertDialog.Builder(Main_portrait.this);
                alertBuilder.setMessage("Choose any one options?");
                alertBuilder.setCancelable(true);

                // USE loads the file, scaled by BitmapHelper with 720 as its size argument, and
                // places it on the canvas as a new sticker.
                alertBuilder.setPositiveButton(
                        "USE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("InlinedApi")
                            public void onClick(DialogInterface dialog, int id) {

                                // The loaded cut-out is also stored in GlobalAppData.cutPhotoBitmap,
                                // where onCreate picks it up the next time this screen starts
                                // while hasCutPhoto is set.
                                GlobalAppData.cutPhotoBitmap = BitmapHelper.loadBitmap(selectedPath, 720, false);

                                final StickerView2 sticker = new StickerView2(Main_portrait.this);
                                sticker.setImageBitmap(GlobalAppData.cutPhotoBitmap);
                                // Selecting another sticker moves edit mode to it, and removal
                                // drops the sticker from both the list and the container.
                                sticker.setOperationListener(new StickerView2.StickerViewListener() {
                                    @Override
                                    public void onStickerSelected(StickerView2 stickerView) {
                                        // selectedSticker is non-null here because selectSticker
                                        // ran when this sticker was added.
                                        selectedSticker.setInEdit(false);
                                        selectedSticker = stickerView;
                                        selectedSticker.setInEdit(true);
                                        selectedSticker.bringToFront();
                                    }

                                    @Override
                                    public void onStickerCleared(StickerView2 stickerView) {

                                    }

                                    @Override
                                    public void onStickerRemoved() {
                                        stickerViews.remove(sticker);
                                        stickerContainer.removeView(sticker);


                                    }
                                });


                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                                // As in onCreate, the MATCH_PARENT params passed to addView
                                // replace these.
                                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                                stickerContainer.addView(sticker, layoutParams);
                                stickerViews.add(sticker);
                                selectSticker(sticker);

                                // Closes both the confirm dialog and the grid, returning straight
                                // to the canvas.
                                dialog.cancel();
                                cutDialog.cancel();


                            }
                        });

                // DELETE removes the file and then closes the dialogs without refreshing the grid.
                // Reopening it reads the folder again.
                alertBuilder.setNegativeButton(
                        "DELETE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {

                                    // If the path is no longer a file, nothing is deleted and no
                                    // toast appears, but both dialogs still close.
                                    if (new File(selectedPath).isFile()) {
                                        new File(selectedPath).delete();
                                        // A scan request for the deleted path lets the media store
                                        // drop its entry.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedPath))));
                                        Toast.makeText(Main_portrait.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.cancel();
                                    cutDialog.cancel();

                                } catch (Exception e) {

                                }
                            }
                        });

                // Shows the USE/DELETE choice; it can be dismissed by back or an outside touch,
                // since it was made cancelable.
                alertBuilder.create().show();


            }

        }
    }


    /**
     * Keeps a single sticker in edit mode. The previous one, if any, is switched off before the
     * new one is switched on and brought to the front of the container.
     */
    public final void selectSticker(StickerView2 sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
        selectedSticker.bringToFront();
    }

    @Override
    public void onStickerClick(final int drawableId) {

        final StickerView2 sticker = new StickerView2(this);
        sticker.setImageResource(drawableId);
        // Same listener behavior as the cut-out stickers: selection moves edit mode, removal drops
        // the sticker from the list and the container.
        sticker.setOperationListener(new StickerView2.StickerViewListener() {
            @Override
            public void onStickerSelected(StickerView2 stickerView) {
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
                selectedSticker.bringToFront();
            }

            @Override
            public void onStickerCleared(StickerView2 stickerView) {

            }

            @Override
            public void onStickerRemoved() {
                stickerViews.remove(sticker);
                stickerContainer.removeView(sticker);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // Replaced by the MATCH_PARENT params given to addView on the next step.
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));


        stickerContainer.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        selectSticker(sticker);

        // Closes the sticker dialog after one pick, so each pick adds a single sticker.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * Hides the panel, clears edit mode and opens the cut-out grid. Any exception is swallowed.
     */
    public void cropphoto(View view) {
        try{toolbar.setVisibility(View.GONE);

            editModeClearer.clear();
            showCutDialog();}
        catch (Exception e){}

    }

    /**
     * Toggles the thumbnail panel. Other tool actions and onKeyDown hide it again.
     */
    public void background(View view) {
        // show or hide the background panel
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Same color-picker behavior as the listener on colorButton: the chosen color replaces the
     * background image.
     */
    public void colorbg(View view) {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED,
                true, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                Bitmap sourceBitmap = BitmapFactory.decodeResource(Main_portrait.this.getResources(),
                        R.drawable.portaitrtkindle_1);
                Bitmap picBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                photoView.setImageBitmap(null);
                photoView.setBackgroundColor(color);

            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });

        colorPickerDialog.show();
    }

    /**
     * Same as the gallery button listener: clears edit mode and starts the image picker with
     * request code 1008.
     */
    public void gallerybg(View view) {
        try {

            editModeClearer.clear();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            final Uri sourceUri = data.getData();
            File cacheDir = getCacheDir();
            // A fixed file name in the cache dir, so each crop overwrites the previous one.
            File file = new File(cacheDir, "CropImage.jpg");

            Uri resultUri = Uri.fromFile(file);
            // 3:5 keeps the crop portrait-shaped, and neither side of the result goes past 1440
            // px.
            UCrop uCrop = UCrop.of(sourceUri, resultUri)
                    .withAspectRatio(3, 5)
                    .withMaxResultSize(1440, 1440);

            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            uCrop.withOptions(options);
            uCrop.start(Main_portrait.this);


        } else if (data != null) {
            // getOutput reads the output Uri from the result intent. It is null for results that
            // carry none, and then nothing changes.
            final Uri resultUri = UCrop.getOutput(data);

            if (resultUri != null) {
                final ImageView imageView = (ImageView) findViewById(R.id.igmviewones);
                // The DATA column is asked for a real path. When the query yields no cursor, as
                // for the file Uri used here, the Uri's own path is used instead.
                Cursor cursor = getContentResolver().query(resultUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                String imagePath;

                if (cursor == null) {
                    imagePath = resultUri.getPath();

                } else {
                    // The first row is read without checking that moveToFirst found one.
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(idx);
                    cursor.close();
                }


                photoPath = imagePath;


                // The crop is decoded from the resolved path, and the first background drawable is
                // decoded only for its size.
                Bitmap croppedBitmap = BitmapFactory.decodeFile(photoPath);
                Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.portaitrtkindle_1);

                // Scaled to exactly the drawable's pixel size without filtering, whatever the
                // crop's shape. For example, an 864x1440 crop and a 600x1000 drawable give a
                // 600x1000 bitmap.
                imageView.setImageBitmap(Bitmap.createScaledBitmap(croppedBitmap, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), false));

            }
        }

        // This check runs after the branches above and ignores requestCode, so UCrop.RESULT_ERROR from
        // any launched activity calls onCropError.
        if (resultCode == UCrop.RESULT_ERROR) {

            // onCropError has an empty body, so a crop error changes nothing on screen.
            onCropError();
        }
    }

    /**
     * Empty handler called for UCrop errors.
     */
    public final void onCropError() {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            return false;
        }

        // With the panel closed, back goes to navigateBack through onBackPressed, and is consumed
        // so that its key-up does not go back a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Places a sticker left pending in GlobalAppData, for example after coming back from the
        // text screen, each time this screen resumes.
        super.onResume();

        try {

            if (GlobalAppData.hasPendingSticker) {
                // Built the same way as the other stickers: MATCH_PARENT centered params on
                // addView, then selected.
                final StickerView2 sticker = new StickerView2(this);
                sticker.setImageBitmap(GlobalAppData.pendingStickerBitmap);
                sticker.setOperationListener(new StickerView2.StickerViewListener() {
                    @Override
                    public void onStickerSelected(StickerView2 stickerView) {
                        selectedSticker.setInEdit(false);
                        selectedSticker = stickerView;
                        selectedSticker.setInEdit(true);
                        selectedSticker.bringToFront();
                    }

                    @Override
                    public void onStickerCleared(StickerView2 stickerView) {

                    }

                    @Override
                    public void onStickerRemoved() {
                        stickerViews.remove(sticker);
                        stickerContainer.removeView(sticker);
                    }
                });

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                stickerContainer.addView(sticker, layoutParams);
                stickerViews.add(sticker);
                selectSticker(sticker);

            }

            // The flag is reset after the block. An exception while adding skips the reset and is
            // swallowed by the catch.
            GlobalAppData.hasPendingSticker = false;

        } catch (Exception e) {
        }
    }

    /**
     * Draws the canvas frame and its children, including the stickers, into an ARGB_8888 bitmap of
     * its current size. Bitmap.createBitmap throws if that size is zero, for example before the
     * first layout.
     */
    public final Bitmap captureCanvas() {
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.farmluotus);
        final Bitmap capturedBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(capturedBitmap);
        frameLayout.draw(canvas);
        return capturedBitmap;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        backgroundView = (ImageView) findViewById(R.id.imgviewsoends);
        canvasLayout = (FrameLayout) findViewById(R.id.farmluotus);


        viewWidth = backgroundView.getWidth();
        viewHeight = backgroundView.getHeight();
        // The layout params are edited in place, and requestLayout makes the new size take effect.
        canvasLayout.getLayoutParams().width = viewWidth;
        canvasLayout.getLayoutParams().height = viewHeight;
        canvasLayout.requestLayout();


    }


    //savebutton
    public void savebutton(View view) {
        toolbar.setVisibility(View.GONE);
        try {
            editModeClearer.clear();
            // The first capture is used only for the null test. The second one is stored in
            // photoBitmap for the background save.
            if (captureCanvas() != null) {
                photoBitmap = captureCanvas();


                new SaveImageTask().execute();


            } else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }


    }

    /**
     * Shown by SaveImageTask while the file is written and dismissed in onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Result of saveCroppedBitmap: the written path, or an empty string when the write failed.
     */
    public String savedPath;

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground crops and writes
     * photoBitmap. onPostExecute, back on the UI thread, scans the file and opens the result
     * screen.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            savedPath = saveCroppedBitmap(Main_portrait.this);
            return null;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Main_portrait.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            super.onPreExecute();

        }

        @Override
        public void onPostExecute(Void result) {
            Intent i;

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // An empty path is the failure signal set in saveCroppedBitmap's catch blocks.
            if (savedPath.equals(""))
                Toast.makeText(Main_portrait.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            else {
                AppConstants.counter = 0;
                new Integer(0).toString();
                // The scanner connects on its own and scans the new file once connected, so the
                // picture shows up in the media store.
                new MediaScanner(getApplicationContext(), new File(savedPath));

                i = new Intent().setClass(Main_portrait.this, Kindlenewclass12.class);
                // The result screen receives the saved file path as the intent's data Uri.
                i.setData(Uri.parse(savedPath));
                startActivity(i);

                // The ad is shown after the result screen has been started, and only if an
                // interstitial has loaded.
                showAdOnImageProcess();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Connect, then scan the file in onMediaScannerConnected, then disconnect in onScanCompleted.
     * The connection callbacks drive each step, so the constructor only starts the chain.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection scanner;

        public MediaScanner(Context context, File file) {
            filePath = file.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            scanner.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }

    /**
     * Runs on the background thread. It writes activity.photoBitmap, cropped to the box of its
     * non-zero pixels, as a PNG in DCIM/PicEditorcollage, and returns the path or an empty string.
     */
    public static String saveCroppedBitmap(Main_portrait activity) {


        File creationsFolder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "PicEditorcollage");
        if (!creationsFolder.exists()) {


            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean result = creationsFolder.mkdirs();
            Log.d("TAG", "Folder creation " + (result ? "success" : "failed"));

        } else {
            Log.d("TAG", "Folder already exists.");
        }


        // Named by the current time in milliseconds, for example 1234567890123.png.
        String savedPath = creationsFolder + "/" + Calendar.getInstance().getTimeInMillis() + ".png";

        // The path is recorded before anything is written, so it is recorded even when the write
        // then fails.
        StringUtils.recordPath(savedPath);
        try {

            OutputStream saveStream = new FileOutputStream(savedPath);
            Bitmap outBitmap = activity.photoBitmap;


            int i = 0, j = 0;

            // The bounds start inverted: first at the size and last at 0. With no non-zero pixel,
            // lasti - firsti is 0 minus the width, which is below zero.
            int firsti = outBitmap.getWidth();
            int firstj = outBitmap.getHeight();
            int lasti = 0;
            int lastj = 0;

            // find the bounds of the non-transparent area
            for (i = 0; i < outBitmap.getWidth(); i++) {
                for (j = 0; j < outBitmap.getHeight(); j++) {
                    // Only a pixel whose ARGB value is exactly 0 counts as empty. For example,
                    // nonzero pixels only at (10,20) and (30,40) give x 10 to 30 and y 20 to 40, a
                    // 21x21 crop.
                    if (outBitmap.getPixel(i, j) != 0) {
                        if (firstj > j)
                            firstj = j;
                        if (lastj < j)
                            lastj = j;
                        if (firsti > i)
                            firsti = i;
                        if (lasti < i)
                            lasti = i;
                    }
                }
            }

            // The crop happens only when there is a box (both ends included). With no box at all,
            // the whole capture is saved.
            if (lasti - firsti >= 0 && lastj - firstj >= 0)
                outBitmap = Bitmap.createBitmap(outBitmap, firsti, firstj, lasti - firsti + 1,
                        lastj - firstj + 1);
            // PNG, as the file name says, keeps the transparent parts.
            outBitmap.compress(Bitmap.CompressFormat.PNG, 100, saveStream);
            saveStream.flush();
            saveStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Both failure paths return an empty string, which onPostExecute treats as a failed
            // save.
            savedPath = "";
        } catch (IOException e) {
            e.printStackTrace();
            savedPath = "";
        }
        return savedPath;
    }


    //stickerbutton
    public void stickerbutton(View view) {
        toolbar.setVisibility(View.GONE);
        if (photoSelected) {
            editModeClearer.clear();
            stickerDialog = new Dialog(this, R.style.AppTheme);
            stickerDialog.setContentView(R.layout.my_view_stickerxml);
            stickerDialog.setCancelable(true);
            stickerDialog.setCanceledOnTouchOutside(true);
            titleText = (TextView) stickerDialog.findViewById(R.id.shareextview);
            stickerGrid = (GridView) stickerDialog.findViewById(R.id.grdiveiwos);
            emojiSticker = (ImageView) stickerDialog.findViewById(R.id.emoji_sticker);
            final ImageView harisSticker = (ImageView) stickerDialog.findViewById(R.id.haris_sticker);
            final ImageView mutchSticker = (ImageView) stickerDialog.findViewById(R.id.mutch_sticker);
            final ImageView capSticker = (ImageView) stickerDialog.findViewById(R.id.cap_sticker);
            final ImageView glassSticker = (ImageView) stickerDialog.findViewById(R.id.sunglass_sticker);
            final ImageView tattooSticker = (ImageView) stickerDialog.findViewById(R.id.tattoo_sticker);


            loveSticker = (ImageView) stickerDialog.findViewById(R.id.love_sticker);
            comicSticker = (ImageView) stickerDialog.findViewById(R.id.comic_sticker);
            // Opens on the beard set. The last argument is this activity, which implements
            // StickerClickListener.
            stickerAdapter = new StickerAdapter(this, R.layout.my_view_stks1,
                    StickerCategory.BEARD, this);
            stickerGrid.setAdapter(stickerAdapter);
            titleText.setText("Beard");


            emojiSticker.setOnClickListener(new PortraitBeardClickListener(this));
            loveSticker.setOnClickListener(new PortraitLoveClickListener(this));
            comicSticker.setOnClickListener(new PortraitComicClickListener(this));


            stickerDialog.show();

        } else {
            Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }


    //textbutton
    public void textbutton(View view) {
        toolbar.setVisibility(View.GONE);
        if (photoSelected) {
            editModeClearer.clear();
            startActivity(new Intent(Main_portrait.this, Main_acts_fontclass.class));
        } else {
            Toast.makeText(getApplicationContext(), "First Select Photo From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts Kindlenewclass32 with clear-task and clear-top flags, plays the exit animations, then
     * finishes this activity.
     */
    private void navigateBack() {
        Intent intent = new Intent(Main_portrait.this, Kindlenewclass32.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
        finish();
    }

    /**
     * Initializes the ads SDK, then loads an interstitial for the unit id from resources. The load
     * callback is given this activity.
     */
    private void ads() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Create ad request.
        AdRequest.Builder builder = new AdRequest.Builder();
        String unitId = getResources().getString(R.string.ad_unit_id);
        AdRequest adRequest = builder.build();

        // Make interstitial call
        InterstitialAd
                .load(this, unitId, adRequest, new PortraitInterstitialLoadCallback(this));
    }

    // interstitial ad when result shows
    public void showAdOnImageProcess() {
        // GlobalAppData.adShown is set only after show() returns without throwing. Exceptions are
        // printed and otherwise ignored.
        try {
            if (interstitialAd != null) {
                interstitialAd.show(Main_portrait.this);
                GlobalAppData.adShown = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }




}
