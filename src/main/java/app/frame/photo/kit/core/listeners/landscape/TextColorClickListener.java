/*
 * Opens the text colour panel. The keyboard is hidden, a new text colour adapter is set on the
 * colour grid and stored on the activity, and that grid becomes the only visible panel of the text
 * dialog.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.sticker.TextColorAdapter;

/**
 * Shows the text colour grid in place of the keyboard.
 */
public class TextColorClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public TextColorClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldeeditor2.hideKeyboard(activity, activity.textEditor);
        activity.textColorAdapter = new TextColorAdapter(activity, activity);
        activity.colorGrid.setAdapter(activity.textColorAdapter);
        TextPanels.showOnly(activity, activity.colorGrid);
    }
}
