package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * The text dialog shows one tool panel at a time below the text.
 */
public class TextPanels {

    /** Shows panel (null for none) and hides the other panels of the text dialog. */
    public static void showOnly(Photokinldeeditor2 activity, View panel) {
        View[] panels = {activity.fontGrid, activity.colorGrid, activity.backColorLayout, activity.outlineColorLayout};
        for (View each : panels) {
            each.setVisibility(each == panel ? View.VISIBLE : View.GONE);
        }
    }
}
