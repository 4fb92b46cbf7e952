package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Background tab: opens or closes the colour row. The brush is hidden; restore markers are
 * cleared so the colour shows through every erased pixel.
 */
public class BackgroundClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public BackgroundClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = activity.recyclerContainer.getVisibility() == View.VISIBLE;
        activity.recyclerContainer.setVisibility(open ? View.GONE : View.VISIBLE);
        activity.clearMaskPixels();
        activity.mode = activity.backgroundMode;
        activity.brushView.setMODE(0);
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}
