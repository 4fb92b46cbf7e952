/*
 * On losing focus the text-entry field has the keyboard hidden for it through the activity's
 * hideKeyboard; gaining focus is ignored.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The text-entry field: the keyboard goes when it loses focus. */
public class TextFocusListener implements View.OnFocusChangeListener {

    private final Photokinldecollage32 activity;

    public TextFocusListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Photokinldecollage32.hideKeyboard(activity, v);
        }
    }
}
