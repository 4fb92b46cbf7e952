/*
 * A tap hands the activity to its static switchToEraseMode; this listener keeps no state besides
 * the activity reference.
 */
package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** The Erase tab: the brush clears pixels. */
public class EraseClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public EraseClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CutCutActivity.switchToEraseMode(activity);
    }
}
