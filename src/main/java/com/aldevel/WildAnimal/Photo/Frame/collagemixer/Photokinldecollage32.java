/*
 * Runs a collage editor screen: a custom collage view (photoView) draws the layout template, the
 * cell markers, the photos clipped to cell shapes, the text items and the freehand paths, and a
 * StickerView on top holds free stickers. Button clicks in onClick toggle one bottom panel at a
 * time or open full-screen dialogs for stickers and text. Picked photos come back through
 * onActivityResult and are decoded on AsyncTask threads, which build a clip path from the selected
 * cell's shape and then add or swap a CollageItem on the UI thread. The fields selectedCell,
 * selectedSticker, touchInfo and scaleX/scaleY are shared between these paths, and mapToCanvas
 * must run before any crop path is built because it sets the scale factors. Saving draws the
 * sticker view into a bitmap, crops it to its non-transparent bounds, writes a PNG under DCIM and
 * opens the result screen.
 */
package com.aldevel.WildAnimal.Photo.Frame.collagemixer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.build.tools.outline.OutlineSupport;
import com.frame.photo.editor.core.AppConstants;
import com.frame.photo.editor.core.Callbacks;
import com.frame.photo.editor.core.CellPoint;
import com.frame.photo.editor.core.CollageItem;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.TextItem;
import com.frame.photo.editor.core.collage.AdLoadListener;
import com.frame.photo.editor.core.collage.BackColorListener;
import com.frame.photo.editor.core.collage.CellLayoutProvider;
import com.frame.photo.editor.core.collage.CellShapeProvider;
import com.frame.photo.editor.core.collage.ColorListener;
import com.frame.photo.editor.core.collage.EditTextWatcher;
import com.frame.photo.editor.core.collage.FontClickListener;
import com.frame.photo.editor.core.collage.FrameClickListener;
import com.frame.photo.editor.core.collage.FrameResources;
import com.frame.photo.editor.core.collage.ImageResources;
import com.frame.photo.editor.core.collage.KeyboardListener;
import com.frame.photo.editor.core.collage.LineListener;
import com.frame.photo.editor.core.collage.OkColorListener;
import com.frame.photo.editor.core.collage.OpacityListener;
import com.frame.photo.editor.core.collage.Sticker1Listener;
import com.frame.photo.editor.core.collage.Sticker2Listener;
import com.frame.photo.editor.core.collage.Sticker3Listener;
import com.frame.photo.editor.core.collage.Sticker4Listener;
import com.frame.photo.editor.core.collage.Sticker5Listener;
import com.frame.photo.editor.core.collage.ShadowListener;
import com.frame.photo.editor.core.collage.ShapeListener;
import com.frame.photo.editor.core.collage.StickerBirdListener;
import com.frame.photo.editor.core.collage.StyleListener;
import com.frame.photo.editor.core.collage.TextFocusChangeListener;
import com.frame.photo.editor.core.collage.TextFocusListener;
import com.frame.photo.editor.core.collage.TouchEvents;
import com.frame.photo.editor.core.progress.SaveProgressDialog;
import com.frame.photo.editor.core.sticker.BackColorAdapter;
import com.frame.photo.editor.core.sticker.DrawableSticker;
import com.frame.photo.editor.core.sticker.FontAdapter;
import com.frame.photo.editor.core.sticker.ShadowColorAdapter;
import com.frame.photo.editor.core.sticker.StickerCallbacks;
import com.frame.photo.editor.core.sticker.StickerEvent;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;
import com.frame.photo.editor.core.sticker.TextColorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass28;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.Photokindlesticer12;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own click handler for the layout's buttons, the tap and button listener of
 * the collage view, and the callback target for the colour, font and sticker adapters. Helper
 * listener objects built with this activity reach back into its public fields.
 */
public class Photokinldecollage32 extends Activity implements View.OnClickListener, Photokinldecollage36.OnButtonClickListener, Photokinldecollage36.OnTapListener, Callbacks, StickerCallbacks {
	public static final String TAG = Photokinldecollage32.class.getSimpleName();
	/**
	 * Static so that other classes can reach it; onCreate creates the directory on disk when it is
	 * missing.
	 */
	public static File workDir;
	/**
	 * Chooses the preference key that showColorPicker reads and writes: "color_2" when true,
	 * "color_1" when false. The two colour buttons set it just before they call the picker.
	 */
	public boolean textColorMode;
	public Photokinldecollage36 photoView;
	public Point screenSize;
	public String  savedImagePath;
	public int     collageId;
	/**
	 * Holds the last brush size sent to the collage view, so it is never below 10 once the seek
	 * bar has moved.
	 */
	public int     brushSize;
	public int     photoType;
	public Bitmap  photoBitmap;
	/**
	 * Starts at 1 and goes up by one for each photo that ImportPhotoTask adds. Saving is allowed
	 * only while it is greater than the number of frame rects, so a three-cell layout needs three
	 * imports (counter 4) before the save button works.
	 */
	public int     cellCounter = 1;
	public int     stepCount = 1;

	public Bitmap  templateBitmap;
	/**
	 * Background colour of the text being edited. It starts transparent and goes back to
	 * transparent when the adapters pass the "clear" entry.
	 */
	public int     textBgColor;
	public EditText  editText;
	public TextItem  currentText;
	public ImageView keyboardImage;//kyboards
	public ImageView stylesImage;//txtstyles
	public ImageView txtColorImage;//txtcolor
	public ImageView textColorBackImage;//backtxtcolor
	public ImageView txtShadowImage;//shocilors
	public ImageView textAlignImage;//lintxts
	public ImageView textOkImage;//okaycolors


	public GridView fontGrid;
	public LinearLayout textureListLayout;
	public FontAdapter fontAdapter;

	public SharedPreferences prefs;

	public Dialog stickerDialog;
	/**
	 * Request code whose result only has its "bitmapchanged" flag read.
	 */
	private static final int SELECT_GALLERY_IMAGE = 200;
	/**
	 * Result of the photo edit screen started by EditPhotoListener; its "savepath" extra replaces
	 * the selected item in its cell.
	 */
	private static final int SELECT_SAVED_PHOTO   = 101;
	/**
	 * Result of the gallery pick; its "imgUrl" extra becomes a new photo in the selected cell.
	 */
	private static final int SELECT_GALLERY_PHOTO = 100;
	/**
	 * Result of PhotoSelectionActivity started by PickPhotoListener; its "imgUrl" extra replaces
	 * the selected item.
	 */
	private final int SELECT_STORE_IMAGE = 105;
	/**
	 * The item that LoadStickerTask, LoadSavedTask and FlipResultTask replace. Its clipPath serves
	 * as the cell outline, so it must be set before any of those tasks starts.
	 */
	public CollageItem selectedSticker;
	/**
	 * One-based cell number: every lookup into the centre and shape tables uses selectedCell - 1,
	 * so cell 1 reads row 0.
	 */
	public int     selectedCell;
	public CellLayoutProvider cellLayouts;
	public InterstitialAd mInterstitialAd;
	/**
	 * Emptied in onCreate.
	 */
	public ArrayList<String> stickerPaths = new ArrayList<>();
	public SaveProgressDialog saveProgress;
	/**
	 * Set by the SaveImageTask constructor on the UI thread and read by saveCollage on the
	 * background thread.
	 */
	public Bitmap collageBitmap;
	public StickerView stickerView;
	public ImageView stickerBirdBtn,stickerBtn1,stickerBtn5,stickerBtn2,stickerBtn3,stickerBtn4 ;
	public GridView stickerGrid;
	public BackColorAdapter backColorAdapter;

	public Photokindlesticer12 textEditor;
	public TextColorAdapter colorAdapter;
	public GridView colorGrid;
	public GridView bgColorGrid;
	public GridView shadowColorGrid;
	public LinearLayout outlineBackLayout;
	public LinearLayout backColorsLayout;
	public SeekBar opacitySeek;
	public SeekBar shadowSeek;
	public int shadowColor;
	/**
	 * Shared by the two-step flip: FlipTask creates and shows it, and FlipResultTask hides it, or
	 * FlipTask itself hides it if the write failed. The progress therefore spans both tasks.
	 */
	public SaveProgressDialog flipDialog;
	public StickerGridAdapter stickerListAdapter;
	/**
	 * Absolute path of the last flipped PNG, or null after a failed write; FlipTask's
	 * onPostExecute branches on it.
	 */
	public String savedPath;
	public AdView adView;
	public FrameLayout adContainer;
	/**
	 * Supplies the touch point that addStickerToCell tests against the cell region before it
	 * replaces anything.
	 */
	public TouchEvents.TouchInfo touchInfo;
	public ShadowColorAdapter shadowColorAdapter;
	public Dialog editorDialog;
	/**
	 * Scale factors from layout units to view pixels. Only mapToCanvas writes them, so callers
	 * call mapToCanvas before they scale any shape points.
	 */
	public float scaleX;
	public float scaleY;
	public float density;
	/**
	 * Drawable resource for the frame texture. It is picked at random once in onCreate and reused
	 * by setCollageLayout so that the texture stays the same when the layout changes.
	 */
	public int textureRes;
	public SeekBar brushSizeSeek;
	public View drawPanel;
	public LinearLayout fontPanel;
	public View texturePanel;
	public View stickerPanel;
	public LinearLayout textPanel;


	public View changePanel;

	/**
	 * Asset-relative font paths; a selected entry reaches Typeface.createFromAsset through its
	 * toString.
	 */
	public String[] fontFiles =
			{"fonts/luv01.ttf", "fonts/luv02.otf", "fonts/luv03.TTF", "fonts/luv04.otf", "fonts/luv05.ttf", "fonts/luv06.otf",
					"fonts/luv07.TTF", "fonts/luv08.ttf", "fonts/luv09.ttf", "fonts/luv10.ttf", "fonts/luv11.otf", "fonts/luv12.ttf",
					"fonts/luv13.ttf", "fonts/luv14.otf", "fonts/luv15.ttf", "fonts/luv16.ttf", "fonts/luv17.ttf", "fonts/luv18.otf",
					"fonts/luv19.ttf", "fonts/luv20.ttf", "fonts/luv21.ttf", "fonts/luv22.ttf", "fonts/luv23.ttf", "fonts/luv24.ttf",
					"fonts/luv25.otf", "fonts/luv26.ttf", "fonts/luv27.ttf", "fonts/luv28.ttf", "fonts/luv29.otf", "fonts/luv30.otf",
					"fonts/luv31.ttf", "fonts/luv32.ttf", "fonts/luv33.otf", "fonts/luv34.otf", "fonts/luv35.ttf", "fonts/luv36.ttf",
					"fonts/luv37.ttf", "fonts/luv38.ttf", "fonts/luv39.ttf"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindlelayout87);

		// A named private preference file is opened here, while the draw and text colours below
		// live in the default shared preferences.
		prefs = getSharedPreferences("myshare", MODE_PRIVATE);
		prefs.edit();
		// Text background and shadow both start transparent, so a new text has neither until a
		// colour is picked.
		textBgColor = Color.TRANSPARENT;
		shadowColor = Color.TRANSPARENT;
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		AdRequest adRequest = requestBuilder.build();

		// Starts loading the interstitial; the loaded ad is delivered to the AdLoadListener built
		// with this activity, and the save flow later shows mInterstitialAd only when it is
		// non-null.
		InterstitialAd.load(

				this, getResources().getString(R.string.ad_unit_id), adRequest, new AdLoadListener(this));

		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			ArrayList<String> testDeviceIds = new ArrayList<>();
			MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
			adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
			// Posting defers the banner setup until the container has been laid out, so that
			// getWidth returns its real width.
			adContainer.post(new Runnable() {
				@Override
				public void run() {
					adView = new AdView(Photokinldecollage32.this);
					adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
					adContainer.removeAllViews();
					adContainer.addView(adView);
					DisplayMetrics displayMetrics = OutlineSupport.getMetrics(getWindowManager().getDefaultDisplay());
					float density = displayMetrics.density;
					float adWidthPixels = adContainer.getWidth();

					// The container can still report 0 before its first layout pass, so the full
					// screen width is used instead.
					if (adWidthPixels == 0) {

						adWidthPixels = displayMetrics.widthPixels;

					}

					// Adaptive banners are sized in dp: 1080 pixels at density 2.75 gives 392
					// after the int cast drops the fraction.
					int adWidth = (int) (adWidthPixels / density);
					AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Photokinldecollage32.this, adWidth);
					AdRequest.Builder bannerRequestBuilder = OutlineSupport.applyAdSize(adView, adSize);
					AdRequest adRequest = bannerRequestBuilder.build();
					adView.loadAd(adRequest);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		cellLayouts = new CellLayoutProvider();

		workDir = new File(AppConstants.workDirPath);
		if (!workDir.exists()) {
			workDir.mkdirs();
		}

		File tempDir = new File(AppConstants.tempDirPath);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		changePanel = findViewById(R.id.incled_f);

		collageId = 0;
		// PHOTO_TYPE and COLLAGE are read only when the COLLAGE key is present; otherwise
		// collageId stays 0 and no template is loaded below.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {

			if (extras.containsKey("COLLAGE")) {
				photoType = extras.getInt("PHOTO_TYPE");
				collageId = extras.getInt("COLLAGE");
			}
		}

		// The sticker layer starts unlocked and keeps stickers inside its bounds; its listener
		// only logs the sticker events.
		stickerView = findViewById(R.id.stikmimgviews);
		stickerView.setBackgroundColor(Color.TRANSPARENT);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
		stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
			@Override
			public void onStickerDeleted(StickerEvent currentSticker) {
				Log.d(TAG, "onStickerDeleted");
			}

			@Override
			public void onStickerClicked(StickerEvent view) {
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
		photoView = (Photokinldecollage36) findViewById(R.id.photimahe);
		photoView.setOnTapListener(this);
		photoView.setOnButtonClickListener(this);
		// Restores the freehand colour from the default preferences under "color_1", the same key
		// that showColorPicker writes when it is not in text mode.
		int drawColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", 0xFFF31919);
		photoView.setDrawColor(drawColor);

		// The bar runs from 0 to 50, but values under 10 are raised to 10, so the brush ranges
		// from 10 to 50: progress 4 gives a brush of 10.
		brushSizeSeek = findViewById(R.id.sekbrforbrhshizs);
		brushSizeSeek.setMax(50);
		brushSizeSeek.setProgress(10);
		brushSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (progress < 10) {
					progress = 10;
				}
				brushSize = progress;
				photoView.setBrushSize(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		texturePanel = findViewById(R.id.incled_c);
		stickerPanel = findViewById(R.id.incled_d);
		textPanel = (LinearLayout) findViewById(R.id.fnters);

		textureListLayout = (LinearLayout) findViewById(R.id.linttxterids);
		if (textureListLayout != null)
			textureListLayout.removeAllViews();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One inflated button is made per texture, and its view id is set to the texture's index
		// in AppConstants.textures, which is the only per-button data attached for the shared
		// FontClickListener type.
		for (int textureIndex = 0; textureIndex < AppConstants.textures.length; textureIndex++) {

			RelativeLayout textureBtn = (RelativeLayout) layoutInflater.inflate(R.layout.kindlelayout4, null);
			textureBtn.setId(textureIndex);
			FontClickListener handler = new FontClickListener(this);
			textureBtn.setOnClickListener(handler);
			ImageView textureImg = (ImageView) textureBtn.findViewById(R.id.picimgers);
			textureImg.setImageResource(AppConstants.textures[textureIndex]);
			textureListLayout.addView(textureBtn);

		}
		texturePanel.setVisibility(View.GONE);
		drawPanel = findViewById(R.id.incled_a);

		// The screen size feeds text placement, mapToCanvas and photo decoding; getSize is tried
		// first, and the width and height getters are used only if that method is missing.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		try {
			display.getSize(size);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		screenSize = size;

		// The "add" icon is decoded without density scaling and is later drawn on each cell
		// marker.
		Bitmap bitmap = loadBitmap(R.drawable.photoads, false);
		// With no layout id in the intent, the collage view starts without a template bitmap.
		if (collageId != 0) {
			templateBitmap = loadBitmap(collageId, true);
			photoView.templateBitmap = templateBitmap;
			photoView.invalidate();
			photoView.invalidate();
		}

		editText = (EditText) findViewById(R.id.editorids);

		editText.addTextChangedListener(new EditTextWatcher(this));
		editText.setOnFocusChangeListener(new TextFocusListener(this));

		stickerPaths.clear();

		fontPanel = (LinearLayout) findViewById(R.id.incled_b);
		fontPanel.setVisibility(View.INVISIBLE);

		// The view gets the layout id, icon and screen size before any cells exist; cells are
		// filled only when setCollageLayout rebuilds them.
		photoView.collageId = collageId;
		photoView.addIcon = bitmap;
		photoView.screenSize = size;
		photoView.cells.clear();

		density = getResources().getDisplayMetrics().density;

		// The first random draw only chooses the branch: if it lands on txtpltfont a fixed texture
		// is used, and otherwise a second, independent draw picks textureRes.
		int[] textureArray = AppConstants.textures;
		if (textureArray[new Random().nextInt(textureArray.length)] == R.drawable.txtpltfont) {
			textureRes = R.drawable.texturephotos03;
		} else {
			textureRes = AppConstants.textures[new Random().nextInt(AppConstants.textures.length)];
		}

		// makeTexture needs the collage view's bitmap to exist already, because it uses that
		// bitmap's size and alpha as the mask; addBlurShadow then adds a dark outline.
		photoView.setTexture(addBlurShadow(makeTexture(textureRes)));
		photoView.invalidate();

		LinearLayout lLayout;
		lLayout = (LinearLayout) findViewById(R.id.linfrmdids);
		int imageSize = (int) this.getResources().getDimension(R.dimen.txtsize);

		if (lLayout != null) {
			lLayout.removeAllViewsInLayout();
		}
		// One thumbnail is built per layout, square at the txtsize dimension with 5-pixel margins.
		// Its view id is the layout index, the value the shared FrameClickListener can read from
		// the clicked view.
		FrameResources.layouts = CellLayoutProvider.layouts;
		FrameResources.thumbnails = ImageResources.thumbnails;
		for (int frameId = 0; frameId < FrameResources.layouts.length; frameId++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
			params.setMargins(5, 5, 5, 5);
			ImageView imageCell = new ImageView(this);
			imageCell.setLayoutParams(params);
			imageCell.setImageResource(FrameResources.thumbnails[frameId]);
			imageCell.setId(frameId);
			FrameClickListener frameClicklistener = new FrameClickListener(this, imageCell);
			imageCell.setOnClickListener(frameClicklistener);
			lLayout.addView(imageCell);
		}
	}

	@Override
	public void onResume() {
		// The banner follows the activity lifecycle, and any failure while resuming it is ignored.
		super.onResume();
		try {
			if (adView != null) {

				adView.resume();

			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onDestroy() {
		// Exceptions from this temp-folder call are swallowed, so teardown always goes on to
		// destroy the banner.
		try {

			c.c.b.b.a.a(String.valueOf(Environment.getExternalStorageDirectory()) + "/dcim/PicEditorcollage/temp");
		} catch (Exception e) {
		}

		try {
			if (adView != null) {

				adView.destroy();

			}
		} catch (Exception ignored) {
		}

		super.onDestroy();
	}

	@Override
	public void onRestart() {
		// The save handler locks the sticker view before it captures it, so coming back to the
		// screen unlocks it again for editing.
		super.onRestart();
		if (stickerView != null)
			stickerView.setLocked(false);
	}

	@Override
	public void onPause() {
		try {
			if (adView != null) {

				adView.pause();

			}
		} catch (Exception ignored) {
		}
		super.onPause();
	}

	public void onClickBack(View view) {
		closeOpenPanels();
	}

	@Override
	public void onBackPressed() {
		// Each back press closes at most one open panel; only when none is open does
		// closeOpenPanels finish the screen.
		closeOpenPanels();
		overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
	}

	@Override
	public void onClick(View view) {
		// Freehand drawing is switched on only while the draw panel is open and switched off
		// whenever it closes; opening it hides the other five panels first.
		if (view.getId() == R.id.filters) {
			if (drawPanel.isShown()) {
				photoView.setFreHandDrawMode(false);
				drawPanel.setVisibility(View.GONE);
			} else {
				photoView.setFreHandDrawMode(true);
				fontPanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.GONE);
				stickerPanel.setVisibility(View.GONE);
				textPanel.setVisibility(View.GONE);
				changePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.VISIBLE);
				Animation bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animups);
				drawPanel.startAnimation(bounceAnim);
			}
		} else if (view.getId() == R.id.stcikers) {
			photoView.setFreHandDrawMode(false);
			if (stickerPanel.getVisibility() == View.VISIBLE) {
				stickerPanel.setVisibility(View.GONE);
				return;
			}
			fontPanel.setVisibility(View.GONE);
			textPanel.setVisibility(View.GONE);
			texturePanel.setVisibility(View.GONE);
			drawPanel.setVisibility(View.GONE);
			changePanel.setVisibility(View.GONE);
			// The sticker dialog is built anew on each open; the grid adapter reports picks to
			// this activity's onStickerPicked, which also dismisses it.
			stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			stickerDialog.setContentView(R.layout.kindlelayout72);
			stickerDialog.setCancelable(true);
			stickerDialog.setCanceledOnTouchOutside(true);
			stickerGrid = (GridView) stickerDialog.findViewById(R.id.stikergridview);
			stickerListAdapter = new StickerGridAdapter(this, R.layout.kindlelayout77, StickerRes.stickers, this);
			stickerGrid.setAdapter(stickerListAdapter);
			stickerBirdBtn = (ImageView) stickerDialog.findViewById(R.id.stikbutonsbird);
			stickerBtn1 = (ImageView) stickerDialog.findViewById(R.id.stikbutons1);
			stickerBtn5 = (ImageView) stickerDialog.findViewById(R.id.stikbutons5);
			stickerBtn2 = (ImageView) stickerDialog.findViewById(R.id.stikbutons2);
			stickerBtn3 = (ImageView) stickerDialog.findViewById(R.id.stikbutons3);
			stickerBtn4 = (ImageView) stickerDialog.findViewById(R.id.stikbutons4);
			stickerBirdBtn.setOnClickListener(new StickerBirdListener(Photokinldecollage32.this));
			stickerBtn1.setOnClickListener(new Sticker1Listener(Photokinldecollage32.this));
			stickerBtn5.setOnClickListener(new Sticker5Listener(Photokinldecollage32.this));
			stickerBtn2.setOnClickListener(new Sticker2Listener(Photokinldecollage32.this));
			stickerBtn3.setOnClickListener(new Sticker3Listener(Photokinldecollage32.this));
			stickerBtn4.setOnClickListener(new Sticker4Listener(Photokinldecollage32.this));
			stickerDialog.show();
		} else if (view.getId() == R.id.stickergrids) {
			stickerPanel.setVisibility(View.GONE);
		} else if (view.getId() == R.id.chngerimgs) {
			photoView.setFreHandDrawMode(false);
			if (changePanel.getVisibility() == View.VISIBLE) {
				changePanel.setVisibility(View.GONE);
				return;
			}
			fontPanel.setVisibility(View.GONE);
			textPanel.setVisibility(View.GONE);
			texturePanel.setVisibility(View.GONE);
			drawPanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			changePanel.setVisibility(View.VISIBLE);
			Animation bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animups);
			changePanel.startAnimation(bounceAnim);
		}
		else if (view.getId() == R.id.txtuersbybacjk) {
			photoView.setFreHandDrawMode(false);
			if (texturePanel.getVisibility() == View.VISIBLE) {
				texturePanel.setVisibility(View.GONE);
				return;
			}
			Animation bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animups);
			texturePanel.startAnimation(bounceAnim);
			fontPanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			textPanel.setVisibility(View.GONE);
			changePanel.setVisibility(View.GONE);
			texturePanel.setVisibility(View.VISIBLE);
			drawPanel.setVisibility(View.GONE);
		}
		else if (view.getId() == R.id.colimgers) {
			texturePanel.setVisibility(View.GONE);
		}
		/*
		 * Text editor dialog
		 */
		else if (view.getId() == R.id.editfonte) {
			photoView.setFreHandDrawMode(false);
			if (fontPanel.getVisibility() == View.VISIBLE) {
				fontPanel.setVisibility(View.GONE);
				return;
			}
			textPanel.setVisibility(View.GONE);
			texturePanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			changePanel.setVisibility(View.GONE);
			drawPanel.setVisibility(View.GONE);
			// The text editor dialog is built anew on each open, and every control in it is wired
			// to a listener object that keeps a reference to this activity.
			editorDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			editorDialog.setContentView(R.layout.kindlelayout47);
			editorDialog.setCancelable(true);
			editorDialog.setCanceledOnTouchOutside(true);
			editorDialog.show();
			RelativeLayout txteditor = (RelativeLayout) editorDialog.findViewById(R.id.fnttxtcollers);
			ViewGroup.LayoutParams editorParams = txteditor.getLayoutParams();
			// The editor area is given a height of screenHeight / 2.2 by changing its existing
			// layout params object: a 2200-pixel screen gives 1000.
			int height = (int) (Kindlenewclass32.screenHeight / 2.2);
			editorParams.height = height;
			keyboardImage=((ImageView) editorDialog.findViewById(R.id.kyboards));
			stylesImage=((ImageView) editorDialog.findViewById(R.id.txtstyles));
			txtColorImage=((ImageView) editorDialog.findViewById(R.id.txtcolor));
			textColorBackImage=((ImageView) editorDialog.findViewById(R.id.backtxtcolor));
			txtShadowImage =((ImageView) editorDialog.findViewById(R.id.shocilors));
			textAlignImage=((ImageView) editorDialog.findViewById(R.id.lintxts));
			textOkImage =((ImageView) editorDialog.findViewById(R.id.okaycolors));
			textEditor =((Photokindlesticer12) editorDialog.findViewById(R.id.pictureedits));
			fontGrid =(GridView) editorDialog.findViewById(R.id.gridvietxts);
			colorGrid =(GridView) editorDialog.findViewById(R.id.gridcoloes);
			bgColorGrid =(GridView) editorDialog.findViewById(R.id.gridbaclcolor);
			shadowColorGrid =(GridView) editorDialog.findViewById(R.id.gridcolids);
			outlineBackLayout =(LinearLayout) editorDialog.findViewById(R.id.outlinbackcolors);
			backColorsLayout=(LinearLayout) editorDialog.findViewById(R.id.bckcolors);
			opacitySeek =(SeekBar) editorDialog.findViewById(R.id.opocitycolors);
			shadowSeek =(SeekBar) editorDialog.findViewById(R.id.shkbarids);
			textEditor.setGravity(Gravity.CENTER);
			textEditor.setOnFocusChangeListener(new TextFocusChangeListener(this));
			textEditor.requestFocus();
			opacitySeek.setOnSeekBarChangeListener(new OpacityListener(this));
			shadowSeek.setOnSeekBarChangeListener(new ShadowListener(this));
			textOkImage.setOnClickListener(new OkColorListener(this));
			textColorBackImage.setOnClickListener(new BackColorListener(this));
			txtShadowImage.setOnClickListener(new ShapeListener(this));
			textAlignImage.setOnClickListener(new LineListener(this));
			txtColorImage.setOnClickListener(new ColorListener(this));
			stylesImage.setOnClickListener(new StyleListener(this));
			keyboardImage.setOnClickListener(new KeyboardListener(this));
			// Forces the soft keyboard up so that typing can begin in the focused editor right
			// away.
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
				      InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		else if (view.getId() == R.id.clinundos) {
			// Undo and redo form two stacks: with paths [A, B], undo gives paths [A] and undone
			// [B], and redo moves B back. Each button does nothing when its source list is empty.
			photoView.setFreHandDrawMode(true);
			// move the last drawn path to the redo list
			if (photoView.paths.size() > 0) {
				photoView.undonePaths.add(photoView.paths.remove(photoView.paths.size() - 1));
				photoView.invalidate();
			}
		} else if (view.getId() == R.id.redclicks) {
			photoView.setFreHandDrawMode(true);
			// bring the last undone path back
			if (photoView.undonePaths.size() > 0) {
				photoView.paths.add(photoView.undonePaths.remove(photoView.undonePaths.size() - 1));
				photoView.invalidate();
			}
		} else if (view.getId() == R.id.dncliks) {
			photoView.setFreHandDrawMode(false);
			if (drawPanel.isShown()) {
				drawPanel.setVisibility(View.GONE);
			}
		} else if (view.getId() == R.id.imgbrsshviwsizes) {
			photoView.setFreHandDrawMode(true);
			// The brush-size bar is toggled between visible and invisible, so it keeps its space
			// in the layout.
			if (brushSizeSeek.isShown()) {
				brushSizeSeek.setVisibility(View.INVISIBLE);
			} else {
				brushSizeSeek.setVisibility(View.VISIBLE);
			}
		} else if (view.getId() == R.id.imviwcolbtns) {
			photoView.setFreHandDrawMode(true);
			// False means the picker edits the freehand colour and applies it at once.
			textColorMode = false;
			showColorPicker();
		} else if (view.getId() == R.id.imgbtns) {
			photoView.setFreHandDrawMode(false);
			String text = editText.getText().toString();
			if (TextUtils.isEmpty(text)) {
				Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
			} else {
				final int centerX = screenSize.x / 2;
				final int centerY = screenSize.y / 2;
				Resources resources = getResources();
				// The text colour comes from "color_2", which the picker writes in text mode, so a
				// colour picked there applies to the next text added.
				int textColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_2", 0xFFF31919);

				// The text size scales with density: at density 3.0 it is 105 pixels.
				int textSize = (int) (density * 35.0f);

				// Formatting the int keeps its alpha bits, so an opaque colour prints as eight hex
				// digits.
				currentText = new TextItem(text, null, textSize, textColor, String.format("#%06X", (0xFFFFFFFF & textColor)), resources, getBaseContext());
				photoView.items.add(currentText);
				// The starting rect runs from centreX - 2*textSize to centreX + 100 and from
				// centreY - 50 to centreY; on a 1080x1920 screen with size 105 that is (330, 910,
				// 640, 960).
				photoView.fitLastItem(this, new RectF((float) centerX - (textSize * 2), centerY - 50, centerX + 100, centerY), null);
				photoView.invalidate();
			}
			fontPanel.setVisibility(View.INVISIBLE);
			Animation bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobmanims);
			fontPanel.startAnimation(bounceAnim);
			textPanel.setVisibility(View.VISIBLE);
		} else if (view.getId() == R.id.colimgviwers) {
			photoView.setFreHandDrawMode(false);
			// True makes the picker read and store the text colour instead of the brush colour.
			textColorMode = true;
			showColorPicker();
		} else if (view.getId() == R.id.imgforfnter) {
			textPanel.setVisibility(View.GONE);
		} else if (view.getId() == R.id.btnforsaves) {
			try {
				// Saving needs every frame rect filled first; any exception in this block, such as
				// a zero-size capture, is swallowed with no message.
				if (cellCounter > photoView.getNumberOfRectInFrame()) {
					// The first capture only checks that a bitmap can be made. The view is then
					// locked and captured again, and that second bitmap is the one saved.
					if (captureStickerView() != null) {

						try {
							stickerView.setLocked(true);
							final Bitmap stickerViewBitmap = captureStickerView();


							new SaveImageTask(this, stickerViewBitmap).execute();
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(this, "Please Add Photo First...!!!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onTextColorSelected(int color) {
		// Only a colour equal to the one parsed from this literal opens the custom picker, which
		// starts at red; any other grid colour is applied to the editor directly.
		if (Color.parseColor("#123123") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					textEditor.setTextColor(selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else {
			textEditor.setTextColor(color);
		}
	}

	@Override
	public void onTextColorPicked(int color) {
		// Same handling as onTextColorSelected: the matching literal opens the custom picker, and
		// any other colour is applied directly.
		if (Color.parseColor("#123123") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					textEditor.setTextColor(selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else {
			textEditor.setTextColor(color);
		}
	}

	@Override
	public void onBgColorPicked(int color) {
		// Three cases: the first literal opens the custom picker, the second literal clears the
		// background to transparent, and any other colour is applied directly. The chosen colour
		// is also kept in textBgColor.
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					textBgColor = selectedColor;
					textEditor.setBackgroundColor(selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else if (Color.parseColor("#123123") == color) {
			textBgColor = Color.TRANSPARENT;
			textEditor.setBackgroundColor(Color.TRANSPARENT);
		} else {
			textBgColor = color;
			textEditor.setBackgroundColor(color);
		}
		// The opacity bar goes back to 255, full opacity, after each choice; this happens before
		// the custom picker returns when that path is taken.
		opacitySeek.setProgress(255);
	}

	@Override
	public void onBgColorSelected(int color) {
		// Handled in the same way as onBgColorPicked, including the opacity reset to 255.
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					textBgColor = selectedColor;
					textEditor.setBackgroundColor(selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else if (Color.parseColor("#123123") == color) {
			textBgColor = Color.TRANSPARENT;
			textEditor.setBackgroundColor(Color.TRANSPARENT);
		} else {
			textBgColor = color;
			textEditor.setBackgroundColor(color);
		}
		opacitySeek.setProgress(255);
	}

	@Override
	public void onFontSelected(Object font) {
		// The adapter's font object gives the asset path through toString, for example
		// "fonts/luv01.ttf".
		Typeface typeface = Typeface.createFromAsset(getAssets(), font.toString());
		textEditor.setTypeface(typeface);
	}

	@Override
	public void onFontPicked(Object font) {
		Typeface typeface = Typeface.createFromAsset(getAssets(), font.toString());
		textEditor.setTypeface(typeface);
	}

	@Override
	public void onShadowColorSelected(int color) {
		// The shadow uses a tiny blur radius of 0.01 and an offset of -3, 3, so it sits 3 pixels
		// left and 3 pixels down; the second literal gives a transparent shadow.
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					shadowColor = selectedColor;
					textEditor.setShadowLayer(0.01f, -3, 3, selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else if (Color.parseColor("#123123") == color) {
			shadowColor = Color.TRANSPARENT;
			textEditor.setShadowLayer(0.01f, -3, 3, Color.TRANSPARENT);
		} else {
			shadowColor = color;
			textEditor.setShadowLayer(0.01f, -3, 3, color);
		}
		// The shadow bar is reset to 255 after each choice, as the opacity bar is for the
		// background.
		shadowSeek.setProgress(255);
	}

	@Override
	public void onShadowColorPicked(int color) {
		// Same three cases as onShadowColorSelected, with the same offset and the same reset of
		// the bar.
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				@Override
				public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
					shadowColor = selectedColor;
					textEditor.setShadowLayer(0.01f, -3, 3, selectedColor);
				}

				@Override
				public void onCancel(AmbilWarnaDialog dialog) {

				}
			});
			colorPickerDialog.show();
		} else if (Color.parseColor("#123123") == color) {
			shadowColor = Color.TRANSPARENT;
			textEditor.setShadowLayer(0.01f, -3, 3, Color.TRANSPARENT);
		} else {
			shadowColor = color;
			textEditor.setShadowLayer(0.01f, -3, 3, color);
		}
		shadowSeek.setProgress(255);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result marks this activity cancelled and skips every request code, so a
		// backed-out picker changes nothing.
		if (resultCode != RESULT_OK) {
			setResult(RESULT_CANCELED);
			return;
		}

		switch (requestCode) {
			case SELECT_GALLERY_PHOTO:
				if (data != null) {
					if (data.getStringExtra("imgUrl") != null)
						new ImportPhotoTask().execute(data.getStringExtra("imgUrl"));
				}
				break;

			// Null data or missing extras throw here and are caught, so an empty return from the
			// edit screen changes nothing.
			case SELECT_SAVED_PHOTO:
				try {
					String imagePath = data.getExtras().getString("savepath");
					if (imagePath != null)
						new LoadSavedTask(imagePath).execute(imagePath);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case SELECT_GALLERY_IMAGE:
				boolean result = true;
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						result = extras.getBoolean("bitmapchanged");
					}
				}
				break;
			case SELECT_STORE_IMAGE:
				// The new image replaces selectedSticker in its cell through LoadStickerTask.
				if (resultCode == RESULT_OK) {

					if (data != null) {
						String imgurl = data.getStringExtra("imgUrl");

						if (imgurl != null) {
							new LoadStickerTask(imgurl).execute(imgurl);
						}
					}
				}
				break;

			default:
				break;
		}
	}

	public void showColorPicker() {
		// The dialog opens on the stored colour for the current mode; if the key is missing it
		// opens on the default literal.
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int color;
		if (textColorMode) {
			color = sharedPreferences.getInt("color_2", 0xFFF31919);
		} else {
			color = sharedPreferences.getInt("color_1", 0xFFF31919);
		}

		AmbilWarnaDialog d = new AmbilWarnaDialog(this, color, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int selectedColor) {

				// In text mode the colour is only stored and is used when the next text is added;
				// in draw mode it is stored and sent to the view at once.
				if (textColorMode) {
					OutlineSupport.putInt(sharedPreferences, "color_2", selectedColor);
				} else {
					OutlineSupport.putInt(sharedPreferences, "color_1", selectedColor);
					photoView.setDrawColor(selectedColor);
				}

			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {

			}

		});

		d.show();
	}

	@Override
	public void addImageFromResource(int resId) {
		// The resource is decoded with density scaling and added as an unclipped sticker, which
		// setCollageLayout keeps in place when the layout changes.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		CollageItem collageItem = new CollageItem(bitmap, getResources());
		photoView.items.add(collageItem);
		collageItem.clipped = false;
		collageItem.isSticker = true;
		int cellWidth = photoView.getBitmap().getWidth();
		int cellHeight = photoView.getBitmap().getHeight();

		
		// placeLastItem positions the item that was just appended, so the add must come before it.
		photoView.placeLastItem(this, true);
		photoView.invalidate();
	}

	@Override
	public void setCollageLayout(int layout) {
		// Picking the current layout again skips the rebuild; the change panel closes in both
		// cases.
		if (collageId != layout) {

			collageId = layout;

			Photokinldecollage36 photoView = this.photoView;
			Bitmap bitmap = loadBitmap(layout, true);

			// rebuild the cell points of the new layout
			int viewCollageId = photoView.collageId = collageId;
			// The cell markers are rebuilt from the layout's centre table converted to screen
			// points and numbered from 1: a three-cell layout gives markers 1, 2 and 3.
			float[][] cellCenters = photoView.cellLayouts.getCenters(viewCollageId);
			ArrayList<CellPoint> cellPoints = new ArrayList<>();
			int index = 0;
			while (index < cellCenters.length) {
				PointF point = photoView.toScreenPoint(photoView.screenSize, cellCenters[index][0], cellCenters[index][1]);
				CellPoint cell = new CellPoint(photoView.addIcon, point.x, point.y);
				index++;
				cell.number = index;
				cellPoints.add(cell);
			}
			photoView.cells.clear();
			photoView.cells.addAll(cellPoints);
			photoView.layoutChanged = true;
			// The old template is recycled before the new one is set, freeing its pixels before
			// the next one is used.
			Bitmap oldTemplate = photoView.templateBitmap;
			if (oldTemplate != null && !oldTemplate.isRecycled()) {
				photoView.templateBitmap.recycle();
				photoView.templateBitmap = null;
				System.gc();
			}
			photoView.templateBitmap = bitmap;
			photoView.invalidate();

			// The texture is rebuilt because makeTexture masks it with the view's current bitmap,
			// which the new template changes.
			this.photoView.setTexture(addBlurShadow(makeTexture(textureRes)));
			int COLLAGEID = collageId;
			float[][] mCellCenters = cellLayouts.getCenters(COLLAGEID);
			float[][][] mCellShapes = CellShapeProvider.getShapes(COLLAGEID);
			// The photo list is copied before removal, so that the photos can be put back into the
			// new layout afterwards.
			ArrayList images = new ArrayList<>(photoView.getImages());
			Photokinldecollage36 mainView = photoView;


			// Every non-sticker CollageItem is removed, and i-- keeps the index on the item that
			// moved into the gap: with items [photo, photo, sticker], both photos go and the
			// sticker stays.
			for (int i = 0; i < mainView.items.size(); i++) {
				if (mainView.items.get(i) instanceof CollageItem) {
					if (!((CollageItem) mainView.items.get(i)).isSticker) {
						mainView.items.remove(i);
						i--;
					}
				}

			}
			int photoCount = 0;
			for (Object item : images) {
				if (item instanceof CollageItem) {


					if (!((CollageItem) item).isSticker) {
						// Photos are refitted to cells in list order, and any photo beyond the new
						// layout's shape count is not added back: four photos in a three-cell
						// layout keep only the first three.
						if (photoCount < mCellShapes.length) {
							float cx = mCellCenters[photoCount][0];

							float cy = mCellCenters[photoCount][1];
							final int w2 = 0;
							final int h2 = 0;

							// A zero-size rect at the cell centre is mapped to the canvas. The
							// call also sets scaleX and scaleY, which the crop path below needs.
							RectF rect = new RectF(cx - w2, cy - h2, cx + w2, cy + h2);
							rect = mapToCanvas(screenSize, rect);

							Path path = new Path();

							float[][] cropShape = mCellShapes[photoCount];

							boolean movePen = true;
							// The first shape point starts the outline and the others extend it,
							// each scaled and shifted by the frame's top-left corner: point (100,
							// 50) with a scale of 2 and an offset of (20, 30) lands at (220, 130).
							for (int i = 0; i < cropShape.length; i++) {
								if (movePen) {
									movePen = false;
									path.moveTo(cropShape[i][0] * scaleX + photoView.frameRect.left, cropShape[i][1] * scaleY + photoView.frameRect.top);
								} else {
									path.lineTo(cropShape[i][0] * scaleX + photoView.frameRect.left, cropShape[i][1] * scaleY + photoView.frameRect.top);
								}
							}
							((CollageItem) item).selected = false;
							Context localContext = this.getBaseContext();
							photoView.items.add(((CollageItem) item));
							photoView.fitLastItem(localContext, rect, path);
							// The matching marker is flagged as filled, so cell N's marker tracks
							// the photo placed in cell N.
							photoView.cells.get(photoCount).filled = true;
							photoView.invalidate();
							photoCount++;
						}

					}
				}
			}
			photoView.invalidate();
		}
		changePanel.setVisibility(View.GONE);
	}

	public RectF mapToCanvas(Point canvasSize, RectF rect) {
		RectF nRect = new RectF();
		Bitmap bitmap = photoView.getBitmap();


		int bitmapHeight = bitmap.getHeight() / 1;
		int bitmapWidth = bitmap.getWidth() / 1;


		float wFactor = 1.0f * 1;
		float hFactor = 1.0f * 1;
		// The scale is the canvas size less the frame margin on both sides, divided by the bitmap
		// size. The int cast truncates before the float division: a 1080-wide canvas, a left
		// margin of 40 and a 500-wide bitmap give 2.0.
		float w = 1.0f * (int) (canvasSize.x - 2 * (photoView.frameRect.left)) / bitmapWidth * wFactor;
		float h = 1.0f * (int) (canvasSize.y - 2 * (photoView.frameRect.top)) / bitmapHeight * hFactor;

		// These two fields are the method's side effect, read afterwards when crop paths are
		// built.
		scaleX = w;
		scaleY = h;

		float x = photoView.frameRect.left;
		float y = photoView.frameRect.top;

		// The left and top edges are the frame offset plus the scaled rect edge.
		nRect.set(x + rect.left * w, y + rect.top * h, rect.right * w + photoView.frameRect.right, rect.bottom * h + photoView.frameRect.bottom);
		return nRect;
	}

	@Override
	public void onStickerPicked(int resId) {
		// The picked drawable goes to the free sticker layer, not into a collage cell, and the
		// dialog is closed once a sticker has been picked.
		Drawable drawable = getApplicationContext().getDrawable(resId);
		stickerView.addSticker(new DrawableSticker(drawable));

		if (stickerDialog.isShowing()) {
			stickerDialog.dismiss();
		}
	}

	public Bitmap addBlurShadow(Bitmap originalBitmap) {
		// The output is the same size as the input, so any part of the blur that spreads past the
		// edges is clipped.
		Bitmap blurBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas blurCanvas = new Canvas(blurBitmap);
		blurCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Paint paint = new Paint();
		// A SOLID blur of radius 15 keeps the shape opaque and adds a soft fringe around it.
		// extractAlpha returns a larger mask and puts in offsetXY where that mask must be drawn
		// for it to line up, usually negative values.
		paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
		int[] offsetXY = new int[2];
		Bitmap alpha = originalBitmap.extractAlpha(paint, offsetXY);
		Paint alphaPaint = new Paint();
		alphaPaint.setColor(Color.BLACK);
		// The mask is drawn in black first and the original on top, so the result is the original
		// with a dark halo.
		blurCanvas.drawBitmap(alpha, offsetXY[0], offsetXY[1], alphaPaint);
		alpha.recycle();

		
		blurCanvas.drawBitmap(originalBitmap, 0, 0, null);

		return blurBitmap;
	}

	/**
	 * Opaque images load as RGB_565; templates with alpha keep their alpha. With scale false the
	 * resource is decoded at its stored pixel size, with no density scaling.
	 */
	public final Bitmap loadBitmap(int res, boolean scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		if (scale) {
			options.inScaled = true;
		} else {
			options.inScaled = false;
		}

		return BitmapFactory.decodeResource(getResources(), res, options);

	}

	public final Bitmap captureStickerView() {
		// The capture uses the view's current size; a view that has not been laid out has size 0,
		// and createBitmap then throws IllegalArgumentException.
		Bitmap mBitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		stickerView.draw(canvas);
		return mBitmap;
	}

	/**
	 * The view is used only for its window token, so any view attached to the window will do.
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public final void closeOpenPanels() {
		// The panels are checked in a fixed order (font, draw, texture, sticker, text, change) and
		// only the first one shown is hidden per call.
		photoView.setFreHandDrawMode(false);
		photoView.setFreHandDrawMode(false);
		if (fontPanel.isShown()) {
			fontPanel.setVisibility(View.GONE);
		} else if (drawPanel.isShown()) {
			drawPanel.setVisibility(View.GONE);
		} else if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		} else if (stickerPanel.isShown()) {
			stickerPanel.setVisibility(View.GONE);
		} else if (textPanel.isShown()) {
			textPanel.setVisibility(View.GONE);
		} else if (changePanel.isShown()) {
			changePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	public static String saveCollage(Photokinldecollage32 editor) {
		// Output goes to DCIM/PicEditorcollage, named by the current time in milliseconds with a
		// .png suffix.
		File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PicEditorcollage");
		if (!myDir.exists()) {
			Log.d("TAG", "Folder doesn't exist, creating it...");
			boolean isCreated = myDir.mkdirs();
			OutlineSupport.appendAndLog(OutlineSupport.newBuilder("Folder creation "), isCreated ? "success" : "failed", "TAG");
		} else {
			Log.d("TAG", "Folder already exists.");
		}

		String fname = OutlineSupport.appendToString(OutlineSupport.builderWith(myDir, "/" + System.currentTimeMillis()), ".png");
		OutlineSupport.preparePath(fname);

		try {
			OutputStream out = new FileOutputStream(fname);
			final Bitmap originalBitmap = editor.collageBitmap;
			// get bounding rectangle
			int left = originalBitmap.getWidth();
			int right = 0;
			int top = originalBitmap.getHeight();
			int bottom = 0;
			for (int x = 0; x < originalBitmap.getWidth(); x++) {
				for (int y = 0; y < originalBitmap.getHeight(); y++) {
					final int pixelColor = originalBitmap.getPixel(x, y);
					if (pixelColor != Color.TRANSPARENT) {
						if (top > y)
							top = y;
						if (bottom < y)
							bottom = y;
						if (left > x)
							left = x;
						if (right < x)
							right = x;
					}
				}
			}
			// If no such pixel is found, left stays above right and the test fails, which falls
			// back to saving the whole bitmap.
			if (right - left >= 0 && bottom - top >= 0) {
				// The bounds are inclusive, hence the +1: non-transparent pixels spanning x 10 to
				// 109 and y 20 to 69 give a 100x50 crop at (10, 20).
				Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap, left, top, right - left + 1, bottom - top + 1);
				// PNG is lossless, so the quality of 90 has no effect.
				resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			} else {
				originalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			}
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// An empty string tells SaveImageTask that the write failed.
			fname = "";
		} catch (IOException e) {
			e.printStackTrace();
			fname = "";
		}

		return fname;
	}

	/**
	 * The background step uses the path given to the constructor, not the execute arguments, and
	 * needs selectedSticker to be set.
	 */
	public class LoadStickerTask extends AsyncTask<String, Void, Bitmap> {
		final String   path;
		SaveProgressDialog loadingDialog;

		public LoadStickerTask(String path) {
			this.path = path;
		}

		@Override
		protected Bitmap doInBackground(String... paths) {
			// The swap of the item list is posted from inside this call, before the task returns,
			// so it runs ahead of onPostExecute on the main thread.
			addStickerToCell(Photokinldecollage32.this, path, selectedSticker.clipPath, selectedSticker);
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Both the progress and the redraw happen after the posted swap, so the redraw shows
			// the new item.
			loadingDialog.hideProgress();
			photoView.invalidate();
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = new SaveProgressDialog(Photokinldecollage32.this);
			TextView textView = loadingDialog.messageView;
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("Loading Photo...");
			}
			loadingDialog.showProgress();
		}
	}

	public static void addStickerToCell(Photokinldecollage32 editor, String path, Path cellPath, Object selectedSticker) {
		final float[][] mCellCenters = editor.cellLayouts.getCenters(editor.collageId);
		// selectedCell is one-based, so cell 1 reads row 0 of the centre table.
		float cx = mCellCenters[editor.selectedCell - 1][0];
		float cy = mCellCenters[editor.selectedCell - 1][1];

		final Bitmap pBitmap = c.c.b.b.a.z(editor, editor.screenSize.x, editor.screenSize.y, true, null, path);
		final int w2 = 0;
		final int h2 = 0;

		RectF rect = new RectF(cx - w2, cy - h2, cx + w2, cy + h2);
		rect = editor.mapToCanvas(editor.screenSize, rect);

		Region region = new Region();
		RectF boundRect = new RectF();
		cellPath.computeBounds(boundRect, true);
		// The cell path is turned into a region clipped to its own integer bounds, so contains()
		// tests whether the last touch lies inside the cell shape.
		region.setPath(cellPath, new Region((int) boundRect.left, (int) boundRect.top, (int) boundRect.right, (int) boundRect.bottom));

		for (int i = 0; i < mCellCenters.length; i++) {
			// When the touch is outside the cell shape, nothing is replaced and no UI work is
			// posted.
			if (region.contains((int) editor.touchInfo.touchX, (int) editor.touchInfo.touchY)) {
				final CollageItem selItem = new CollageItem(pBitmap, editor.getResources());
				CollageItem.ItemState itemState = ((CollageItem) selectedSticker).state;
				// With no saved state, one is built from the item's current centre, scale and
				// angle. The update flags come from bits 2 and 1 of the view's uiMode.
				if (itemState == null) {
					Photokinldecollage36 view = editor.photoView;
					itemState = new CollageItem.ItemState();
					if (selectedSticker instanceof TextItem) {
						float x = ((TextItem) selectedSticker).x;
						float y = ((TextItem) selectedSticker).y;
						// Example: uiMode 3 gives updateScale false, updateScaleXY true and
						// updateAngle true. The single scale is the mean of the two axes: 1.2 and
						// 0.8 give 1.0.
						boolean updateScale = (view.uiMode & 2) == 0;
						float scale = (((TextItem) selectedSticker).scaleX + ((TextItem) selectedSticker).scaleY) / 2;
						boolean updateScaleXY = (view.uiMode & 2) != 0;
						float scaleX = ((TextItem) selectedSticker).scaleX;
						float scaleY = ((TextItem) selectedSticker).scaleY;
						boolean updateAngle = (view.uiMode & 1) != 0;
						float angle = ((TextItem) selectedSticker).angle;
						itemState.set(x, y, updateScale, scale, updateScaleXY, scaleX, scaleY, updateAngle, angle);
					} else if (selectedSticker instanceof CollageItem) {
						// This branch also sets the clicked image as the view's active image,
						// which the TextItem branch above does not do.
						view.activeImage = (CollageItem) selectedSticker;
						float x = ((CollageItem) selectedSticker).centerX;
						float y = ((CollageItem) selectedSticker).centerY;
						boolean updateScale = (view.uiMode & 2) == 0;
						float scale = (((CollageItem) selectedSticker).scaleX + ((CollageItem) selectedSticker).scaleY) / 2;
						boolean updateScaleXY = (view.uiMode & 2) != 0;
						float scaleX = ((CollageItem) selectedSticker).scaleX;
						float scaleY = ((CollageItem) selectedSticker).scaleY;
						boolean updateAngle = (view.uiMode & 1) != 0;
						float angle = ((CollageItem) selectedSticker).angle;
						itemState.set(x, y, updateScale, scale, updateScaleXY, scaleX, scaleY, updateAngle, angle);
					} else {
						view.activeImage = (CollageItem) selectedSticker;
						float x = ((CollageItem) selectedSticker).centerX;
						float y = ((CollageItem) selectedSticker).centerY;
						boolean updateScale = (view.uiMode & 2) == 0;
						float scale = (((CollageItem) selectedSticker).scaleX + ((CollageItem) selectedSticker).scaleY) / 2;
						boolean updateScaleXY = (view.uiMode & 2) != 0;
						float scaleX = ((CollageItem) selectedSticker).scaleX;
						float scaleY = ((CollageItem) selectedSticker).scaleY;
						boolean updateAngle = (view.uiMode & 1) != 0;
						float angle = ((CollageItem) selectedSticker).angle;
						itemState.set(x, y, updateScale, scale, updateScaleXY, scaleX, scaleY, updateAngle, angle);
					}
				}
				selItem.imagePath = path;
				selItem.isSticker = false;
				selItem.selected = false;
				// The view draws from its item list on the UI thread, so the list changes there too.
				final CollageItem.ItemState state = itemState;
				final RectF cellRect = rect;
				editor.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The old item is removed before the new one is added, so that fitLastItem
						// works on the replacement. The restored state then gives it the old
						// item's centre, scale and angle.
						editor.photoView.getImages().remove(selectedSticker);
						editor.photoView.items.add(selItem);
						editor.photoView.fitLastItem(editor.getBaseContext(), cellRect, cellPath);
						selItem.applyState(state);
					}
				});
				// The loop stops after the first replacement.
				break;
			}
		}
	}

	/**
	 * Started for the edited photo coming back from the edit screen; it swaps that photo in for
	 * selectedSticker, with a progress dialog that shows no message.
	 */
	public class LoadSavedTask extends AsyncTask<String, Void, Bitmap> {
		final String   path;
		SaveProgressDialog loadingDialog;

		public LoadSavedTask(String path) {
			this.path = path;
		}

		@Override
		protected Bitmap doInBackground(String... paths) {
			addStickerToCell(Photokinldecollage32.this, path, selectedSticker.clipPath, selectedSticker);
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			loadingDialog.hideProgress();

			photoView.invalidate();
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = new SaveProgressDialog(Photokinldecollage32.this);
			loadingDialog.showProgress();
		}
	}

	/**
	 * Adds a newly picked photo to the selected cell; the photo path is the first execute
	 * argument.
	 */
	public class ImportPhotoTask extends AsyncTask<String, Void, Bitmap> {
		SaveProgressDialog loadingDialog;

		@Override
		protected Bitmap doInBackground(String... paths) {
			final String photoPath = paths[0];
			final float[][] mCellCenters = cellLayouts.getCenters(collageId);
			float[][][] cropShapes = CellShapeProvider.getShapes(collageId);
			Path cropPath = new Path();
			boolean movePen = true;
			float cx = mCellCenters[selectedCell - 1][0];
			float cy = mCellCenters[selectedCell - 1][1];
			final int w2 = 0;
			final int h2 = 0;
			RectF r = new RectF(cx - w2, cy - h2, cx + w2, cy + h2);
			final Bitmap pBitmap = c.c.b.b.a.z(Photokinldecollage32.this, screenSize.x, screenSize.y, true, null, photoPath);
			// mapToCanvas runs before the shape loop below, because the loop scales every point by
			// the scaleX and scaleY it sets.
			RectF bounds = mapToCanvas(screenSize, r);
			// The crop outline comes from the selected cell's shape table and is built with the
			// same moveTo/lineTo steps as in setCollageLayout.
			float[][] cropShape = cropShapes[selectedCell - 1];

			for (int i = 0; i < cropShape.length; i++) {
				if (movePen) {
					movePen = false;
					cropPath.moveTo(cropShape[i][0] * scaleX + photoView.frameRect.left, cropShape[i][1] * scaleY + photoView.frameRect.top);
				} else {
					cropPath.lineTo(cropShape[i][0] * scaleX + photoView.frameRect.left, cropShape[i][1] * scaleY + photoView.frameRect.top);
				}
			}


			final CollageItem img = new CollageItem(pBitmap, getResources());
			img.isSticker = false;
			img.imagePath = photoPath;
			img.selected = false;
			// The view draws from its items and cells on the UI thread, so they change there too.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					photoView.items.add(img);
					photoView.fitLastItem(getBaseContext(), bounds, cropPath);
					photoView.cells.get(selectedCell - 1).filled = true;
					// The index takes the counter's value before the increment: the first import
					// sets index 1 and leaves the counter at 2.
					photoView.lastPhotoIndex = cellCounter++;
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			loadingDialog.hideProgress();
			photoView.invalidate();
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = new SaveProgressDialog(Photokinldecollage32.this);
			TextView textView = loadingDialog.messageView;
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("Loading Photo...");
			}
			loadingDialog.showProgress();
		}
	}

	public Bitmap makeTexture(int resId) {
		// The collage view's bitmap acts as the mask and decides the output size; the texture is
		// tiled across that whole size.
		Bitmap bmp = photoView.getBitmap();

		Bitmap mask = bmp;
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Rect imageBounds = new Rect(0, 0, width, height);


		Drawable texture = getResources().getDrawable(resId);
		// The cast requires the resource to be a bitmap drawable; tiling in both axes fills the
		// full rect instead of stretching one copy.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) texture;
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Bitmap result = Bitmap.createBitmap(imageBounds.width(), imageBounds.height(), Bitmap.Config.ARGB_8888);
		Canvas myCanvas = new Canvas(result);
		texture.setBounds(imageBounds);
		texture.draw(myCanvas);

		Bitmap out = result;
		// Two int arrays of width*height are allocated: a 1000x1000 view needs two arrays of a
		// million entries each.
		int maskSize = imageBounds.width() * imageBounds.height();
		int[] bgPixels = new int[maskSize];
		int[] fgPixels = new int[maskSize];

		mask.getPixels(bgPixels, 0, imageBounds.width(), 0, 0, imageBounds.width(), imageBounds.height());
		result.getPixels(fgPixels, 0, imageBounds.width(), 0, 0, imageBounds.width(), imageBounds.height());

		for (int idx = 0; idx < maskSize; ++idx) {
			// Only pixels equal to 0 in the mask clear the texture, so partly transparent mask
			// pixels still show texture.
			if (bgPixels[idx] == Color.TRANSPARENT)
				fgPixels[idx] = Color.TRANSPARENT;
		}
		out.setPixels(fgPixels, 0, imageBounds.width(), 0, 0, imageBounds.width(), imageBounds.height());
		return out;

	}

	/**
	 * Builds a mirrored copy of a collage photo and starts the two-task chain that writes it to a
	 * file and then swaps it into the cell.
	 */
	public class FlipPhotoListener implements View.OnClickListener {

		private final Dialog dialog;
		private final Object item;

		public FlipPhotoListener(Dialog dialog, Object item) {
			this.dialog = dialog;
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
			Point size = new Point();
			Activity activity = Photokinldecollage32.this;
			DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
			size = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
			// The photo is decoded again from its file at screen size, so the flip starts from the
			// source file, not from the bitmap on screen.
			photoBitmap = c.c.b.b.a.z(Photokinldecollage32.this, size.x, size.y, true, null, ((CollageItem) item).imagePath.toString());
			try {
				if (photoBitmap != null) {
					Bitmap fliped;
					Bitmap original = photoBitmap;

					Matrix matrix = new Matrix();
					// A scale of (-1, 1) mirrors the image across its vertical axis: column x goes
					// to width - 1 - x.
					matrix.preScale(-1.0f, 1.0f);

					fliped = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
					new FlipTask(fliped).execute(savedPath);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the photo editor with the item's file; the edited result comes back under
	 * SELECT_SAVED_PHOTO and replaces selectedSticker.
	 */
	public class EditPhotoListener implements View.OnClickListener {

		private final Dialog dialog;
		private final Object item;

		public EditPhotoListener(Dialog dialog, Object item) {
			this.dialog = dialog;
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
			Intent editIntent = new Intent(Photokinldecollage32.this, Kindlenewclass28.class);
			editIntent.putExtra("inputpath", ((CollageItem) item).imagePath);
			startActivityForResult(editIntent, SELECT_SAVED_PHOTO);
		}
	}

	public class DismissListener implements View.OnClickListener {

		private final Dialog dialog;

		public DismissListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
	}

	/**
	 * Opens photo selection; the chosen image comes back under SELECT_STORE_IMAGE and replaces
	 * selectedSticker.
	 */
	public class PickPhotoListener implements View.OnClickListener {

		private final Dialog dialog;

		public PickPhotoListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
			Intent pickIntent = new Intent(Photokinldecollage32.this, PhotoSelectionActivity.class);
			startActivityForResult(pickIntent, SELECT_STORE_IMAGE);
		}
	}

	public class FlipTask extends AsyncTask<String, Void, Bitmap> {
		private final Bitmap bitmap;

		public FlipTask(Bitmap fliped) {
			bitmap = fliped;
		}

		@Override
		protected Bitmap doInBackground(String... f) {
			// The temp folder is created on first use, and each flip gets a new file name based on
			// the current time.
			StringBuilder pathBuilder = new StringBuilder();
			OutlineSupport.appendPath(pathBuilder, "/dcim/");
			String directory_path = OutlineSupport.appendTwoToString(pathBuilder, "PicEditorcollage", "/temp");
			File file = new File(directory_path);
			String file_name = OutlineSupport.newBuilder("temp_").append(Calendar.getInstance().getTimeInMillis()).toString();
			if (!file.exists()) {
				file.mkdirs();
			}
			File outfile = new File(file, OutlineSupport.appendTwoToString(new StringBuilder(String.valueOf(file_name)), ".", ".png"));
			try {
				// savedPath is set before the write and cleared again if the write fails.
				savedPath = outfile.getAbsolutePath();
				FileOutputStream fos = new FileOutputStream(outfile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				savedPath = null;
			}

			// The decoded source is recycled once the flipped copy has been written, since only
			// the file is used from here on.
			if (photoBitmap != null) {
				photoBitmap.recycle();
				photoBitmap = null;
			}
			return null;
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			try {
				// FlipResultTask is started only when the flipped photo was written; else the dialog
				// just closes.
				if (savedPath != null) {
					// This second task hides flipDialog when it finishes, so the progress stays up
					// until the cell has been updated.
					new FlipResultTask(savedPath).execute(savedPath);

				} else {
					flipDialog.hideProgress();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			flipDialog = new SaveProgressDialog(Photokinldecollage32.this);
			TextView textView = flipDialog.messageView;
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("Fliping Photo...");
			}
			flipDialog.showProgress();

		}
	}

	/**
	 * Swaps the flipped file into the selected cell through addStickerToCell and then closes the
	 * progress opened by FlipTask.
	 */
	public class FlipResultTask extends AsyncTask<String, Void, Bitmap> {
		final String   path;

		@Override
		protected Bitmap doInBackground(String... paths) {
			// The constructor's path is used, not the execute arguments, and selectedSticker must
			// still point at the item being flipped.
			addStickerToCell(Photokinldecollage32.this, path, selectedSticker.clipPath, selectedSticker);
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			flipDialog.hideProgress();
			Toast.makeText(Photokinldecollage32.this, "Flip Photo Successfully !!", Toast.LENGTH_SHORT).show();
			photoView.invalidate();
		}

		@Override
		protected void onPreExecute() {
		}

		public FlipResultTask(String path) {
			this.path = path;
		}

	}

	public class SaveImageTask extends AsyncTask<Void, Void, Void> {
		private Context context;
		private int bitmapWidth, bitmapHeight;

		/**
		 * Runs on the UI thread, so collageBitmap is set before the background step reads it
		 * through saveCollage.
		 */
		public SaveImageTask(Context context, Bitmap bitmap) {
			this.context = context;
			this.bitmapWidth = bitmap.getWidth();
			this.bitmapHeight = bitmap.getHeight();
			collageBitmap = bitmap;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A zero-size bitmap skips the write, leaving savedImagePath as it was before.
			if (bitmapWidth != 0 && bitmapHeight != 0) {
				savedImagePath = saveCollage(Photokinldecollage32.this);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (saveProgress != null) {
				saveProgress.hideProgress();
			}
			// An empty string from saveCollage means the file could not be written, and the flow
			// stops here with a toast.
			if (savedImagePath.equals("")) {
				Toast.makeText(context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(context, "Saving photo in your My Works", Toast.LENGTH_SHORT).show();


			AppConstants.editMode = 0;
			// The saved file path is passed as the intent's data Uri to the result screen.
			Intent it = new Intent().setClass(Photokinldecollage32.this, Kindlenewclass12.class);
			it.setData(Uri.parse(savedImagePath));
			startActivity(it);
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

			try {
				// The interstitial shows only if one has loaded, and the adShown flag is set only
				// after show() returns without an exception.
				if (mInterstitialAd != null) {
					mInterstitialAd.show(Photokinldecollage32.this);
					GlobalAppData.adShown = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			saveProgress = new SaveProgressDialog(Photokinldecollage32.this);
			TextView textView = saveProgress.messageView;
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("Save Photo...");
			}
			saveProgress.showProgress();
			super.onPreExecute();
		}
	}
}
