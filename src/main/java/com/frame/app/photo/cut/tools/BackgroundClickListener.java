package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Background tab: opens or closes the colour row. The brush is hidden; restore markers are
 * cleared so the colour shows through every erased pixel.
 */
public class BackgroundClickListener implements View.OnClickListener {

    public CutCutActivity a;

    public BackgroundClickListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        boolean open = a.recyclerContainer.getVisibility() == View.VISIBLE;
        a.recyclerContainer.setVisibility(open ? View.GONE : View.VISIBLE);
        a.clearMaskPixels();
        a.mode = a.backgroundMode;
        a.brushView.setMODE(0);
        a.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}
