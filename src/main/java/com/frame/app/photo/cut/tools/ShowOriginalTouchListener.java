package com.frame.app.photo.cut.tools;

import android.view.MotionEvent;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** While pressed, the image view shows the original photo instead of the work. */
public class ShowOriginalTouchListener implements View.OnTouchListener {

    public CutCutActivity a;

    public ShowOriginalTouchListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            a.imageView.setImageBitmap(a.originalBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            a.imageView.setImageBitmap(a.bitmap);
        }
        return true;
    }
}
