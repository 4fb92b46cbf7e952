package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Zoom tab: the brush draws nothing, two fingers zoom and pan. Restore markers left from the
 * Restore tab are cleared.
 */
public class ZoomClickListener implements View.OnClickListener {

    public CutCutActivity a;

    public ZoomClickListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.recyclerContainer.setVisibility(View.GONE);
        a.mode = a.zoomMode;
        a.brushView.setMODE(a.mode);
        a.setBrushSize(a.brushSizeSeekBar.getProgress());
        a.clearMaskPixels();
        a.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}
