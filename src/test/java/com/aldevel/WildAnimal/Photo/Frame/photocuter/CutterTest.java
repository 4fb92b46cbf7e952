/*
 * Robolectric tests for the photo cutter: the editing activity Photokindlecuter5 with its erase,
 * restore, auto and lasso tools and their undo and redo counts, and the chain from the entry
 * activity through the picker, the cutter and the result screen back to the home screen. Most
 * tests hand the cutter its image through the static Photokindlecuter10.selectedBitmap; the last
 * one goes through a picked file instead. Results are read from rsView.getFinalBitmap() at
 * positions given as fractions, so they do not depend on the canvas size. A tool must be chosen
 * before a drag, since the drag's effect depends on it.
 */
package com.aldevel.WildAnimal.Photo.Frame.photocuter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.frame.photo.editor.core.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CutterTest {

    /**
     * 100 x 100 image: columns 0 to 49 get left, columns 50 to 99 keep right.
     */
    private static Bitmap twoColours(int left, int right) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 50; x++) {
                b.setPixel(x, y, left);
            }
        }
        return b;
    }

    /** Opens the cutter on source, picks a tool and moves its offset bar to 0. */
    private static Photokindlecuter5 cutter(Bitmap source, int tool, int offsetBar) {
        // The cutter reads its image from this static field, so it must be set before the activity
        // is built.
        Photokindlecuter10.selectedBitmap = source;
        Photokindlecuter5 a = Robolectric.buildActivity(Photokindlecuter5.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(tool).performClick();
        ((SeekBar) a.findViewById(offsetBar)).setProgress(150);
        return a;
    }

    /** One finger gesture through the points, given as fractions of the canvas size. */
    private static void drag(Photokindlecuter5 a, float... xy) {
        int w = a.rsView.getWidth();
        int h = a.rsView.getHeight();
        long t = SystemClock.uptimeMillis();
        // Each x, y pair becomes one event: the first is DOWN, the last is UP, and any between are
        // MOVE. Two pairs make a tap with no move.
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Fractions scale to view pixels; on a 400 pixel wide view, 0.25 becomes x = 100.
            a.rsView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i] * w, xy[i + 1] * h, 0));
        }
    }

    private static int pixel(Photokindlecuter5 a, float fx, float fy) {
        Bitmap b = a.rsView.getFinalBitmap();
        // The fraction times the bitmap size is truncated, so 0.55 of 100 reads column 55.
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    /** Undo and redo work on a thread that posts back to the UI: idle until the count shows. */
    private static void clickUntil(View button, TextView count, String expected) {
        button.performClick();
        // Wall-clock limit of 10 seconds; if the text never changes, the final assert fails and
        // shows the actual count.
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(count.getText().toString()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, count.getText().toString());
    }

    @Test
    public void eraseAndRestoreStepThroughUndoAndRedo() {
        Photokindlecuter5 a = cutter(twoColours(Color.GREEN, Color.GREEN), R.id.buttonearse, R.id.skabrview);
        // A horizontal stroke across the middle row.
        drag(a, 0.2f, 0.5f, 0.5f, 0.5f, 0.8f, 0.5f);
        assertEquals(0, Color.alpha(pixel(a, 0.5f, 0.5f)));
        // A pixel far below the stroke keeps its colour, so erasing stays near the path.
        assertEquals(Color.GREEN, pixel(a, 0.5f, 0.9f));
        assertEquals("1", a.undoCountText.getText().toString());

        a.findViewById(R.id.buttonrestoreview).performClick();
        // the restore preview: a thumbnail made from the opened image
        assertNotNull(a.previewView.getDrawable());
        ((SeekBar) a.findViewById(R.id.skabrview)).setProgress(150);
        // A shorter restore stroke from 0.4 to 0.6 brings back the centre, while 0.25, erased
        // earlier, stays clear; each stroke adds one undo step.
        drag(a, 0.4f, 0.5f, 0.6f, 0.5f);
        assertEquals(Color.GREEN, pixel(a, 0.5f, 0.5f));
        assertEquals(0, Color.alpha(pixel(a, 0.25f, 0.5f)));
        assertEquals("2", a.undoCountText.getText().toString());

        // Undo returns to the state after the erase and moves one step onto the redo count.
        clickUntil(a.undoButton, a.redoCountText, "1");
        assertEquals("1", a.undoCountText.getText().toString());
        assertEquals(0, Color.alpha(pixel(a, 0.5f, 0.5f)));
        // Redo puts the restore back; the undo button stays enabled because an undo step remains.
        clickUntil(a.redoButton, a.redoCountText, "0");
        assertEquals("2", a.undoCountText.getText().toString());
        assertEquals(Color.GREEN, pixel(a, 0.5f, 0.5f));
        assertTrue(a.undoButton.isEnabled());
    }

    @Test
    public void autoClearsTheTappedColourWithinTheThreshold() {
        // Auto clearing runs as an AsyncTask; the paused executor holds it until runAll().
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // near differs from rgb(200, 0, 0) only in green, by 40.
        int near = Color.rgb(200, 40, 0);
        Photokindlecuter5 a = cutter(twoColours(Color.rgb(200, 0, 0), near), R.id.buttoauot, R.id.sktxiew);
        // A tap in the left half, whose colour is the one to clear.
        drag(a, 0.25f, 0.5f, 0.25f, 0.5f);
        executor.runAll();
        ShadowLooper.idleMainLooper();
        // Both corners of the left half clear while the right half keeps near, so a difference of
        // 40 is outside the starting threshold.
        assertEquals(0, Color.alpha(pixel(a, 0.1f, 0.1f)));
        assertEquals(0, Color.alpha(pixel(a, 0.45f, 0.9f)));
        assertEquals(near, pixel(a, 0.55f, 0.5f));
        assertEquals("1", a.undoCountText.getText().toString());

        // Releasing the threshold bar at its top re-runs the same tap: it replaces the entry.
        SeekBar threshold = a.thresholdSeekBar;
        long t = SystemClock.uptimeMillis();
        // A touch at the bar's far right, 1 pixel down, sets it to its maximum; releasing it
        // re-runs the last tap with that threshold.
        float x = threshold.getWidth() - 1;
        threshold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        threshold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
        executor.runAll();
        ShadowLooper.idleMainLooper();
        // With the higher threshold the right half clears too, yet the count stays at 1 because
        // the step replaced the earlier one.
        assertEquals(0, Color.alpha(pixel(a, 0.55f, 0.5f)));
        assertEquals("1", a.undoCountText.getText().toString());

        // A tap on a cleared pixel clears nothing and adds no undo step.
        drag(a, 0.75f, 0.5f, 0.75f, 0.5f);
        executor.runAll();
        ShadowLooper.idleMainLooper();
        assertEquals("1", a.undoCountText.getText().toString());
    }

    @Test
    public void lassoCutKeepsInsideAndDiscardClearsInside() {
        Photokindlecuter5 a = cutter(twoColours(Color.GREEN, Color.GREEN), R.id.lassobuton, R.id.skabrvies);
        // A closed square from 0.2 to 0.8 that ends where it started.
        drag(a, 0.2f, 0.2f, 0.8f, 0.2f, 0.8f, 0.8f, 0.2f, 0.8f, 0.2f, 0.2f);
        // Closing the lasso shows the cut panel.
        assertEquals(View.VISIBLE, a.cutpanel.getVisibility());
        a.cutpanel.performClick();
        // Cut keeps the inside and clears the outside: 0.1 is cleared and the centre is kept.
        assertEquals(0, Color.alpha(pixel(a, 0.1f, 0.5f)));
        assertEquals(Color.GREEN, pixel(a, 0.5f, 0.5f));

        // An inner square from 0.4 to 0.6, discarded: only its inside clears; 0.3 stays, and what
        // the first cut cleared stays clear.
        drag(a, 0.4f, 0.4f, 0.6f, 0.4f, 0.6f, 0.6f, 0.4f, 0.6f, 0.4f, 0.4f);
        a.discardpanel.performClick();
        assertEquals(0, Color.alpha(pixel(a, 0.5f, 0.5f)));
        assertEquals(Color.GREEN, pixel(a, 0.3f, 0.3f));
        assertEquals(0, Color.alpha(pixel(a, 0.1f, 0.5f)));
        assertEquals("2", a.undoCountText.getText().toString());
    }

    @Test
    public void saveShowsResultAndUseReturnsToTheCaller() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "pick.png");
        FileOutputStream out = new FileOutputStream(source);
        // Unlike the other tests' images, so a cutter left on an earlier image shows up.
        twoColours(Color.GREEN, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ActivityController<Photokindlecuter10> entry = Robolectric.buildActivity(Photokindlecuter10.class);
        // The calling activity is set before setup so the entry activity already has it when it
        // starts.
        shadowOf(entry.get()).setCallingActivity(new ComponentName(entry.get(), Kindlenewclass32.class));
        entry.setup();
        // On setup the entry activity opens PhotoSelectionActivity for a result.
        ShadowActivity.IntentForResult toPicker = shadowOf(entry.get()).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, toPicker.intent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker receives the file as if from the gallery, and its own result is passed back
        // to the entry activity.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        shadowOf(entry.get()).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent toCutter = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(Photokindlecuter5.class.getName(), toCutter.getComponent().getClassName());
        // The entry activity opens the cutter and finishes itself.
        assertTrue(entry.get().isFinishing());

        Photokindlecuter5 a = Robolectric.buildActivity(Photokindlecuter5.class, toCutter).setup().get();
        ShadowLooper.idleMainLooper();
        // The save button opens the result screen Photokindlecuter6.
        a.findViewById(R.id.svaebuttons).performClick();
        Intent toResult = shadowOf(a).getNextStartedActivity();
        assertEquals(Photokindlecuter6.class.getName(), toResult.getComponent().getClassName());

        Photokindlecuter6 result = Robolectric.buildActivity(Photokindlecuter6.class, toResult).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.cutter_result_image)).getDrawable()).getBitmap();
        // The result screen shows the very bitmap object stored in
        // Photokindlecuter5.previewBitmap, and its halves keep the source's green and blue.
        assertSame(Photokindlecuter5.previewBitmap, shown);
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
        // Reset to 0 so the last assert proves that pressing use sets imageSource to 1.
        AppConstants.imageSource = 0;
        result.findViewById(R.id.cutter_result_use).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(Kindlenewclass32.class.getName(), back.getComponent().getClassName());
        // Use goes back to the home screen with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(1, AppConstants.imageSource);
    }
}
