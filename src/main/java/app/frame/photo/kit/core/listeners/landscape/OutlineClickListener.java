/*
 * Cycles the text editor's horizontal alignment one step on each tap.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.Gravity;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Aligns the lines of the text in turn: centre, left, right.
 */
public class OutlineClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public OutlineClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the horizontal bits are compared: centre becomes LEFT, LEFT becomes RIGHT, and
        // RIGHT or any other value goes back to centre.
        int horizontal = activity.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        int next = horizontal == Gravity.CENTER_HORIZONTAL ? Gravity.LEFT
                : horizontal == Gravity.LEFT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        // The vertical gravity is reset to centre every time, which drops any other vertical
        // setting.
        activity.textEditor.setGravity(next | Gravity.CENTER_VERTICAL);
    }
}
