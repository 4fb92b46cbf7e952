/*
 * Returns the text dialog to typing. Every tool panel is hidden through TextPanels.showOnly with
 * null, the text editor takes focus, and the input method manager is asked to show the soft
 * keyboard for it.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Back to typing: hides the tool panels, focuses the text and opens the keyboard.
 */
public class KeyboardClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public KeyboardClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextPanels.showOnly(activity, null);
        // Focus comes first because showSoftInput acts on the view that currently holds input
        // focus.
        activity.textEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
