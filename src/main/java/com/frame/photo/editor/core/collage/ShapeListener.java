/*
 * Opens the shadow colour panel. It hides the keyboard and all four option panels, gives
 * shadowColorGrid a new ShadowColorAdapter, and then shows outlineBackLayout rather than the grid
 * itself.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.sticker.ShadowColorAdapter;

/** The shadow icon: the shadow colour grid with its opacity bar. */
public class ShapeListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public ShapeListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldecollage32.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorsLayout.setVisibility(View.GONE);
        // outlineBackLayout is hidden with the rest and shown again last, so a panel opened
        // earlier doesn't stay visible next to this one.
        activity.outlineBackLayout.setVisibility(View.GONE);
        activity.shadowColorAdapter = new ShadowColorAdapter(activity, activity);
        activity.shadowColorGrid.setAdapter(activity.shadowColorAdapter);
        activity.outlineBackLayout.setVisibility(View.VISIBLE);
    }
}
