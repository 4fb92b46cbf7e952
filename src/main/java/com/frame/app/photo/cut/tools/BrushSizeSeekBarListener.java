/*
 * Passes every progress value straight to setBrushSize; the start and stop of tracking do nothing.
 */
package com.frame.app.photo.cut.tools;

import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** The size bar sets the brush width (the cursor size in zoom mode). */
public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public CutCutActivity activity;

    public BrushSizeSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser isn't checked, so progress set in code also resizes the brush.
        activity.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
