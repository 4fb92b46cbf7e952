package app.frame.photo.kit.core.listeners.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Delete in the "over" dialog: removes every photo layer and the chosen saved cut-out, so the
 * user starts over on the same landscape.
 */
public class DeleteOkListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;
    public final Dialog dialog;

    public DeleteOkListener(Photokinldeeditor2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // photoView is the bottom child; everything above it is a photo layer.
        while (activity.stickerContainer.getChildCount() > 1) {
            activity.stickerContainer.removeViewAt(1);
        }
        activity.photoView.clear();
        Photokinldeeditor2.currentImage = null;
        Photokinldeeditor2.optionsLayout.setVisibility(View.GONE);
        Photokinldeeditor2.optionsHidden = true;
        dialog.dismiss();
    }
}
