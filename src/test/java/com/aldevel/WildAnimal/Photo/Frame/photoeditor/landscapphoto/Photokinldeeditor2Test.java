/*
 * Robolectric tests of the landscape photo editor Photokinldeeditor2: frame thumbnails and
 * background colour, cut-out layers that come back from the cutter and get feathered edges, the
 * list of saved cut-outs, picking the main image, stickers, styled text, saving, the leave and
 * remove dialogs, and the tutorial tracked by the "tut" preference. The editor exposes many views
 * as static fields (tips, buttons, seek bars), and the tests read these next to its instance
 * fields. setUp resets the preference and the static values the tests depend on, since these
 * outlive a single activity. The launch helpers build and idle the editor; launchWithCutOut sets
 * the statics that make the editor treat its start as a return from the cutter.
 */
package com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aldevel.WildAnimal.Photo.Frame.ColorPickerTouches;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter10;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter6;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.frame.photo.editor.core.AppConstants;
import com.frame.photo.editor.core.StickerRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class Photokinldeeditor2Test {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes at once, so the editor reads the value on create. Tests that need the
        // tutorial overwrite it with 0 or remove the key; asserts read it with 9 as the default.
        prefs.edit().putInt("tut", 9).commit();
        // Set to 1 only for a return from the cutter; 0 makes a plain start.
        AppConstants.imageSource = 0;
        // The home screen fills the display size before any editor starts.
        Kindlenewclass32.screenHeight = 800;
    }

    private static Photokinldeeditor2 launch() {
        // launch() gives only the activity; launchController() keeps the controller so a test can
        // drive the lifecycle afterwards.
        return launchController().get();
    }

    private static ActivityController<Photokinldeeditor2> launchController() {
        ActivityController<Photokinldeeditor2> controller = Robolectric.buildActivity(Photokinldeeditor2.class).setup();
        // Idling lets tasks posted during setup, such as layout-dependent work, finish before the
        // test reads views.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** An editor started again by the cutter with a 200x100 red cut-out. */
    private static Photokinldeeditor2 launchWithCutOut() {
        Bitmap cutOut = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        // Together these two statics make the editor add the cut-out as a layer, as the cutter's
        // use button does.
        Photokindlecuter5.previewBitmap = cutOut;
        AppConstants.imageSource = 1;
        return launch();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the event is recycled after dispatch because
        // obtain() takes it from a pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    private static int pixel(View view, int x, int y) {
        // Renders the view into a bitmap of its own size and reads one pixel; 0 means fully
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * A solid 40 x 30 PNG; parent folders are created first so the write cannot fail on a missing
     * path.
     */
    private static File png(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }


    /** Taps the colour circle and chooses a colour of the given hue in the picker; returns it. */
    private static int pickBackground(Photokinldeeditor2 activity, float hue) {
        click(activity, R.id.tncolors);
        return ColorPickerTouches.pick(hue);
    }

    private static View cell(Dialog dialog, int gridId, int position) {
        GridView grid = (GridView) dialog.findViewById(gridId);
        // Idling first lets the grid lay out its cells, so getChildAt can return them.
        ShadowLooper.idleMainLooper();
        return grid.getChildAt(position);
    }

    @Test
    public void thumbnailsChangeTheFrameAndTheColourReplacesItAtTutorialStepZero() {
        // Step 0 means the tutorial's first tip is shown and the gallery button stays disabled.
        prefs.edit().putInt("tut", 0).commit();
        Photokinldeeditor2 activity = launch();
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipClickText.getVisibility());
        assertFalse(Photokinldeeditor2.galleryButton.isEnabled());

        click(activity, R.id.changerbtuootns);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backralouters).getVisibility());
        click(activity, R.id.buttonfoto3);
        // getCreatedFromResId confirms the frame view now shows kindlelandscap_3.
        assertEquals(R.drawable.kindlelandscap_3, shadowOf(activity.landscapeView.getDrawable()).getCreatedFromResId());

        // Picking hue 240 must set the container's background and show it in its pixels.
        int blue = pickBackground(activity, 240);
        assertEquals(blue, ((ColorDrawable) activity.photoContainer.getBackground()).getColor());
        assertEquals(blue, pixel(activity.photoContainer, 10, 10));
        // The colour pick moves the tutorial to step 1, shows the photo tip and enables the
        // gallery button.
        assertEquals(1, prefs.getInt("tut", 9));
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipViewPhoto.getVisibility());
        assertTrue(Photokinldeeditor2.galleryButton.isEnabled());
    }

    @Test
    public void cutOutBecomesAFeatheredLayerThatDragsAndReFeathers() {
        Photokinldeeditor2 activity = launch();
        // The gallery button starts the cutter's entry activity for a result with request code 1.
        click(activity, R.id.galerybtnas);
        ShadowActivity.IntentForResult cutter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Photokindlecuter10.class.getName(), cutter.intent.getComponent().getClassName());
        assertEquals(1, cutter.requestCode);

        ActivityController<Photokindlecuter10> entry = Robolectric.buildActivity(Photokindlecuter10.class, cutter.intent);
        // The editor is set as the caller so the entry activity can return to it.
        shadowOf(entry.get()).setCallingActivity(activity.getComponentName());
        entry.setup();
        Bitmap cutOut = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        Photokindlecuter5.previewBitmap = cutOut;
        // The result screen is built directly, with previewBitmap already set; its use button
        // starts the editor again.
        Photokindlecuter6 result = Robolectric.buildActivity(Photokindlecuter6.class).setup().get();
        result.findViewById(R.id.cutter_result_use).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        Photokinldeeditor2 back = Robolectric.buildActivity(Photokinldeeditor2.class, again).setup().get();
        ShadowLooper.idleMainLooper();
        // The editor resets imageSource to 0 once it has taken the cut-out, and adds it as the
        // container's second child.
        assertEquals(0, AppConstants.imageSource);
        assertEquals(2, back.stickerContainer.getChildCount());
        ViewGroup layer = (ViewGroup) back.stickerContainer.getChildAt(1);
        // The layer's second child is the ImageView with the feathered bitmap.
        Bitmap feathered = ((BitmapDrawable) ((ImageView) layer.getChildAt(1)).getDrawable()).getBitmap();
        // Column 3, near the left edge, must be less than half opaque.
        int edgeAlpha = Color.alpha(feathered.getPixel(3, feathered.getHeight() / 2));
        assertTrue(edgeAlpha < 128);
        // Blurred alpha: opaque in the middle within rounding, whatever blur code the CPU runs.
        int middle = feathered.getPixel(feathered.getWidth() / 2, feathered.getHeight() / 2);
        assertEquals(255, Color.alpha(middle), 3);
        // Feathering changes only alpha; the colour stays pure red.
        assertEquals(0xFF0000, middle & 0xFFFFFF);

        // A drag from (100, 50) to (130, 70) must move the layer by 30 and 20.
        touch(layer, MotionEvent.ACTION_DOWN, 100, 50);
        touch(layer, MotionEvent.ACTION_MOVE, 130, 70);
        touch(layer, MotionEvent.ACTION_UP, 130, 70);
        assertEquals(30f, layer.getTranslationX(), 0.01f);
        assertEquals(20f, layer.getTranslationY(), 0.01f);

        click(back, R.id.photoopocitys);
        assertEquals(View.VISIBLE, Photokinldeeditor2.optionsLayout.getVisibility());
        // With the blur bar at 100 the current image is feathered again, and its edge alpha must
        // come out above the first one.
        Photokinldeeditor2.blurSeekBar.setProgress(100);
        Bitmap reFeathered = ((BitmapDrawable) Photokinldeeditor2.currentImage.getDrawable()).getBitmap();
        assertTrue(Color.alpha(reFeathered.getPixel(3, reFeathered.getHeight() / 2)) > edgeAlpha);
    }

    @Test
    public void savedCutOutsListNewestFirstAndTapPlacesOne() throws Exception {
        // The folder is not created yet, so the first list must be empty.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations");
        Photokinldeeditor2 activity = launch();
        click(activity, R.id.fillbuttons);
        Dialog empty = ShadowDialog.getLatestDialog();
        // An empty list shows the message view and hides the grid.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.mycretiovniew).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.phtoogridview).getVisibility());
        empty.dismiss();
        // a file where the folder should be cannot be listed: the list is empty too
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path also gives an empty list; it is deleted before the
        // real files are written.
        assertTrue(folder.createNewFile());
        click(activity, R.id.fillbuttons);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.mycretiovniew).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(folder.delete());

        // Two files with set modification times; the newer must be listed first.
        png(new File(folder, "old.png"), Color.GREEN).setLastModified(1600000000000L);
        File newer = png(new File(folder, "new.png"), Color.BLUE);
        newer.setLastModified(1700000000000L);
        click(activity, R.id.fillbuttons);
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, list.findViewById(R.id.mycretiovniew).getVisibility());
        View first = cell(list, R.id.phtoogridview, 0);
        // The date label formats the newer file's modification time as "MMM dd hh:mm aaa"; both
        // sides use the default locale and time zone.
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(1700000000000L)),
                ((TextView) first.findViewById(R.id.cropdate)).getText().toString());
        // The grid lists both files.
        assertEquals(2, ((GridView) list.findViewById(R.id.phtoogridview)).getCount());

        GridView grid = (GridView) list.findViewById(R.id.phtoogridview);
        // An item click closes the dialog and stores the file's path in
        // Kindlenewclass32.selectedImagePath.
        grid.performItemClick(first, 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(list.isShowing());
        assertEquals(newer.getAbsolutePath(), Kindlenewclass32.selectedImagePath);
        int cx = activity.photoView.getWidth() / 2, cy = activity.photoView.getHeight() / 2;
        // The placed cut-out fills the photo view's centre with its blue.
        assertEquals(Color.BLUE, pixel(activity.photoView, cx, cy));

        // The frame button clears the photo view, so its centre reads 0.
        click(activity, R.id.frmaebuttons);
        assertEquals(0, pixel(activity.photoView, cx, cy));
    }

    @Test
    public void pickedImageBecomesTheMainImage() throws Exception {
        Photokinldeeditor2 activity = launch();
        click(activity, R.id.buttongalleys);
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery button opens PhotoSelectionActivity for a result with request code 108.
        assertEquals(108, toPicker.requestCode);

        ActivityController<PhotoSelectionActivity> pickerController = Robolectric.buildActivity(PhotoSelectionActivity.class, toPicker.intent).setup();
        PhotoSelectionActivity picker = pickerController.get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File image = png(new File(Environment.getExternalStorageDirectory(), "Pictures/beach.png"), Color.YELLOW);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picker finishes with RESULT_OK and returns the file's absolute path in the "imgUrl"
        // extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(image.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("imgUrl"));

        shadowOf(activity).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Bitmap shown = ((BitmapDrawable) activity.landscapeView.getDrawable()).getBitmap();
        // Width 40 shows the image is loaded at its own size, not scaled.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.YELLOW, shown.getPixel(20, 15));
    }

    @Test
    public void stickerTabFillsTheGridAndATapAddsTheSticker() {
        Photokinldeeditor2 activity = launch();
        click(activity, R.id.buttonsticker);
        Dialog dialog = activity.stickerDialog;
        dialog.findViewById(R.id.stikbutons4).performClick();
        GridView grid = (GridView) dialog.findViewById(R.id.stikergridview);
        // The fourth tab fills the grid with StickerRes.sticker4, one cell per entry, in the same
        // order.
        assertEquals(StickerRes.sticker4.length, grid.getCount());
        assertEquals(StickerRes.sticker4[1], grid.getAdapter().getItem(1));

        cell(dialog, R.id.stikergridview, 1).performClick();
        // Tapping a cell adds exactly one sticker and closes the dialog.
        assertEquals(1, activity.stickerView.getStickerCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stickerDragsAndItsDeleteIconRemovesIt() {
        Photokinldeeditor2 activity = launch();
        click(activity, R.id.buttonsticker);
        cell(activity.stickerDialog, R.id.stikergridview, 0).performClick();
        View stickers = activity.stickerView;
        // half is a quarter of the view's smaller side, half the sticker's side: on an 800 x 400
        // view it is 100, for a 200 pixel sticker centred at (400, 200).
        float half = Math.min(stickers.getWidth(), stickers.getHeight()) / 4f;
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        assertEquals(0xFFE53935, pixel(stickers, (int) cx, (int) cy));

        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickers, MotionEvent.ACTION_MOVE, cx + 40, cy + 20);
        touch(stickers, MotionEvent.ACTION_UP, cx + 40, cy + 20);
        // After moving by (40, 20), 4 pixels inside the new right edge shows the sticker and 4
        // pixels inside the old left edge is transparent.
        assertEquals(0xFFE53935, pixel(stickers, (int) cx + 40 + (int) half - 4, (int) cy + 20));
        assertEquals(0, pixel(stickers, (int) (cx - half) + 4, (int) cy));

        // The moved sticker's top left corner holds its delete icon; tapping it removes the
        // sticker.
        touch(stickers, MotionEvent.ACTION_DOWN, cx + 40 - half, cy + 20 - half);
        touch(stickers, MotionEvent.ACTION_UP, cx + 40 - half, cy + 20 - half);
        assertEquals(0, activity.stickerView.getStickerCount());
    }

    @Test
    public void styledTextBecomesASticker() {
        Photokinldeeditor2 activity = launch();
        click(activity, R.id.fontbuttons);
        Dialog dialog = activity.textDialog;
        // The text is set first so every style below applies to it.
        activity.textEditor.setText("Hi");
        dialog.findViewById(R.id.txtstyles).performClick();
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        android.graphics.Typeface before = activity.textEditor.getTypeface();
        // Font cell 4 must replace the typeface object.
        cell(dialog, R.id.gridvietxts, 4).performClick();
        assertTrue(before != activity.textEditor.getTypeface());

        dialog.findViewById(R.id.txtcolor).performClick();
        cell(dialog, R.id.gridcoloes, 3).performClick();
        assertEquals(0xFFE53935, activity.textEditor.getCurrentTextColor());

        // Choosing the background tab hides the text colour grid; cell 6 picks a background, then
        // the opacity bar is set to 128.
        dialog.findViewById(R.id.backtxtcolor).performClick();
        assertEquals(View.GONE, activity.colorGrid.getVisibility());
        cell(dialog, R.id.gridbaclcolor, 6).performClick();
        activity.opacitySeekBar.setProgress(128);

        dialog.findViewById(R.id.shocilors).performClick();
        cell(dialog, R.id.gridcolids, 2).performClick();
        // Shadow cell 2 sets a black shadow.
        assertEquals(Color.BLACK, activity.textEditor.getShadowColor());

        dialog.findViewById(R.id.okaycolors).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickerView.getStickerCount());
        // The sticker sits centred at half the view's size; just inside its top edge is background.
        View stickers = activity.stickerView;
        // The text is scaled by the smaller of the two view-to-text ratios, halved. A view of 800
        // x 400 and a text of 400 x 100 give min(2, 4) / 2 = 1, so the sticker's top is at (400 -
        // 100) / 2 = 150 and the pixel read is at y = 156.
        float scale = Math.min((float) stickers.getWidth() / activity.textEditor.getWidth(),
                (float) stickers.getHeight() / activity.textEditor.getHeight()) / 2;
        int inside = pixel(stickers, stickers.getWidth() / 2, (int) ((stickers.getHeight() - activity.textEditor.getHeight() * scale) / 2 + 6));
        // The background's alpha follows the opacity bar: 128, within 2.
        assertEquals(128, Color.alpha(inside), 2);
        assertEquals(0xFD, Color.red(inside), 2);
    }

    @Test
    public void saveWritesTheImageShowsItAndUnlocksStickersOnReturn() {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ActivityController<Photokinldeeditor2> controller = launchController();
        Photokinldeeditor2 activity = controller.get();
        click(activity, R.id.buttonsticker);
        cell(activity.stickerDialog, R.id.stikergridview, 0).performClick();
        click(activity, R.id.svabemainimgview);
        // Stickers are locked while the save runs.
        assertTrue(activity.stickerView.isLocked());
        executor.runAll();
        ShadowLooper.idleMainLooper();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Kindlenewclass12.class.getName(), result.getComponent().getClassName());
        // The result's data is used as a plain path string.
        File saved = new File(result.getData().toString());
        // The image is saved under DCIM/PicEditorcollage on external storage.
        assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory() + "/DCIM/PicEditorcollage/"));
        Bitmap image = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        Bitmap frame = ((BitmapDrawable) activity.getDrawable(R.drawable.kindlelandscap_1)).getBitmap();
        // The middle of the top row matches the frame's, so the frame spans the saved image.
        assertEquals(frame.getPixel(frame.getWidth() / 2, 1), image.getPixel(image.getWidth() / 2, 1));
        // The sticker in the middle; between it and the frame the frame's see-through middle.
        assertEquals(0xFFE53935, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // At a sixth of the width the frame is see-through and no photo is behind it, so the pixel
        // is fully transparent.
        assertEquals(0, Color.alpha(image.getPixel(image.getWidth() / 6, image.getHeight() / 2)));

        // The stickers unlock after the editor goes through a full stop and restart.
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.stickerView.isLocked());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoResult() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Photokinldeeditor2 activity = launch();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // a file where the save folder should be: nothing can be written into it
        assertTrue(new File(dcim, "PicEditorcollage").createNewFile());
        click(activity, R.id.svabemainimgview);
        executor.runAll();
        ShadowLooper.idleMainLooper();

        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leaveDialogOkayLeavesCancelStaysAndOverRemovesTheLayers() {
        // With a cut-out the container has two children: the base and the cut-out layer.
        Photokinldeeditor2 activity = launchWithCutOut();
        activity.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        // This button in the leave dialog closes it and keeps the editor open.
        leave.findViewById(R.id.permisonsbtns).performClick();
        assertFalse(leave.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.overbutos);
        Dialog over = ShadowDialog.getLatestDialog();
        // Cancel in the over dialog keeps both children; btiview then removes the cut-out, leaving
        // one.
        over.findViewById(R.id.cancleview).performClick();
        assertEquals(2, activity.stickerContainer.getChildCount());
        click(activity, R.id.overbutos);
        over = ShadowDialog.getLatestDialog();
        over.findViewById(R.id.btiview).performClick();
        assertFalse(over.isShowing());
        assertEquals(1, activity.stickerContainer.getChildCount());

        activity.onBackPressed();
        // The okay button in the leave dialog finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnperokays).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialRunsFromStepZeroToTheEnd() {
        // With the key removed the tutorial starts from step 0, opened from the home screen's
        // landscape photo button.
        prefs.edit().remove("tut").commit();
        Activity home = Robolectric.buildActivity(Kindlenewclass32.class).setup().get();
        click(home, R.id.home_landscape_photo);
        Intent open = shadowOf(home).getNextStartedActivity();
        Photokinldeeditor2 first = Robolectric.buildActivity(Photokinldeeditor2.class, open).setup().get();
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipClickText.getVisibility());
        pickBackground(first, 120);
        // Picking a background moves the tutorial to step 1.
        assertEquals(1, prefs.getInt("tut", 9));

        Photokinldeeditor2 activity = launchWithCutOut();
        // A return with a cut-out moves it to step 2: the adjust tip shows, opacity is enabled and
        // save is disabled.
        assertEquals(2, prefs.getInt("tut", 9));
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipAdjust.getVisibility());
        assertTrue(Photokinldeeditor2.opacityButton.isEnabled());
        assertFalse(Photokinldeeditor2.saveButton.isEnabled());
        click(activity, R.id.photoopocitys);
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipOnCrop.getVisibility());

        View layer = activity.stickerContainer.getChildAt(1);
        // A tap on the cut-out layer moves it to step 3 and shows the seek bar tip.
        touch(layer, MotionEvent.ACTION_DOWN, 10, 10);
        touch(layer, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(3, prefs.getInt("tut", 9));
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipSeekBar.getVisibility());

        click(activity, R.id.photoopocitys);
        SeekBar bar = Photokinldeeditor2.maskSeekBar;
        // A tap in the middle of the mask bar moves it to step 4, shows the last tip and disables
        // opacity.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertEquals(4, prefs.getInt("tut", 9));
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipLikes.getVisibility());
        assertFalse(Photokinldeeditor2.opacityButton.isEnabled());

        // Touching the tutorial layer hides it, enables save and shows the final tip; touching the
        // done layer then hides that too.
        touch(Photokinldeeditor2.tutorialLayer, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(Photokinldeeditor2.saveButton.isEnabled());
        assertEquals(View.GONE, Photokinldeeditor2.tutorialLayer.getVisibility());
        assertEquals(View.VISIBLE, Photokinldeeditor2.tipOnFloor.getVisibility());
        touch(Photokinldeeditor2.tutorialDoneLayer, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, Photokinldeeditor2.tutorialDoneLayer.getVisibility());
    }
}
