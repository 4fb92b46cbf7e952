/*
 * Turns the text dialog's content into a sticker: non-blank text is drawn into a bitmap the size
 * of the editor view and added to the sticker view. In every case the keyboard is hidden and the
 * dialog closed.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.sticker.DrawableSticker;
import com.aldevel.WildAnimal.Photo.Frame.stickerlibs.Photokindlesticer12;

/**
 * Done in the text dialog: the typed text, as it looks with its font, colours and shadow,
 * becomes a sticker on the editor. Empty text just closes the dialog.
 */
public class ColorOkClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public ColorOkClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokindlesticer12 text = activity.textEditor;
        Photokinldeeditor2.hideKeyboard(activity, text);
        // trim drops leading and trailing spaces and line breaks, so text made only of those
        // counts as empty and adds no sticker.
        if (text.getText().toString().trim().length() > 0) {
            // Clearing focus and hiding the cursor before drawing keeps the caret out of the
            // captured bitmap.
            text.clearFocus();
            text.setCursorVisible(false);
            // A view not yet laid out has zero size, and createBitmap throws for a zero width or
            // height, so it is first measured and laid out at its natural size.
            if (text.getWidth() == 0 || text.getHeight() == 0) {
                text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
            text.draw(new Canvas(bitmap));
            activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
        }
        activity.textDialog.dismiss();
    }
}
