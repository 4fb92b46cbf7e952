/*
 * Opens the font panel of the text dialog. The keyboard is hidden, a new font adapter over the
 * activity's fontPaths is set on the font grid and stored on the activity, and the grid becomes
 * the only visible panel.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.sticker.FontAdapter;

/**
 * Shows the font grid in place of the keyboard.
 */
public class StyleClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public StyleClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldeeditor2.hideKeyboard(activity, activity.textEditor);
        activity.fontAdapter = new FontAdapter(activity, activity.fontPaths, activity);
        activity.fontGrid.setAdapter(activity.fontAdapter);
        TextPanels.showOnly(activity, activity.fontGrid);
    }
}
