/*
 * Copies the offset bar's value into the cutter activity's topOffset and redraws the brush cursor;
 * the touch-tracking callbacks do nothing.
 */
package com.frame.app.photo.cut.tools;

import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** The offset bar sets how far above the finger the brush edits, in pixels. */
public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public CutCutActivity activity;

    public OffsetSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.topOffset = progress;
        // Reuses the brush view's current centre, so the cursor is redrawn at the same finger
        // position with the new offset, before the next touch.
        activity.updateBrushCursor(activity.brushView.centerX, activity.brushView.centerY);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
