/*
 * Switches the cutter into its texture mode: it hides the recycler panel, sets the mode on the
 * activity and its brush view, resets the brush size, calls restoreMaskPixels and shows the
 * show-original button.
 */
package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Restore tab: erased pixels show faintly as markers and the brush paints the original back.
 */
public class RestoreClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public RestoreClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.mode = activity.textureMode;
        activity.brushView.setMODE(activity.mode);
        activity.sizeLabel.setText("Brush size");
        // The size comes from the stored brushSize rather than the bar, and the bar is then moved
        // to match it.
        activity.setBrushSize(activity.brushSize);
        activity.brushSizeSeekBar.setProgress(activity.brushSize);
        activity.restoreMaskPixels();
        activity.showOriginalButton.setVisibility(View.VISIBLE);
    }
}
