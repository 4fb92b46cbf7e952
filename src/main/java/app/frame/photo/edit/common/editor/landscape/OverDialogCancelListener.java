/*
 * Dismisses the "over" dialog only. The photo layers, the canvas view and the controls panel keep
 * their state.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Cancel of the "over" dialog: keeps everything as it is.
 */
public class OverDialogCancelListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;
    public final Dialog dialog;

    public OverDialogCancelListener(Phtokindlelandscapectiro activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else changes, so the user is back in the editor as it was before the dialog.
        dialog.dismiss();
    }
}
