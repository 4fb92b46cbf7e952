/*
 * Each tap hides the keyboard and builds a new text colour adapter for the colour grid. It then
 * shows that grid and hides the font grid and the background and outline layouts, so only one
 * panel is open at a time.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.frame.photo.editor.core.sticker.TextColorAdapter;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Text colour icon of the text dialog: hides the keyboard and shows the text colour grid.
 */
public class TextColorClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public TextColorClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phtokindlelandscapectiro.hideKeyboard(activity, activity.textPreview);
        // A fresh adapter replaces the one stored on the activity from the previous tap.
        activity.textColorAdapter = new TextColorAdapter(activity, activity);
        activity.colorGrid.setAdapter(activity.textColorAdapter);
        activity.colorGrid.setVisibility(View.VISIBLE);
        activity.fontGrid.setVisibility(View.GONE);
        activity.backColorLayout.setVisibility(View.GONE);
        activity.outlineColorLayout.setVisibility(View.GONE);
    }
}
