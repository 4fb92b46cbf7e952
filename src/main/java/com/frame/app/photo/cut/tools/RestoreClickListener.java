package com.frame.app.photo.cut.tools;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * The Restore tab: erased pixels show faintly as markers and the brush paints the original back.
 */
public class RestoreClickListener implements View.OnClickListener {

    public CutCutActivity a;

    public RestoreClickListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.recyclerContainer.setVisibility(View.GONE);
        a.mode = a.textureMode;
        a.brushView.setMODE(a.mode);
        a.sizeLabel.setText("Brush size");
        a.setBrushSize(a.brushSize);
        a.brushSizeSeekBar.setProgress(a.brushSize);
        a.restoreMaskPixels();
        a.showOriginalButton.setVisibility(View.VISIBLE);
    }
}
