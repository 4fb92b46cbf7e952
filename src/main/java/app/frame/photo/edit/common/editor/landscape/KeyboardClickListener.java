/*
 * Hides all four panels of the text dialog, then focuses the text box and asks the input method to
 * show the keyboard for it.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Keyboard icon of the text dialog: closes the font and colour panels and opens the keyboard on
 * the text box.
 */
public class KeyboardClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public KeyboardClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backColorLayout.setVisibility(View.GONE);
        activity.outlineColorLayout.setVisibility(View.GONE);
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        activity.textPreview.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
        imm.showSoftInput(activity.textPreview, InputMethodManager.SHOW_IMPLICIT);
    }
}
