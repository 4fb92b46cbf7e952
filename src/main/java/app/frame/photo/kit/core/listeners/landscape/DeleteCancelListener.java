/*
 * Dismisses the dialog it was built with and does nothing more, so the photo layers and the chosen
 * cut-out all stay in place.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Cancel in the "over" dialog: keeps everything.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;
    public final Dialog dialog;

    public DeleteCancelListener(Photokinldeeditor2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
