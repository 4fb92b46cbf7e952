/*
 * Runs the collage screens end to end under Robolectric, from the home button through chooser and
 * list to the editor, then its cells, layouts, textures, drawing, text and sticker dialogs, photo
 * options and saving. AsyncTask work is queued on a paused executor, so each test chooses when
 * background work runs and when its results reach the UI thread. Input photos are generated PNGs
 * of known colours, and most checks read a bitmap drawn from photoView at template points mapped
 * through toScreenPoint.
 */
package com.aldevel.WildAnimal.Photo.Frame.collagemixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.ColorPickerTouches;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass12;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass28;
import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.frame.photo.editor.core.collage.CellLayoutProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The collage screens, driven through the chooser, the list and the editor's own views. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Fully opaque ARGB values, because getPixel returns alpha too and is compared with plain
     * equality.
     */
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF;
    /**
     * Holds submitted tasks without running them until runAll is called; the executor is created
     * anew for each test instance.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUp() {
        // Routes AsyncTask work through the paused executor before any activity starts, so no
        // background task runs on its own.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @Test
    public void chooserListAndEditorShowTheTemplateWithAddIcons() {
        Kindlenewclass32 home = Robolectric.buildActivity(Kindlenewclass32.class).setup().get();
        home.findViewById(R.id.home_collage).performClick();
        Intent chooserIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Photokinldecollage23.class.getName(), chooserIntent.getComponent().getClassName());
        Photokinldecollage23 chooser = Robolectric.buildActivity(Photokinldecollage23.class, chooserIntent).setup().get();
        chooser.findViewById(R.id.text_collage3).performClick();
        Intent listIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Photokinldecollage29.class.getName(), listIntent.getComponent().getClassName());
        Photokinldecollage29 list = Robolectric.buildActivity(Photokinldecollage29.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.grdflcs);
        // Lets the ListView lay out its rows; before that getChildAt(2) has no row to click.
        ShadowLooper.idleMainLooper();
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent editorIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(Photokinldecollage32.class.getName(), editorIntent.getComponent().getClassName());
        // The third row must start the editor with the third entry of CellLayoutProvider.layouts
        // as its "COLLAGE" extra.
        assertEquals(CellLayoutProvider.layouts[2], editorIntent.getIntExtra("COLLAGE", 0));

        Photokinldecollage32 editor = Robolectric.buildActivity(Photokinldecollage32.class, editorIntent).setup().get();
        ShadowLooper.idleMainLooper();
        Bitmap shown = render(editor);
        // This template has four cells, and every centre, mapped to screen pixels, must show the
        // add icon's white plus.
        assertEquals(4, editor.photoView.cells.size());
        for (int i = 0; i < 4; i++) {
            // the add icon: a green disc with a white plus in the middle of each cell
            assertEquals(Color.WHITE, pixel(editor, shown, editor.cellLayouts.getCenters(editor.collageId)[i]));
        }
    }

    @Test
    public void addedPhotoFillsItsCellClippedAndSaveWaitsForEveryCell() throws Exception {
        // Saving with no photo must be refused with a toast before anything is tapped.
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[1]);
        editor.findViewById(R.id.btnforsaves).performClick();
        assertEquals("Please Add Photo First...!!!", ShadowToast.getTextOfLatestToast());
        // A tap at the first cell's centre opens the photo picker; its result is handed back with
        // the generated file's path.
        tap(editor.photoView, editor.photoView.cells.get(0).x, editor.photoView.cells.get(0).y);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo("red", RED, RED)));
        executor.runAll();
        // the view draws from its items and cells: the import changes them on the UI thread only
        assertTrue(editor.photoView.items.isEmpty());
        assertFalse(editor.photoView.cells.get(0).filled);
        // Only after the main looper idles does the imported photo reach items and fill the first
        // cell.
        runTasks();

        Bitmap shown = render(editor);
        // The point (60, 60) lies inside the first cell, so it shows the red photo.
        assertEquals(RED, pixel(editor, shown, new float[]{60, 60}));
        // inside the photo's square but past the cell's diagonal: the empty second cell
        assertNotEquals(RED, pixel(editor, shown, new float[]{200, 200}));
        // With only the first of this template's cells filled, a second save must still refuse.
        editor.findViewById(R.id.btnforsaves).performClick();
        runTasks();
        // A second toast: the first one would still be the latest if this click showed none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Add Photo First...!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.photoView.cells.get(0).filled);
    }

    @Test
    public void aLayoutThumbnailSwitchesTemplateAndMovesThePhotos() throws Exception {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        addPhoto(editor, 0, photo("red", RED, RED));
        addPhoto(editor, 1, photo("blue", BLUE, BLUE));
        // This button shows the layout panel, and choosing a thumbnail must hide it again.
        editor.findViewById(R.id.chngerimgs).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.incled_f).getVisibility());
        ((ViewGroup) editor.findViewById(R.id.linfrmdids)).getChildAt(2).performClick();

        // The third thumbnail switches to layouts[2]; the two photos stay in cells 0 and 1, and
        // the new cells 2 and 3 show the white plus of the add icon.
        assertEquals(CellLayoutProvider.layouts[2], editor.photoView.collageId);
        assertEquals(View.GONE, editor.findViewById(R.id.incled_f).getVisibility());
        Bitmap shown = render(editor);
        float[][] centers = editor.cellLayouts.getCenters(editor.collageId);
        assertEquals(RED, pixel(editor, shown, centers[0]));
        assertEquals(BLUE, pixel(editor, shown, centers[1]));
        assertEquals(Color.WHITE, pixel(editor, shown, centers[2]));
        assertEquals(Color.WHITE, pixel(editor, shown, centers[3]));
    }

    @Test
    public void textureButtonsRetextureTheFrame() {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        // Opens the texture row; each of its first two buttons gives the frame its own colour.
        editor.findViewById(R.id.txtuersbybacjk).performClick();
        ViewGroup textures = editor.findViewById(R.id.linttxterids);
        textures.getChildAt(0).performClick();
        // Template point (3, 3) sits in the frame border, so it shows the texture colour rather
        // than a cell.
        assertEquals(0xFFC62828, pixel(editor, render(editor), new float[]{3, 3}));
        textures.getChildAt(1).performClick();
        assertEquals(0xFF1565C0, pixel(editor, render(editor), new float[]{3, 3}));
    }

    @Test
    public void drawingWithBrushSizeColourUndoAndRedo() {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        // Drawing mode, then the brush-size panel, where progress 30 sets the stroke width used
        // below.
        editor.findViewById(R.id.filters).performClick();
        editor.findViewById(R.id.imgbrsshviwsizes).performClick();
        ((SeekBar) editor.findViewById(R.id.sekbrforbrhshizs)).setProgress(30);
        editor.findViewById(R.id.imviwcolbtns).performClick();
        // Hue 120 at full saturation and brightness; the returned value is the colour the picker
        // displayed, which the stroke must match exactly.
        int green = ColorPickerTouches.pick(120);

        long now = SystemClock.uptimeMillis();
        // These points go straight to photoView in view pixels, not through toScreenPoint: a
        // horizontal stroke along y = 200 from x 40 to 280.
        editor.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 200, 0));
        editor.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 200, 0));
        editor.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 280, 200, 0));
        // The stroke must reach 12 px below its line but not 20, which bounds the width that
        // progress 30 gives.
        assertEquals(green, render(editor).getPixel(150, 212));
        assertNotEquals(green, render(editor).getPixel(150, 220));
        // Undo removes the stroke from the line itself, and redo brings it back.
        editor.findViewById(R.id.clinundos).performClick();
        assertNotEquals(green, render(editor).getPixel(150, 200));
        editor.findViewById(R.id.redclicks).performClick();
        assertEquals(green, render(editor).getPixel(150, 200));
    }

    @Test
    public void textDialogOkAddsTheStyledTextAsASticker() {
        Robolectric.buildActivity(Kindlenewclass32.class).setup();
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        editor.findViewById(R.id.editfonte).performClick();
        // The text goes straight into the dialog's editor; each idle below lets the colour and
        // style grids lay out before a child is clicked.
        editor.textEditor.setText("Hello");
        editor.editorDialog.findViewById(R.id.txtcolor).performClick();
        ShadowLooper.idleMainLooper();
        GridView colours = editor.editorDialog.findViewById(R.id.gridcoloes);
        colours.getChildAt(3).performClick();
        editor.editorDialog.findViewById(R.id.txtstyles).performClick();
        ShadowLooper.idleMainLooper();
        ((GridView) editor.editorDialog.findViewById(R.id.gridvietxts)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        editor.editorDialog.findViewById(R.id.okaycolors).performClick();

        // OK must close the dialog and add exactly one sticker.
        assertTrue(!editor.editorDialog.isShowing());
        assertEquals(1, editor.stickerView.getStickerCount());
        ShadowLooper.idleMainLooper();
        Bitmap shown = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(shown));
        // More than 20 pixels of exactly this colour must appear, which ties the fourth colour
        // cell to this value; anti-aliased edge pixels differ and are not counted.
        assertTrue(count(shown, 0xFFE53935) > 20);
    }

    @Test
    public void stickerTabsFillTheGridAndATapAddsTheSticker() {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        editor.findViewById(R.id.stcikers).performClick();
        // The second tab must load its grid with sticker_2_1 first; a tap adds that sticker and
        // closes the dialog.
        editor.stickerDialog.findViewById(R.id.stikbutons2).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = editor.stickerDialog.findViewById(R.id.stikergridview);
        assertEquals(R.drawable.sticker_2_1, grid.getAdapter().getItem(0));
        grid.getChildAt(0).performClick();
        assertEquals(1, editor.stickerView.getStickerCount());
        assertTrue(!editor.stickerDialog.isShowing());
    }

    @Test
    public void photoOptionsFlipEditAndChangeTheTappedPhoto() throws Exception {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        addPhoto(editor, 0, photo("redgreen", RED, GREEN));
        // Probe points in template pixels inside the first cell, around the centre (78, 150): two
        // left and right of it, two above and below.
        float[] left = {40, 150}, right = {116, 150}, top = {78, 110}, bottom = {78, 190};
        assertEquals(RED, pixel(editor, render(editor), left));

        // Flip mirrors the photo horizontally, so the red left half and green right half swap
        // sides.
        options(editor).findViewById(R.id.photo_flip).performClick();
        runTasks();
        Bitmap shown = render(editor);
        assertEquals(GREEN, pixel(editor, shown, left));
        assertEquals(RED, pixel(editor, shown, right));

        options(editor).findViewById(R.id.photo_edit).performClick();
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Kindlenewclass28.class.getName(), edit.getComponent().getClassName());
        // The edit screen is built from the editor's own intent, and its result intent is fed back
        // as the editor's activity result.
        Kindlenewclass28 editScreen = Robolectric.buildActivity(Kindlenewclass28.class, edit).setup().get();
        editScreen.findViewById(R.id.photo_edit_image).performClick();
        editScreen.findViewById(R.id.photo_edit_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editScreen).getResultCode());
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, shadowOf(editScreen).getResultIntent());
        runTasks();
        shown = render(editor);
        // turned a quarter clockwise: the left (green) half is now on top
        assertEquals(GREEN, pixel(editor, shown, top));
        assertEquals(RED, pixel(editor, shown, bottom));

        // Change opens the picker again, and its result must replace the first cell's photo.
        options(editor).findViewById(R.id.photo_change).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectionActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo("blue", BLUE, BLUE)));
        // The item is captured before the background work runs, so assertSame can show the list is
        // untouched until the looper idles.
        Object before = editor.photoView.items.get(0);
        executor.runAll();
        // the new photo replaces the old one on the UI thread, which draws the items
        assertSame(before, editor.photoView.items.get(0));
        runTasks();
        // The cell centre now shows the new blue photo.
        assertEquals(BLUE, pixel(editor, render(editor), new float[]{78, 150}));
    }

    @Test
    public void saveWritesTheCollageUnderItsOwnNameAndShowsTheResult() throws Exception {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        addPhoto(editor, 0, photo("red", RED, RED));
        addPhoto(editor, 1, photo("blue", BLUE, BLUE));
        editor.findViewById(R.id.btnforsaves).performClick();
        // Saving needs both of this template's cells filled; runTasks lets the write finish and
        // the result screen start.
        runTasks();

        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(Kindlenewclass12.class.getName(), result.getComponent().getClassName());
        // The result screen gets the saved file through the intent's data path.
        File saved = new File(result.getData().getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PicEditorcollage"),
                saved.getParentFile());
        // The file name is digits only, plus the PNG extension.
        assertTrue(saved.getName().matches("\\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // Read straight from the file without toScreenPoint, so the saved image holds the two
        // cells at their template positions, red around x 78 and blue around x 222.
        assertEquals(RED, image.getPixel(78, 150));
        assertEquals(BLUE, image.getPixel(222, 150));
        Kindlenewclass12 screen = Robolectric.buildActivity(Kindlenewclass12.class, result).setup().get();
        // The result screen must load the saved image into its ImageView.
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.result_image)).getDrawable());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoResult() throws Exception {
        Photokinldecollage32 editor = editor(CellLayoutProvider.layouts[0]);
        addPhoto(editor, 0, photo("red", RED, RED));
        addPhoto(editor, 1, photo("blue", BLUE, BLUE));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // a file where the collage folder should be: nothing can be written into it
        assertTrue(new File(dcim, "PicEditorcollage").createNewFile());
        // Clears the started-activity queue so that assertNull only sees a screen started by the
        // save click.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.btnforsaves).performClick();
        runTasks();

        // A failed write must toast this text and start no result screen.
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    // ---- helpers

    /** Taps the photo in the first cell and returns the options dialog. */
    private static Dialog options(Photokinldecollage32 editor) {
        tap(editor.photoView, editor.photoView.cells.get(0).x, editor.photoView.cells.get(0).y);
        // The latest dialog is the one the tap showed; if the tap opened none, an older dialog
        // would be returned.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Counts exact matches over every pixel, column by column.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private Photokinldecollage32 editor(int template) {
        // The template id goes under the same "COLLAGE" key that the list screen sets.
        Intent intent = new Intent().putExtra("PHOTO_TYPE", 20).putExtra("COLLAGE", template);
        Photokinldecollage32 editor = Robolectric.buildActivity(Photokinldecollage32.class, intent).setup().get();
        // Idles the looper, then draws once and discards the bitmap, so the editor has been laid
        // out and drawn before the test acts on it.
        ShadowLooper.idleMainLooper();
        render(editor);
        return editor;
    }

    /** A 100 x 200 photo, left half one colour, right half another. */
    private static String photo(String name, int left, int right) throws Exception {
        // A 100 x 200 bitmap whose columns 0 to 49 take the left colour and columns 50 to 99 the
        // right one.
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, x < 50 ? left : right);
            }
        }
        // Written to the external storage root under the given name, so photos with the same name
        // overwrite each other.
        File file = new File(Environment.getExternalStorageDirectory(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void tap(View view, float x, float y) {
        // DOWN and UP at one point, 50 ms apart and sharing a down time, so the view sees a tap
        // with no movement.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the add icon of the cell, then hands the picker's result back. */
    private void addPhoto(Photokinldecollage32 editor, int cell, String path) {
        tap(editor.photoView, editor.photoView.cells.get(cell).x, editor.photoView.cells.get(cell).y);
        // The picker must be PhotoSelectionActivity; its result carries the path under "imgUrl",
        // as the editor expects.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectionActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", path));
        runTasks();
    }

    /**
     * A finished background task may post to the main looper, and that may queue another task, so
     * the loop repeats until nothing is queued; do-while runs at least one round even when the
     * queue starts empty.
     */
    private void runTasks() {
        do {
            executor.runAll();
            ShadowLooper.idleMainLooper();
        } while (executor.hasQueuedTasks());
    }

    private static Bitmap render(Photokinldecollage32 editor) {
        View view = editor.photoView;
        // The view must be laid out already, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The shown pixel at a point given in template pixels. */
    private static int pixel(Photokinldecollage32 editor, Bitmap shown, float[] at) {
        // Maps the template point to view pixels with the editor's screen size; the int casts
        // truncate, so 60.9 reads pixel 60.
        PointF point = editor.photoView.toScreenPoint(editor.screenSize, at[0], at[1]);
        return shown.getPixel((int) point.x, (int) point.y);
    }
}
