/*
 * Reacts to a tap on the fonts icon by closing the soft keyboard over the text preview, giving the
 * font grid a fresh adapter over the activity's fonts, and making the font grid the only visible
 * panel.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.frame.photo.editor.core.sticker.FontAdapter;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Fonts icon of the text dialog: hides the keyboard and shows the font grid.
 */
public class TextStyleClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public TextStyleClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phtokindlelandscapectiro.hideKeyboard(activity, activity.textPreview);
        activity.fontAdapter = new FontAdapter(activity, activity.fonts, activity);
        activity.fontGrid.setAdapter(activity.fontAdapter);
        activity.fontGrid.setVisibility(View.VISIBLE);
        // The colour grid and both colour layouts are hidden by hand, so any panel added to this
        // dialog later has to be hidden here too.
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorLayout.setVisibility(View.GONE);
        activity.outlineColorLayout.setVisibility(View.GONE);
    }
}
