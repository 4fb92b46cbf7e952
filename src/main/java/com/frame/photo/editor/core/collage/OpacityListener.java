/*
 * Recolours the text field's background with the activity's chosen background colour, using the
 * bar's progress as alpha, so dragging fades the background live.
 */
package com.frame.photo.editor.core.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The text background's opacity: the chosen background colour with the bar's alpha. */
public class OpacityListener implements SeekBar.OnSeekBarChangeListener {

    private final Photokinldecollage32 activity;

    public OpacityListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textBgColor;
        // Only the RGB of textBgColor is kept and progress replaces its alpha, so progress must
        // stay within 0 to 255. For example, 128 with red gives a half-transparent red.
        activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
