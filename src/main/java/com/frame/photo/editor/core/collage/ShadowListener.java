/*
 * Redraws the text field's shadow in the activity's chosen shadow colour, using the bar's progress
 * as its alpha.
 */
package com.frame.photo.editor.core.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The text shadow's opacity: the chosen shadow colour with the bar's alpha. */
public class ShadowListener implements SeekBar.OnSeekBarChangeListener {

    private final Photokinldecollage32 activity;

    public ShadowListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.shadowColor;
        // The tiny radius gives a hard-edged shadow 3 px left of and 3 px below the text. Progress
        // 0 makes it invisible, and the bar must stay within 0 to 255.
        activity.textEditor.setShadowLayer(0.01f, -3, 3, Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
