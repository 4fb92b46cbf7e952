/*
 * Dims the text dialog's add button to half opacity while the entered text is blank, and restores
 * full opacity once there is text. Only afterTextChanged acts.
 */
package com.frame.photo.editor.core.collage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** The text-entry field: its add button is dimmed while the field is empty. */
public class EditTextWatcher implements TextWatcher {

    private final Photokinldecollage32 activity;

    public EditTextWatcher(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is looked up through the activity on each change. If no view has that id, the
        // watcher does nothing.
        View addButton = activity.findViewById(R.id.imgbtns);
        if (addButton != null) {
            // trim() makes whitespace-only text count as empty: "  " gives 0.5, and " a " gives 1.
            addButton.setAlpha(s.toString().trim().isEmpty() ? 0.5f : 1f);
        }
    }
}
