/*
 * Robolectric tests that drive each frame editor activity through its user flows: opening it from
 * the home screen, switching frames and colour, cropping a gallery photo to the frame, placing,
 * selecting and deleting stickers and text, using saved cut images, saving, and the back key. The
 * parameterized runner makes one instance per row of editors(), and every test runs once on each
 * editor. Each test calls start() first, which fills the controller and activity fields that
 * click, tap, key, canvas and frame all read. Pixel checks render the editor's canvas view into a
 * new bitmap and compare it with frame drawables decoded by name.
 */
package com.aldevel.WildAnimal.Photo.Frame.newphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.ColorPickerTouches;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.arryitem.Main_acts_fontclass;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collection;

/** The frame editors, each test run on the landscape and the portrait editor. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FrameEditorTest {

    /**
     * The name pattern labels each run with its editor class. Each row's three values go to the
     * constructor in order: the activity class, the drawable name prefix of its frames, and the
     * home-screen button id that opens it.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        return Arrays.asList(new Object[][]{
                {Main_landscap.class, "kindlelandscap_", R.id.home_landscape_frame},
                {Main_portrait.class, "portaitrtkindle_", R.id.home_portrait_frame}});
    }

    /**
     * Colour the rendered canvas shows at a selected sticker's delete handle; tests compare exact
     * ARGB ints against it.
     */
    private static final int HANDLE = 0xFFE53935;
    private final Class<? extends Activity> editor;
    private final String framePrefix;
    private final int homeButton;
    /**
     * Kept after start() so a test can drive the lifecycle later, as the text test does with pause
     * and resume.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    public FrameEditorTest(Class<? extends Activity> editor, String framePrefix, int homeButton) {
        this.editor = editor;
        this.framePrefix = framePrefix;
        this.homeButton = homeButton;
    }

    @Test
    public void homeButtonOpensTheEditor() {
        // setup() runs create, start and resume, so the home screen's buttons exist before the
        // click.
        Kindlenewclass32 home = Robolectric.buildActivity(Kindlenewclass32.class).setup().get();
        home.findViewById(homeButton).performClick();
        // The started intent's component must be this run's editor class, so each home button is
        // checked against its own editor.
        assertEquals(editor.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thumbnailsChangeTheFrameAndTheColourPickerReplacesIt() {
        start();
        // From the start the canvas has the frame's shape.
        Bitmap first = canvas();
        // Aspect ratios must agree within 0.02; for example, a frame ratio of 1.667 passes against
        // a canvas ratio of 1.65.
        assertEquals((float) frame(1).getWidth() / frame(1).getHeight(), (float) first.getWidth() / first.getHeight(), 0.02f);
        click(R.id.imgviewbackgroun);
        for (int n = 1; n <= 10; n++) {
            // The ids background_small1 to background_small10 are looked up by name, so button n
            // pairs with frame(n) in the same loop pass.
            click(activity.getResources().getIdentifier("background_small" + n, "id", activity.getPackageName()));
            Bitmap frame = frame(n);
            Bitmap shown = canvas();
            // Frame column 0 is compared with canvas column 1, both at half height, so the chosen
            // frame must reach the canvas's left edge.
            assertEquals(frame.getPixel(0, frame.getHeight() / 2), shown.getPixel(1, shown.getHeight() / 2));
        }
        click(R.id.coloview);
        // The click on coloview opens the picker; pick chooses hue 210 there and returns the
        // colour it set.
        int color = ColorPickerTouches.pick(210);
        Bitmap shown = canvas();
        // The colour shows both at the edge and in the middle, so it replaces the whole frame
        // rather than filling only behind it.
        assertEquals(color, shown.getPixel(1, shown.getHeight() / 2));
        assertEquals(color, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void galleryPhotoIsCroppedToTheFrameRatioAndShown() throws Exception {
        // 500 x 500: a 100 pixel red border round a green middle. A 5:3 crop keeps the red
        // sides and drops the red top and bottom; a 3:5 crop does the opposite.
        Bitmap photo = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas painter = new Canvas(photo);
        painter.drawColor(Color.RED);
        // Clipping limits the second fill to the 300 x 300 middle, from 100 to 400 on each axis.
        painter.clipRect(100, 100, 400, 400);
        painter.drawColor(Color.GREEN);
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        write(photo, file, Bitmap.CompressFormat.PNG);
        start();
        click(R.id.glaleryptho);
        // The button must start an ACTION_PICK for a result; receiveResult then hands the file Uri
        // back as if a gallery had returned it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The editor answers by starting a crop for a result; the test runs UCropActivity on that
        // intent and passes its result code and intent back to the editor.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Idling lets the work the editor posts after the crop result finish before the canvas is
        // read.
        idle();
        // Frame 1's orientation picks the expected crop. Wide: 5:3 keeps rows 100 to 400 across
        // the full width, so the left edge is red and the top middle green. Tall: 3:5 keeps
        // columns 100 to 400, so the left edge is green and the top middle red.
        boolean wide = frame(1).getWidth() > frame(1).getHeight();
        Bitmap shown = canvas();
        // Pixels 2 in from the edge avoid blending at the border; assertNear allows for scaling.
        assertNear(wide ? Color.RED : Color.GREEN, shown.getPixel(2, shown.getHeight() / 2));
        assertNear(wide ? Color.GREEN : Color.RED, shown.getPixel(shown.getWidth() / 2, 2));
    }

    @Test
    public void stickerDialogPlacesSelectsDeselectsAndDeletes() {
        start();
        click(R.id.stiker_butons);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.shareextview);
        GridView grid = dialog.findViewById(R.id.grdiveiwos);
        assertEquals("Beard", title.getText().toString());
        // Adapter items are drawable resource ids, and the dialog opens on the beard category.
        assertEquals(R.drawable.beard_1, grid.getAdapter().getItem(0));
        dialog.findViewById(R.id.love_sticker).performClick();
        assertEquals(R.drawable.love_1, grid.getAdapter().getItem(0));
        dialog.findViewById(R.id.comic_sticker).performClick();
        // The title is only checked after idling, since the comic tab's text update is waited for
        // before the assert.
        idle();
        assertEquals("Comic", title.getText().toString());
        // Tapping the first cell's image places that sticker and must close the dialog.
        grid.getChildAt(0).findViewById(R.id.sticker_cell_image).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // famalyousd holds the placed stickers, one child per sticker.
        ViewGroup layer = activity.findViewById(R.id.famalyousd);
        assertEquals(1, layer.getChildCount());
        // The 48 pixel sticker is centred; its delete handle (radius 12) sits on its top left
        // corner. (x - 20, y - 20) is inside both, clear of anti-aliased edges.
        int x = layer.getWidth() / 2, y = layer.getHeight() / 2;
        assertEquals(0xFFFFEB3B, canvas().getPixel(x, y));
        assertEquals(HANDLE, canvas().getPixel(x - 20, y - 20));
        // A tap at (5, 5), away from the sticker, deselects it: the handle spot then shows the
        // sticker's own colour.
        tap(5, 5);
        assertEquals(0xFFFFEB3B, canvas().getPixel(x - 20, y - 20));
        // Tapping the sticker's centre selects it again, so the handle returns.
        tap(x, y);
        assertEquals(HANDLE, canvas().getPixel(x - 20, y - 20));
        // (x - 24, y - 24) is the top left corner of the centred 48 pixel sticker, where the
        // handle sits; tapping it removes the sticker.
        tap(x - 24, y - 24);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void textFromTheTextScreenIsPlacedOnResume() {
        start();
        // The text button starts the text screen with a plain startActivity; the test runs
        // Main_acts_fontclass on that intent.
        click(R.id.textitxtviews);
        Intent text = shadowOf(activity).getNextStartedActivity();
        Main_acts_fontclass screen = Robolectric.buildActivity(Main_acts_fontclass.class, text).setup().get();
        ((EditText) screen.findViewById(R.id.text_input)).setText("Hi");
        screen.findViewById(R.id.text_done).performClick();
        // The text is placed only when the editor resumes, so the test pauses and resumes it after
        // the text screen finishes.
        controller.pause().resume();
        idle();
        // Resuming must consume the pending-sticker flag, so a later resume places no second copy.
        assertFalse(GlobalAppData.hasPendingSticker);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.famalyousd)).getChildCount());
        Bitmap shown = canvas();
        boolean inked = false;
        // Any pure black pixel in the middle row counts as the drawn text.
        for (int x = 0; x < shown.getWidth(); x++) {
            inked |= shown.getPixel(x, shown.getHeight() / 2) == Color.BLACK;
        }
        assertTrue(inked);
    }

    @Test
    public void cutImagesAreListedUsedAndDeleted() throws Exception {
        // The editor lists cut images from DCIM/PhotoCutCreations; two identical 40 x 40 blue
        // files give the list two entries.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCutCreations");
        folder.mkdirs();
        Bitmap cut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.BLUE);
        write(cut, new File(folder, "1.png"), Bitmap.CompressFormat.PNG);
        write(cut, new File(folder, "2.png"), Bitmap.CompressFormat.PNG);
        start();
        // The positive button places the first image; the negative one deletes its file.
        chooseFirstCutImage(AlertDialog.BUTTON_POSITIVE);
        ViewGroup layer = activity.findViewById(R.id.famalyousd);
        assertEquals(1, layer.getChildCount());
        // A blue pixel at the layer's centre shows the image was placed centred.
        assertEquals(Color.BLUE, canvas().getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
        chooseFirstCutImage(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        // One of the two files is gone after the delete.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void saveWritesTheCanvasWithoutHandlesAndOpensTheResult() {
        // AsyncTask work then waits in this executor until runAll(), so the test decides when the
        // save runs.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        start();
        click(R.id.imgviewbackgroun);
        click(R.id.background_small2);
        click(R.id.stiker_butons);
        // A comic sticker: opaque to its corners, so the pixel under the delete handle is not
        // transparent (which the RGB-only compare would turn into a match for anything black).
        ShadowDialog.getLatestDialog().findViewById(R.id.comic_sticker).performClick();
        idle();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grdiveiwos)).getChildAt(0)
                .findViewById(R.id.sticker_cell_image).performClick();
        idle();
        // Deselect first, so the expected image is captured without a handle.
        tap(5, 5);
        Bitmap expected = canvas();
        int x = expected.getWidth() / 2, y = expected.getHeight() / 2;
        // Select again, so handles are on screen when the save starts and the saved file must
        // leave them out.
        tap(x, y);
        click(R.id.save_igmview);
        // runAll() does the background save; idling then runs the steps the task posts to the main
        // thread.
        executor.runAll();
        idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Kindlenewclass12.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getData().getPath());
        // The file must land directly in DCIM/PicEditorcollage.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PicEditorcollage"), saved.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(expected.getWidth(), written.getWidth());
        assertEquals(expected.getHeight(), written.getHeight());
        // Saved pixels are compared within 12 per colour channel, not exactly.
        assertNear(expected.getPixel(1, y), written.getPixel(1, y));
        assertNear(expected.getPixel(x, y), written.getPixel(x, y));
        // At the handle spot the deselected canvas shows the sticker colour, and the written file
        // must match it, proving the handle was not saved.
        assertEquals(0xFFFFEB3B, expected.getPixel(x - 20, y - 20));
        assertNear(expected.getPixel(x - 20, y - 20), written.getPixel(x - 20, y - 20));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoResult() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        start();
        click(R.id.imgviewbackgroun);
        click(R.id.background_small2);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // a file where the save folder should be: nothing can be written into it
        assertTrue(new File(dcim, "PicEditorcollage").createNewFile());
        click(R.id.save_igmview);
        executor.runAll();
        idle();
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesThePanelFirstThenReturnsHome() {
        start();
        click(R.id.imgviewbackgroun);
        // The first back only hides the panel opened by imgviewbackgroun and starts nothing.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.findViewById(R.id.linerviewones).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        key(KeyEvent.KEYCODE_BACK);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Kindlenewclass32.class.getName(), home.getComponent().getClassName());
        // The second back starts home with FLAG_ACTIVITY_CLEAR_TOP, starts nothing else and
        // finishes the editor.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private void start() {
        // After setup the activity also gets window focus, as on a device, before the tests read
        // views.
        controller = Robolectric.buildActivity(editor).setup().windowFocusChanged(true);
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so clicks and touches take effect before the
        // next assert.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger tap on the canvas at (x, y). */
    private void tap(float x, float y) {
        View canvas = activity.findViewById(R.id.farmluotus);
        // Down at time 0 and up at 10 ms at the same point make a tap, not a drag.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void key(int code) {
        // Both down and up are sent, so handlers on either action see the key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    /**
     * Opens the cut-image list, expects the two files each test writes, taps the first entry's
     * image, then presses the given button of the alert that tap opens.
     */
    private void chooseFirstCutImage(int button) {
        click(R.id.easre_imgviews);
        Dialog list = ShadowDialog.getLatestDialog();
        GridView grid = list.findViewById(R.id.geivieones);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.imgboderview).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        // The list must close whichever button was pressed.
        assertFalse(list.isShowing());
    }

    /** What the canvas (the area the editor saves) shows now. */
    private Bitmap canvas() {
        View canvas = activity.findViewById(R.id.farmluotus);
        // The view draws itself into an empty bitmap of its own size, giving exactly what the
        // screen shows.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap frame(int n) {
        // The drawable is found by name: with prefix "kindlelandscap_" and n = 3 it is
        // kindlelandscap_3.
        return BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier(framePrefix + n, "drawable", activity.getPackageName()));
    }

    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the file.
            bitmap.compress(format, 100, out);
        }
    }

    /** Colours equal within a small error. */
    private static void assertNear(int expected, int actual) {
        // Only the red, green and blue bytes are compared; alpha is not. For example, 0xFFFF0000
        // against 0xFFF40A00 differs by 11 and 10 and passes.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                    Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 12);
        }
    }
}
