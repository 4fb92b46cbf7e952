/*
 * One listener handles both directions of focus change on the text box. Gaining focus closes the
 * font grid, the colour grid and both colour layouts; losing focus hides the keyboard.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Focus on the text box closes the font and colour panels; losing it hides the keyboard.
 */
public class TextFocusListener implements View.OnFocusChangeListener {
    public final Phtokindlelandscapectiro activity;

    public TextFocusListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.fontGrid.setVisibility(View.GONE);
            activity.colorGrid.setVisibility(View.GONE);
            activity.backColorLayout.setVisibility(View.GONE);
            activity.outlineColorLayout.setVisibility(View.GONE);
        } else {
            // Uses v, the view that has just lost focus, as the view whose keyboard is hidden.
            Phtokindlelandscapectiro.hideKeyboard(activity, v);
        }
    }
}
