/*
 * Robolectric tests that drive the portrait blend editor through real screen flows, starting from
 * the home activity and building each next activity from the intent the previous one recorded, so
 * the hand-offs between screens are exercised along with the editor. Bitmaps and flags pass
 * between activities through static fields on shared classes, which resetHandOffs puts back before
 * every test. Helpers open the editor at a chosen tutorial step, route it through the cutter's two
 * screens and back, render views to bitmaps and dispatch synthetic touches. Tests then assert on
 * pixels, child counts, visibility, enabled state, toasts and started intents.
 */
package com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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

/** The portrait photo blend editor (Phtokindlelandscapectiro), opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PortraitPhotoEditorTest {

    /**
     * These statics carry data from one activity to the next; resetting them before each test
     * keeps a bitmap or flag set by one test from reaching the next one's screens.
     */
    @Before
    public void resetHandOffs() {
        AppConstants.imageSource = 0;
        AppConstants.cachedBitmap = null;
        Photokindlecuter5.previewBitmap = null;
        Phtokindlelandscapectiro.isToolsHidden = Boolean.TRUE;
        Phtokindlelandscapectiro.isControlsHidden = Boolean.TRUE;
    }

    /** Home screen, then its Portrait Photo button; tut is the tutorial step stored before. */
    private static Phtokindlelandscapectiro open(int tut) {
        Kindlenewclass32 home = Robolectric.buildActivity(Kindlenewclass32.class).setup().get();
        // A step of 0 stores nothing, so the editor reads whatever it uses when the key is absent;
        // any other value, such as the 9 most tests pass, is committed synchronously before the
        // click so the editor sees it when created.
        if (tut != 0) {
            PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("tut", tut).commit();
        }
        home.findViewById(R.id.home_portrait_photo).performClick();
        // Under Robolectric the click only records the started intent; start then builds the
        // editor from that recorded intent.
        return start(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Kept so a test can drive the lifecycle after start returns, as the save test does; each call
     * to start overwrites it, so it always refers to the most recently started editor.
     */
    private static ActivityController<Phtokindlelandscapectiro> controller;

    private static Phtokindlelandscapectiro start(Intent intent) {
        // Checking the target first makes a wrong hand-off fail here rather than later as a
        // missing view or a bad cast.
        assertEquals(Phtokindlelandscapectiro.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity to resumed and visible attaches its window, so views get laid
        // out and the sizes that draw and touch rely on come from layout.
        controller = Robolectric.buildActivity(Phtokindlelandscapectiro.class, intent).setup().visible();
        // Runs tasks the editor posted to the main looper while starting, so assertions see their
        // effects.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The gallery button, the cutter's entry and result screens, and Use back to a new editor. */
    private static Phtokindlelandscapectiro throughCutter(Phtokindlelandscapectiro editor, Bitmap cutOut) {
        editor.findViewById(R.id.galerybtnas).performClick();
        // The gallery button must open the cutter for a result with request code 1, checked on the
        // next line.
        ShadowActivity.IntentForResult toCutter = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Photokindlecuter10.class.getName(), toCutter.intent.getComponent().getClassName());
        assertEquals(1, toCutter.requestCode);
        ActivityController<Photokindlecuter10> entry = Robolectric.buildActivity(Photokindlecuter10.class, toCutter.intent);
        // Set before setup so the cutter's entry screen sees the editor as its caller, as it would
        // after a real startActivityForResult.
        shadowOf(entry.get()).setCallingActivity(new ComponentName(editor, Phtokindlelandscapectiro.class));
        entry.setup();
        Photokindlecuter5.previewBitmap = cutOut; // what the cutter's save leaves for its result screen
        // The result screen is built without an intent; it takes the cut-out only from the static
        // set just above.
        Photokindlecuter6 result = Robolectric.buildActivity(Photokindlecuter6.class).setup().get();
        result.findViewById(R.id.cutter_result_use).performClick();
        // Use starts a fresh editor rather than returning a result, so the editor returned here is
        // a new instance and controller now points at it.
        return start(shadowOf(result).getNextStartedActivity());
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Paints the view's current state into an offscreen bitmap of its own size; a view that was
     * never laid out has zero width or height, and createBitmap throws on that.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all zero; the event comes from a pool and is
        // recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // The returned flag tells whether the view took the touch, which the save test uses to see
        // whether the sticker view accepts input.
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private static int pickBackgroundColour(Phtokindlelandscapectiro editor) {
        // Opens the background panel, checks it is shown, then presses its colour button; the
        // value from ColorPickerTouches.pick(180) is what the first test expects as the new canvas
        // background.
        editor.findViewById(R.id.changerbtuootns).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.backralouters).getVisibility());
        editor.findViewById(R.id.tncolors).performClick();
        return ColorPickerTouches.pick(180);
    }

    private static int tut(Activity activity) {
        // Defaults to 9 when nothing is stored, the same step most tests write before opening.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("tut", 9);
    }

    @Test
    public void framesChangeAndBackgroundColourReplacesThemAtTutorialStepZero() {
        // At step zero a frame button still sets the main image, then a background colour replaces
        // it: the drawable's bitmap becomes null, the stored step moves to 1, the gallery button
        // unlocks and the background button locks.
        Phtokindlelandscapectiro editor = open(0);
        editor.findViewById(R.id.buttonfoto3).performClick();
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.portaitrtkindle_3);
        // sameAs compares pixels, so the frame must match a fresh decode of the same resource, not
        // be the same object.
        assertTrue(frame.sameAs(((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap()));

        int cyan = pickBackgroundColour(editor);
        assertEquals(cyan, ((ColorDrawable) editor.findViewById(R.id.ralviers).getBackground()).getColor());
        assertNull(((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap());
        assertEquals(1, tut(editor));
        assertTrue(editor.findViewById(R.id.galerybtnas).isEnabled());
        assertFalse(editor.findViewById(R.id.changerbtuootns).isEnabled());
    }

    @Test
    public void cutOutComesBackFromTheCutterAsAFeatheredLayerThatADragMoves() {
        // A 300 by 200 blue cut-out goes through the cutter; the new editor holds it as a second
        // child of stickerContainer, after canvasView.
        Phtokindlelandscapectiro editor = throughCutter(open(9), solid(300, 200, Color.BLUE));
        assertEquals(2, editor.stickerContainer.getChildCount());
        ViewGroup layer = (ViewGroup) editor.stickerContainer.getChildAt(1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) layer.getChildAt(1)).getDrawable()).getBitmap();
        // A corner alpha below 16 shows the edge has been feathered to almost transparent.
        assertTrue(Color.alpha(shown.getPixel(0, 0)) < 16);
        // Blurred alpha: opaque in the middle within rounding, whatever blur code the CPU runs.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(255, Color.alpha(middle), 3);
        // Masking off alpha compares only the colour channels, which blending must leave exactly
        // blue.
        assertEquals(0x0000FF, middle & 0xFFFFFF);

        float x = layer.getX();
        touch(layer, MotionEvent.ACTION_DOWN, 10, 10);
        touch(layer, MotionEvent.ACTION_MOVE, 60, 40);
        touch(layer, MotionEvent.ACTION_UP, 60, 40);
        // The drag runs from (10, 10) to (60, 40), so x must grow by 50 within half a pixel; y is
        // not checked.
        assertEquals(x + 50, layer.getX(), 0.5f);
        // the layer's second bar moves without stopping the screen
        ((SeekBar) editor.findViewById(R.id.moreskbarview)).setProgress(100);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void savedCutOutsListNewestFirstAndATapPutsOneOnTheCanvasUntilFrame() throws Exception {
        Phtokindlelandscapectiro editor = open(9);
        editor.findViewById(R.id.fillbuttons).performClick();
        assertEquals(View.VISIBLE, editor.emptyCropText.getVisibility());
        assertEquals(View.GONE, editor.cropGrid.getVisibility());
        // Dismissed so the next click opens a new dialog, which getLatestDialog then returns.
        editor.cropDialog.dismiss();

        // Two PNGs go into the folder the list reads from, with modification times set explicitly
        // so their order does not hang on how fast they were written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations");
        File older = new File(folder, "a.png"), newer = new File(folder, "b.png");
        solid(40, 40, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(older));
        solid(40, 40, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(newer));
        older.setLastModified(1_000_000_000_000L);
        // b.png gets the later time, so a newest-first list must put it at position 0.
        newer.setLastModified(1_500_000_000_000L);

        editor.findViewById(R.id.fillbuttons).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.phtoogridview);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getChildAt(0);
        // The label is built with the same pattern and the test's default locale and time zone, so
        // it matches only if item 0 is the newer file.
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(1_500_000_000_000L)),
                ((TextView) first.findViewById(R.id.cropdate)).getText().toString());
        // Tapping that item records its path in Kindlenewclass32.selectedImagePath and draws it,
        // so the middle of canvasView turns green.
        grid.performItemClick(first, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(newer.getAbsolutePath(), Kindlenewclass32.selectedImagePath);
        Bitmap canvas = draw(editor.canvasView);
        assertEquals(Color.GREEN, canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

        // Once a cut-out is on the canvas the frame button shows; pressing it clears the canvas,
        // leaving the middle pixel fully transparent.
        View frameButton = editor.findViewById(R.id.frmaebuttons);
        assertEquals(View.VISIBLE, frameButton.getVisibility());
        frameButton.performClick();
        canvas = draw(editor.canvasView);
        assertEquals(0, canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
    }

    @Test
    public void pickedImageBecomesTheMainImage() throws Exception {
        // The gallery flow chains two results: the editor opens PhotoSelectionActivity with
        // request code 108, that screen opens another picker, the test feeds it a file URI, then
        // forwards the picker's result code and intent back to the editor.
        Phtokindlelandscapectiro editor = open(9);
        editor.findViewById(R.id.buttongalleys).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(108, toPicker.requestCode);

        File png = new File(editor.getCacheDir(), "pick.png");
        solid(30, 20, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, toPicker.intent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(editor).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The picked 30 by 20 magenta image must now be the main image.
        Bitmap main = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, main.getPixel(main.getWidth() / 2, main.getHeight() / 2));
    }

    @Test
    public void eachStickerTabFillsTheGridAndATapAddsTheSticker() {
        Phtokindlelandscapectiro editor = open(9);
        editor.findViewById(R.id.buttonsticker).performClick();
        Dialog dialog = editor.stickerDialog;
        int[] tabs = {R.id.stikbutonsbird, R.id.stikbutons1, R.id.stikbutons2, R.id.stikbutons3, R.id.stikbutons4, R.id.stikbutons5};
        int[][] sets = {StickerRes.bird, StickerRes.sticker1, StickerRes.sticker2, StickerRes.sticker3, StickerRes.sticker4, StickerRes.sticker5};
        // Each tab must refill stickerGrid with its own StickerRes array, checked by count and by
        // the first item.
        for (int i = 0; i < tabs.length; i++) {
            dialog.findViewById(tabs[i]).performClick();
            assertEquals(sets[i].length, editor.stickerGrid.getAdapter().getCount());
            assertEquals(sets[i][0], editor.stickerGrid.getAdapter().getItem(0));
        }
        // Lets the grid lay out its children before getChildAt; the grid still holds the last
        // tab's set, and a tap adds one sticker and closes the dialog.
        ShadowLooper.idleMainLooper();
        editor.stickerGrid.getChildAt(0).performClick();
        assertEquals(1, editor.stickerView.getStickerCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void styledTextBecomesAStickerOnOk() {
        Phtokindlelandscapectiro editor = open(9);
        editor.findViewById(R.id.fontbuttons).performClick();
        // Each panel opened in the text dialog is idled before its grid is used, so the grid has
        // laid-out children to click.
        ShadowLooper.idleMainLooper();
        Dialog dialog = editor.textDialog;
        editor.textPreview.setText("Hi");

        dialog.findViewById(R.id.txtstyles).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, editor.fontGrid.getVisibility());
        editor.fontGrid.getChildAt(1).performClick();
        // Font item 1 must give the preview a typeface.
        assertNotEquals(null, editor.textPreview.getTypeface());

        dialog.findViewById(R.id.txtcolor).performClick();
        ShadowLooper.idleMainLooper();
        editor.colorGrid.getChildAt(3).performClick();
        assertEquals(0xFFE53935, editor.textPreview.getCurrentTextColor());

        dialog.findViewById(R.id.backtxtcolor).performClick();
        ShadowLooper.idleMainLooper();
        editor.backColorGrid.getChildAt(7).performClick(); // green
        ((SeekBar) dialog.findViewById(R.id.opocitycolors)).setProgress(128);
        // The opacity bar's 128 becomes the alpha of the chosen background colour while the colour
        // channels stay as picked.
        assertEquals(Color.argb(128, 0x43, 0xA0, 0x47), ((ColorDrawable) editor.textPreview.getBackground()).getColor());

        dialog.findViewById(R.id.shocilors).performClick();
        ShadowLooper.idleMainLooper();
        editor.shadowColorGrid.getChildAt(2).performClick(); // black
        ((SeekBar) dialog.findViewById(R.id.shkbarids)).setProgress(200);
        // The shadow bar's 200 likewise sets the alpha of the black shadow.
        assertEquals(Color.argb(200, 0, 0, 0), editor.textPreview.getShadowColor());

        dialog.findViewById(R.id.okaycolors).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.stickerView.getStickerCount());
        Bitmap seen = draw(editor.stickerView);
        // A point at 27 percent of the width and half the height must show the half-transparent
        // green background in the drawn sticker, within 2 for blending.
        int edge = seen.getPixel((int) (seen.getWidth() * 0.27f), seen.getHeight() / 2);
        assertEquals(128, Color.alpha(edge), 2);
        assertTrue(Color.green(edge) > Color.red(edge));
    }

    @Test
    public void saveWritesTheCaptureAndOpensTheResultThenStickersUnlock() {
        Phtokindlelandscapectiro editor = open(9);
        editor.findViewById(R.id.buttonsticker).performClick();
        ShadowLooper.idleMainLooper();
        editor.stickerGrid.getChildAt(0).performClick(); // StickerRes.stickers[0], sticker_bird_1
        ShadowLooper.idleMainLooper();
        // The paused executor holds the save's background work until runAll; idling afterwards
        // delivers what the task posts back to the main thread.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        editor.findViewById(R.id.svabemainimgview).performClick();
        executor.runAll();
        ShadowLooper.idleMainLooper();

        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(Kindlenewclass12.class.getName(), shown.getComponent().getClassName());
        File saved = new File(shown.getData().getPath());
        // The capture must land in DCIM/PicEditorcollage under external storage, and its file URI
        // goes to Kindlenewclass12.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/PicEditorcollage"), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(0xFFC62828, image.getPixel(1, 1)); // the frame
        assertEquals(0xFFE53935, image.getPixel(image.getWidth() / 2, image.getHeight() / 2)); // the sticker

        // Touches at the sticker view's centre are refused right after saving and accepted again
        // once the editor comes back through restart and resume.
        float cx = editor.stickerView.getWidth() / 2f, cy = editor.stickerView.getHeight() / 2f;
        assertFalse(touch(editor.stickerView, MotionEvent.ACTION_DOWN, cx, cy));
        controller.pause().stop().restart().start().resume(); // back from the result screen
        assertTrue(touch(editor.stickerView, MotionEvent.ACTION_DOWN, cx, cy));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoResult() throws Exception {
        Phtokindlelandscapectiro editor = open(9);
        // DCIM is created first so a plain file can be placed at the save folder's path.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // a file where the save folder should be: nothing can be written into it
        assertTrue(new File(dcim, "PicEditorcollage").createNewFile());
        // Same executor set-up as the save test, so the failing save runs to its end before the
        // assertions.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        editor.findViewById(R.id.svabemainimgview).performClick();
        executor.runAll();
        ShadowLooper.idleMainLooper();

        // The failure shows this toast, and no result screen is started.
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void leaveDialogAndOverDialogDoWhatTheirButtonsSay() {
        Phtokindlelandscapectiro editor = throughCutter(open(9), solid(200, 200, Color.BLUE));
        editor.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        Button cancel = (Button) leave.findViewById(R.id.permisonsbtns);
        assertEquals("Cancle", cancel.getText().toString());
        cancel.performClick();
        assertFalse(leave.isShowing());
        assertFalse(editor.isFinishing());

        // The over dialog's cancel keeps both layers; its other button removes the cut-out,
        // leaving only canvasView in the container.
        editor.findViewById(R.id.overbutos).performClick();
        Dialog over = ShadowDialog.getLatestDialog();
        over.findViewById(R.id.cancleview).performClick();
        assertEquals(2, editor.stickerContainer.getChildCount());
        editor.findViewById(R.id.overbutos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btiview).performClick();
        assertEquals(1, editor.stickerContainer.getChildCount());
        assertSame(editor.canvasView, editor.stickerContainer.getChildAt(0));

        // A second back press and Okay finish the editor.
        editor.onBackPressed();
        Button okay = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnperokays);
        assertEquals("Okay", okay.getText().toString());
        okay.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tutorialRunsFromStepZeroToTheEnd() {
        // Walks the tutorial: each step shows its own hint view and enables only the control that
        // moves it on.
        Phtokindlelandscapectiro editor = open(0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textclikeview).getVisibility());
        pickBackgroundColour(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.viewphtoso).getVisibility());

        // The editor from the cutter is a new instance; it reads step 1 from preferences and, once
        // the cut-out is in, stores step 2.
        editor = throughCutter(editor, solid(200, 200, Color.BLUE));
        assertEquals(2, tut(editor));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adjestlistners).getVisibility());
        assertTrue(editor.findViewById(R.id.photoopocitys).isEnabled());
        assertFalse(editor.findViewById(R.id.galerybtnas).isEnabled());
        // Pressing the opacity button at this step shows the strngviewfirst toast and the
        // oncfiterl view.
        editor.findViewById(R.id.photoopocitys).performClick();
        assertEquals(editor.getString(R.string.strngviewfirst), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.oncfiterl).getVisibility());

        View layer = editor.stickerContainer.getChildAt(1);
        // A tap on the cut-out layer moves the step to 3 and shows the seek bar hint.
        touch(layer, MotionEvent.ACTION_DOWN, 5, 5);
        touch(layer, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(3, tut(editor));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textsekbarview).getVisibility());
        // Lets the seek bar lay out so its width and height give a real centre to touch.
        ShadowLooper.idleMainLooper();

        SeekBar bar = (SeekBar) editor.findViewById(R.id.skabrviewsnew);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        // Touching the bar moves the step to 4, shows the next hint and keeps saving locked.
        assertEquals(4, tut(editor));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.obervutoons).getVisibility());
        assertFalse(editor.findViewById(R.id.svabemainimgview).isEnabled());

        View overlay = editor.findViewById(R.id.relativetyurotila);
        // A down touch on the overlay unlocks saving, hides the overlay and shows the last hint,
        // which hides on its own next touch.
        touch(overlay, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(editor.findViewById(R.id.svabemainimgview).isEnabled());
        assertEquals(View.GONE, overlay.getVisibility());
        View last = editor.findViewById(R.id.rlasecontview);
        assertEquals(View.VISIBLE, last.getVisibility());
        touch(last, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, last.getVisibility());
    }
}
