/*
 * Each tap hides the keyboard and builds a new shadow colour adapter for the shadow grid. It then
 * shows the outline layout and hides the font, text colour and background panels, so only the
 * shadow panel remains open.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.frame.photo.editor.core.sticker.ShadowColorAdapter;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Shadow icon of the text dialog: hides the keyboard and shows the shadow colours with their
 * opacity bar.
 */
public class ShadowColorClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public ShadowColorClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phtokindlelandscapectiro.hideKeyboard(activity, activity.textPreview);
        // A new adapter is made on each tap and stored on the activity, replacing the one from the
        // previous tap.
        activity.shadowColorAdapter = new ShadowColorAdapter(activity, activity);
        activity.shadowColorGrid.setAdapter(activity.shadowColorAdapter);
        activity.outlineColorLayout.setVisibility(View.VISIBLE);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorLayout.setVisibility(View.GONE);
    }
}
