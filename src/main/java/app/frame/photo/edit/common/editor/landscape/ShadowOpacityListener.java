package app.frame.photo.edit.common.editor.landscape;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Opacity bar of the text shadow: the chosen shadow colour with the bar's value (0..255) as
 * alpha. With no shadow (0) the bar does nothing.
 */
public class ShadowOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final Phtokindlelandscapectiro activity;

    public ShadowOpacityListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.shadowColor;
        if (color != 0) {
            activity.textPreview.setShadowLayer(.01f, -3, 3, Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
