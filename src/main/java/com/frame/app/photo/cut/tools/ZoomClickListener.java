package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Zoom tab: the brush draws nothing, two fingers zoom and pan. Restore markers left from the
 * Restore tab are cleared.
 */
public class ZoomClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public ZoomClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.mode = activity.zoomMode;
        activity.brushView.setMODE(activity.mode);
        activity.setBrushSize(activity.brushSizeSeekBar.getProgress());
        activity.clearMaskPixels();
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}
