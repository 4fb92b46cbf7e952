/*
 * Dismisses the leave dialog and nothing more. The editor and its layers stay exactly as they
 * were.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Cancel of the leave dialog: stays on the editor.
 */
public class LeaveCancelClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;
    public final Dialog dialog;

    public LeaveCancelClickListener(Phtokindlelandscapectiro activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog goes, and the activity stays open.
        dialog.dismiss();
    }
}
