package app.frame.photo.edit.common.editor.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Remove of the "over" dialog: starts over by removing the photo layers and the photo
 * from the saved cut-outs, and closing the opacity panel.
 */
public class OverDialogConfirmListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;
    public final Dialog dialog;

    public OverDialogConfirmListener(Phtokindlelandscapectiro activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The canvas view stays as the first child; every photo layer after it goes.
        while (activity.stickerContainer.getChildCount() > 1) {
            activity.stickerContainer.removeViewAt(1);
        }
        activity.canvasView.clear();
        Phtokindlelandscapectiro.controlsLayout.setVisibility(View.GONE);
        Phtokindlelandscapectiro.isControlsHidden = true;
        dialog.dismiss();
    }
}
