/*
 * Opens the text background panel: it hides the keyboard from the text editor, gives the
 * background colour grid a new adapter that replaces the one stored on the activity, and leaves
 * backColorLayout as the only visible panel of the text dialog.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.sticker.BackColorAdapter;

/**
 * Shows the text background panel: its colour grid and opacity bar.
 */
public class BackColorClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public BackColorClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldeeditor2.hideKeyboard(activity, activity.textEditor);
        activity.backColorAdapter = new BackColorAdapter(activity, activity);
        activity.backColorGrid.setAdapter(activity.backColorAdapter);
        TextPanels.showOnly(activity, activity.backColorLayout);
    }
}
