/*
 * Opens the text colour panel: after hiding the keyboard and all four option panels, it attaches a
 * new TextColorAdapter to colorGrid and shows that grid.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.sticker.TextColorAdapter;

/** The text colour icon: the text colour grid. */
public class ColorListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public ColorListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldecollage32.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.GONE);
        // colorGrid is hidden with the rest and then shown last, so whichever panel was open
        // before is closed and only this grid remains.
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorsLayout.setVisibility(View.GONE);
        activity.outlineBackLayout.setVisibility(View.GONE);
        activity.colorAdapter = new TextColorAdapter(activity, activity);
        activity.colorGrid.setAdapter(activity.colorAdapter);
        activity.colorGrid.setVisibility(View.VISIBLE);
    }
}
