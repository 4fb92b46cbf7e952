package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** The Apply tab: hands the cut-out back to the caller. */
public class SaveTabClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public SaveTabClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ApplyCutTask().execute();
    }
}
