package app.frame.photo.edit.common.editor.landscape;

import android.view.Gravity;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Line icon of the text dialog: moves the text's alignment on, centre to left to right and back
 * to centre.
 */
public class TextLineClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public TextLineClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int horizontal = activity.textPreview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            activity.textPreview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (horizontal == Gravity.LEFT) {
            activity.textPreview.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            activity.textPreview.setGravity(Gravity.CENTER);
        }
    }
}
