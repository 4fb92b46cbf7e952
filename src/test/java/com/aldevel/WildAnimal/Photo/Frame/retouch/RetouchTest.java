/*
 * Robolectric tests that drive the retouch flow end to end: the home screen, the photo picker and
 * the retouch screen, a finger stroke that erases, undo and redo, a background colour, saving a
 * PNG, and handing the cut-out back to home for the portrait editor. writePhoto runs before each
 * test and does three things: it writes a plain 120x120 photo, routes AsyncTask work onto a paused
 * executor and clears the static cut-photo state in GlobalAppData. openFromHome and load both
 * return a retouch activity whose bitmap has loaded. onScreen maps bitmap pixels to view
 * coordinates, which eraseAcrossMiddle uses to place its touches. After any save, a test runs the
 * executor and then idles the main looper, because the background work waits until runAll.
 */
package com.aldevel.WildAnimal.Photo.Frame.retouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RetouchTest {

    /**
     * The only colour in the test photo. Assertions compare pixels to it exactly, so a kept pixel
     * equals this value and an erased one has alpha 0.
     */
    static final int PHOTO = 0xFF2040C0;
    File photo;
    /**
     * AsyncTasks queue here and run only when a test calls runAll, so each test decides when the
     * save work happens.
     */
    PausedExecutorService executor = new PausedExecutorService();
    Kindlenewclass32 home;
    /**
     * Kept so the apply test can feed the retouch result back to home under the same request
     * intent home started it with.
     */
    ShadowActivity.IntentForResult retouchRequest;

    @Before
    public void writePhoto() throws Exception {
        Bitmap source = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        source.eraseColor(PHOTO);
        photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Must be done before any activity starts an AsyncTask; otherwise the save work would not
        // wait for executor.runAll().
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // These statics outlive a single activity, and the apply test sets them through home, so
        // they are reset to keep every test starting without a cut photo.
        GlobalAppData.hasCutPhoto = false;
        GlobalAppData.cutPhotoBitmap = null;
    }

    /** Home: Retouch, the picker hands back the photo, the retouch screen opens and loads it. */
    CutCutActivity openFromHome() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        home = Robolectric.buildActivity(Kindlenewclass32.class).setup().get();
        home.findViewById(R.id.home_retouch).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, toPicker.intent).setup().get();
        // Robolectric does not run the system ACTION_PICK screen, so the test answers it itself
        // with the file Uri of the written photo.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Results are not routed between activities here, so the picker's result code and intent
        // are passed to home by hand, and home is expected to start the retouch screen.
        shadowOf(home).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        retouchRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CutCutActivity.class.getName(), retouchRequest.intent.getComponent().getClassName());
        return load(retouchRequest.intent);
    }

    static CutCutActivity load(Intent intent) {
        CutCutActivity cut = Robolectric.buildActivity(CutCutActivity.class, intent).setup().get();
        // The photo loads on a worker thread; its result comes back through the main looper.
        long end = System.nanoTime() + 10_000_000_000L;
        // Polls for up to 10 s (10_000_000_000 ns): idle() runs whatever the worker posted to the
        // main looper, and yield() gives the worker a chance to finish decoding.
        while (cut.bitmap == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull(cut.bitmap);
        return cut;
    }

    /** Where bitmap pixel (x, y) shows inside the image view. */
    static PointF onScreen(CutCutActivity cut, int x, int y) {
        // View position = translation + pixel * zoom; with zoom 2 and translation (10, 20), pixel
        // (60, 60) lands at (130, 140).
        float scale = cut.imageView.getCurrentZoom();
        PointF trans = cut.imageView.getTransForm();
        return new PointF(trans.x + x * scale, trans.y + y * scale);
    }

    /** Erase tab, then a finger stroke across bitmap row 60 from column 40 to 80. */
    static void eraseAcrossMiddle(CutCutActivity cut) {
        // Selects erase mode before the stroke, so the touches that follow erase rather than doing
        // another tool's work.
        cut.findViewById(R.id.lin_Erase).performClick();
        long t = SystemClock.uptimeMillis();
        // Five points at columns 40, 50, 60, 70 and 80 with times t to t+4: a DOWN first, then
        // MOVEs, and an UP at t+5 after the loop.
        for (int i = 0; i <= 4; i++) {
            PointF p = onScreen(cut, 40 + i * 10, 60);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The y coordinate is shifted by cut.topOffset, the offset the activity's touch
            // handling works with, so that the stroke falls on bitmap row 60.
            cut.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p.x, p.y + cut.topOffset, 0));
        }
        PointF end = onScreen(cut, 80, 60);
        cut.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, end.x, end.y + cut.topOffset, 0));
    }

    @Test
    public void pickedPhotoLoadsErasesUndoesRedoesAndShowsBackgroundColour() {
        CutCutActivity cut = openFromHome();
        // The view must show the very bitmap object the activity edits, or the pixel checks below
        // would test something not on screen.
        assertSame(cut.bitmap, ((BitmapDrawable) cut.imageView.getDrawable()).getBitmap());
        assertEquals(PHOTO, cut.bitmap.getPixel(60, 60));

        eraseAcrossMiddle(cut);
        // Column 60 of row 60 lies on the stroke; row 5, checked next, is 55 rows above it and
        // must stay untouched.
        assertEquals(0, Color.alpha(cut.bitmap.getPixel(60, 60)));
        assertEquals(PHOTO, cut.bitmap.getPixel(60, 5));
        // The whole stroke from DOWN to UP counts as one undo step.
        assertEquals("1", ((TextView) cut.findViewById(R.id.tv_undo)).getText().toString());

        cut.findViewById(R.id.btn_undo).performClick();
        assertEquals(PHOTO, cut.bitmap.getPixel(60, 60));
        assertEquals("1", ((TextView) cut.findViewById(R.id.tv_redo)).getText().toString());
        cut.findViewById(R.id.btn_redo).performClick();
        assertEquals(0, Color.alpha(cut.bitmap.getPixel(60, 60)));
        // With nothing left to redo, the label is blank rather than "0".
        assertEquals("", ((TextView) cut.findViewById(R.id.tv_redo)).getText().toString());

        cut.findViewById(R.id.lin_Background).performClick();
        RecyclerView colours = cut.findViewById(R.id.recycler_view_color_picker);
        // Lets the RecyclerView lay out its colour items; without this,
        // findViewHolderForAdapterPosition(3) would find no holder.
        shadowOf(Looper.getMainLooper()).idle();
        View area = cut.findViewById(R.id.image_area);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The image area is drawn into a bitmap. The erased spot must show the chosen background,
        // red at position 3, through the hole, and a kept spot must still show the photo.
        Bitmap shot = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(shot));
        PointF erased = onScreen(cut, 60, 60);
        PointF kept = onScreen(cut, 60, 10);
        assertEquals(Color.RED, shot.getPixel((int) erased.x, (int) erased.y));
        assertEquals(PHOTO, shot.getPixel((int) kept.x, (int) kept.y));
    }

    @Test
    public void saveWritesTransparentPngToPhotoCutCreations() {
        // Starting the activity directly with a "path" extra skips home and the picker.
        CutCutActivity cut = load(new Intent().putExtra("path", photo.getAbsolutePath()));
        eraseAcrossMiddle(cut);
        cut.findViewById(R.id.btn_save).performClick();
        // runAll runs the save task, and idle then delivers its result posted to the main thread;
        // in the other order, the result would never be delivered.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one file is expected in DCIM/PhotoCutCreations, so a second save or a leftover
        // file fails the test.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The erased hole survives the PNG round trip as alpha 0.
        assertEquals(0, Color.alpha(png.getPixel(60, 60)));
        assertEquals(PHOTO, png.getPixel(60, 5));
        assertTrue(cut.isFinishing());

        // The portrait editor's cut-images dialog must list the file just saved.
        Main_portrait editor = Robolectric.buildActivity(Main_portrait.class).setup().get();
        editor.findViewById(R.id.easre_imgviews).performClick();
        GridView cutImages = ShadowDialog.getLatestDialog().findViewById(R.id.geivieones);
        assertEquals(1, cutImages.getAdapter().getCount());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStays() throws Exception {
        CutCutActivity cut = load(new Intent().putExtra("path", photo.getAbsolutePath()));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // a file where the save folder should be: nothing can be written into it
        assertTrue(new File(dcim, "PhotoCutCreations").createNewFile());
        cut.findViewById(R.id.btn_save).performClick();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        // On failure the activity must stay open so the user can try again.
        assertFalse(cut.isFinishing());
    }

    @Test
    public void applyReturnsTheCutOutToHomeWhichOpensThePortraitEditorWithIt() {
        CutCutActivity cut = openFromHome();
        eraseAcrossMiddle(cut);
        // lin_save is the apply action: it returns the cut-out to the caller instead of writing it
        // to DCIM.
        cut.findViewById(R.id.lin_save).performClick();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cut.isFinishing());
        // The flag is still false here: it is set by home's result handling, not by the retouch
        // screen.
        assertFalse(GlobalAppData.hasCutPhoto);

        shadowOf(home).receiveResult(retouchRequest.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        assertTrue(GlobalAppData.hasCutPhoto);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Main_portrait.class.getName(), opened.getComponent().getClassName());
        // The window focus change and the idle let any editor setup that waits for focus or posted
        // work run before the layer is checked.
        Main_portrait editor = Robolectric.buildActivity(Main_portrait.class, opened).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layer = editor.findViewById(R.id.famalyousd);
        assertEquals(1, layer.getChildCount());
        // The editor resets the flag once it has placed the sticker, so the same cut-out is not
        // added twice.
        assertFalse(GlobalAppData.hasCutPhoto);
        Bitmap shown = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(shown));
        // The sticker is the photo with a see-through hole in its middle.
        int left = shown.getWidth(), right = -1, top = shown.getHeight(), bottom = -1;
        // Finds the bounding box of pixels that exactly match the photo colour, which is the
        // sticker's opaque area.
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                if (shown.getPixel(x, y) == PHOTO) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Both sides must exceed 50 px to show the sticker was drawn at a real size. Its centre
        // must be transparent, because the stroke crossed row 60 of the photo's 120 rows.
        assertTrue(right - left > 50 && bottom - top > 50);
        assertEquals(0, Color.alpha(shown.getPixel((left + right) / 2, (top + bottom) / 2)));
    }
}
