/*
 * Applies the bar's progress as the alpha of the text editor's shadow. The shadow is redrawn with
 * a near-zero blur and an offset of three pixels to the left and three down.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.graphics.Color;
import android.widget.SeekBar;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Sets the alpha (0..255) of the text shadow; no shadow stays none.
 */
public class TextShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Photokinldeeditor2 activity;

    public TextShadowSeekBarListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.shadowColor;
        // A shadow colour of 0 leaves the shadow alone. Any other colour keeps its red, green and
        // blue, so progress 0 makes the shadow fully transparent.
        if (color != 0) {
            activity.textEditor.setShadowLayer(0.01f, -3, 3, Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
