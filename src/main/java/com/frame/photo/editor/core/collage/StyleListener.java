/*
 * Opens the font picker in the text editor: hides the keyboard and every other option panel, then
 * shows the font grid with a new adapter over the activity's font files.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.sticker.FontAdapter;

/** The fonts icon: the font grid over the editor's font files. */
public class StyleListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public StyleListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldecollage32.hideKeyboard(activity, activity.textEditor);
        // The font grid is hidden along with the others before being refilled and shown, so a
        // repeat click still ends with only the font grid visible.
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorsLayout.setVisibility(View.GONE);
        activity.outlineBackLayout.setVisibility(View.GONE);
        activity.fontAdapter = new FontAdapter(activity, activity.fontFiles, activity);
        activity.fontGrid.setAdapter(activity.fontAdapter);
        activity.fontGrid.setVisibility(View.VISIBLE);
    }
}
