/*
 * Hides the soft keyboard for the text dialog's editor once it loses focus, passing the view whose
 * focus changed; gaining focus does nothing.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The text dialog's editor: the keyboard goes when it loses focus. */
public class TextFocusChangeListener implements View.OnFocusChangeListener {

    private final Photokinldecollage32 activity;

    public TextFocusChangeListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Photokinldecollage32.hideKeyboard(activity, v);
        }
    }
}
