/*
 * Keeps the keyboard and the tool panels apart. When the text gains focus, every panel is hidden;
 * when it loses focus, the keyboard is closed for the view that lost it.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Typing hides the tool panels; leaving the text closes the keyboard.
 */
public class TextColorFocusListener implements View.OnFocusChangeListener {
    public final Photokinldeeditor2 activity;

    public TextColorFocusListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TextPanels.showOnly(activity, null);
        } else {
            Photokinldeeditor2.hideKeyboard(activity, v);
        }
    }
}
