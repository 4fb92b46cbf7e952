/*
 * Returns the text dialog to typing. It hides the font, colour, background and shadow panels,
 * focuses the text field, and asks the input method to show the soft keyboard for it.
 */
package com.frame.photo.editor.core.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The keyboard icon: the grids go and the keyboard comes up for the text. */
public class KeyboardListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public KeyboardListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorsLayout.setVisibility(View.GONE);
        activity.outlineBackLayout.setVisibility(View.GONE);
        // Focus is requested first because showSoftInput works on a view that holds focus.
        // SHOW_IMPLICIT marks the request as one the user didn't make explicitly.
        activity.textEditor.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.textEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
