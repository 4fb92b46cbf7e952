/*
 * Swaps the image view between the original photo and the working bitmap for as long as a press
 * lasts. Neither bitmap is changed.
 */
package com.frame.app.photo.cut.tools;

import android.view.MotionEvent;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** While pressed, the image view shows the original photo instead of the work. */
public class ShowOriginalTouchListener implements View.OnTouchListener {

    public CutCutActivity activity;

    public ShowOriginalTouchListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.imageView.setImageBitmap(activity.originalBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled like UP, so a gesture taken over by a parent view still puts the
            // working bitmap back. Returning true for DOWN is what makes those later events
            // arrive.
            activity.imageView.setImageBitmap(activity.bitmap);
        }
        return true;
    }
}
