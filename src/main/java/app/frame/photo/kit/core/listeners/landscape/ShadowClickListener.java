/*
 * Opens the text shadow panel. It hides the keyboard, gives the shadow colour grid a fresh adapter
 * that replaces the one stored on the activity, and shows outlineColorLayout, the layout this
 * listener treats as the shadow panel, as the only visible panel.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.sticker.ShadowColorAdapter;

/**
 * Shows the text shadow panel: its colour grid and opacity bar.
 */
public class ShadowClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public ShadowClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldeeditor2.hideKeyboard(activity, activity.textEditor);
        activity.shadowColorAdapter = new ShadowColorAdapter(activity, activity);
        activity.shadowColorGrid.setAdapter(activity.shadowColorAdapter);
        TextPanels.showOnly(activity, activity.outlineColorLayout);
    }
}
