package app.frame.photo.edit.common.editor.landscape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.frame.photo.editor.core.sticker.DrawableSticker;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * OK icon of the text dialog: the text box, with its font, colours, background and shadow, is
 * drawn into a bitmap that goes onto the sticker view as a new sticker. Empty text adds nothing.
 * The dialog closes either way.
 */
public class TextDoneClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public TextDoneClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phtokindlelandscapectiro.hideKeyboard(activity, activity.textPreview);
        if (activity.textPreview.getText().toString().trim().length() > 0
                && activity.textPreview.getWidth() > 0 && activity.textPreview.getHeight() > 0) {
            // Without focus and cursor the capture shows the text alone.
            activity.textPreview.clearFocus();
            activity.textPreview.setCursorVisible(false);
            Bitmap bitmap = Bitmap.createBitmap(activity.textPreview.getWidth(), activity.textPreview.getHeight(), Bitmap.Config.ARGB_8888);
            activity.textPreview.draw(new Canvas(bitmap));
            activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
        }
        activity.textDialog.dismiss();
    }
}
