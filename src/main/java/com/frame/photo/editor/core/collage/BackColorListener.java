/*
 * Opens the text dialog's background panel. It hides the keyboard and all four option panels,
 * gives bgColorGrid a new BackColorAdapter, and then shows the layout that holds it.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.sticker.BackColorAdapter;

/** The background icon: the background colour grid with its opacity bar. */
public class BackColorListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public BackColorListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldecollage32.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        // backColorsLayout is hidden along with the others and shown again at the end. This keeps
        // the shared reset order the same as in the other panel listeners, so only one panel is
        // ever left visible.
        activity.backColorsLayout.setVisibility(View.GONE);
        activity.outlineBackLayout.setVisibility(View.GONE);
        activity.backColorAdapter = new BackColorAdapter(activity, activity);
        activity.bgColorGrid.setAdapter(activity.backColorAdapter);
        activity.backColorsLayout.setVisibility(View.VISIBLE);
    }
}
