/*
 * Each click cycles the text field's horizontal alignment through left, centre and right, then
 * back to left, while keeping the text vertically centred.
 */
package com.frame.photo.editor.core.collage;

import android.view.Gravity;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The alignment icon: the text goes left, centre, right, then left again. */
public class LineListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public LineListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Masking removes the vertical bits and keeps only the horizontal gravity. Any value other
        // than LEFT or CENTER_HORIZONTAL goes to the else branch: RIGHT (5) or no horizontal
        // gravity (0) both become LEFT.
        int horizontal = activity.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        int next;
        if (horizontal == Gravity.LEFT) {
            next = Gravity.CENTER_HORIZONTAL;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            next = Gravity.RIGHT;
        } else {
            next = Gravity.LEFT;
        }
        activity.textEditor.setGravity(next | Gravity.CENTER_VERTICAL);
    }
}
