/*
 * Applies the bar's progress as the alpha of the text editor's background, keeping the red, green
 * and blue of activity.textBackColor and discarding that colour's own alpha.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Sets the alpha (0..255) of the text background; no background stays none.
 */
public class TextOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Photokinldeeditor2 activity;

    public TextOpacitySeekBarListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textBackColor;
        // A stored colour of 0 means no background was picked, so the bar does nothing. With
        // colour 0xFF2040C0 and progress 128, the background becomes 0x802040C0.
        if (color != 0) {
            activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
