package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** The Save button: writes the cut-out as a PNG into DCIM/PhotoCutCreations. */
public class SaveButtonClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public SaveButtonClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SaveImageTask().execute();
    }
}
