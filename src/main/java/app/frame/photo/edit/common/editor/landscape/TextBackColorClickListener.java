/*
 * Each tap hides the keyboard and builds a new background colour adapter for the background grid.
 * It then shows the background layout and hides the font grid, text colour grid and outline
 * layout, so only the background panel stays open.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.frame.photo.editor.core.sticker.BackColorAdapter;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Background icon of the text dialog: hides the keyboard and shows the text background colours
 * with their opacity bar.
 */
public class TextBackColorClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public TextBackColorClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phtokindlelandscapectiro.hideKeyboard(activity, activity.textPreview);
        // A fresh adapter replaces the one stored on the activity from the previous tap.
        activity.backColorAdapter = new BackColorAdapter(activity, activity);
        activity.backColorGrid.setAdapter(activity.backColorAdapter);
        activity.backColorLayout.setVisibility(View.VISIBLE);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.outlineColorLayout.setVisibility(View.GONE);
    }
}
