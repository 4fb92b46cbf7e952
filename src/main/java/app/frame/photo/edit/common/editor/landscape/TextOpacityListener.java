package app.frame.photo.edit.common.editor.landscape;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Opacity bar of the text background: the chosen background colour with the bar's value (0..255)
 * as alpha. With no background (0) the bar does nothing.
 */
public class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final Phtokindlelandscapectiro activity;

    public TextOpacityListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.backgroundColor;
        if (color != 0) {
            activity.textPreview.setBackgroundColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
