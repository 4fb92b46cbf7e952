package com.frame.app.photo.cut.tools;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * Shows the picked colour behind the image, where erased pixels let it through. Only the preview
 * changes; the cut-out keeps its transparency.
 */
public class ColorSelectedListener {

    public CutCutActivity activity;

    public ColorSelectedListener(CutCutActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        activity.transparentBg.setBackgroundColor(color);
    }
}
