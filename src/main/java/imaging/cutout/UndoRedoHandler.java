package imaging.cutout;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;

/**
 * Shows the canvas's undo and redo state on the cutter's buttons and count labels. It may be
 * called from any thread: updateButtonState posts to the UI thread.
 */
public class UndoRedoHandler implements MaskView.UndoRedoListener {
    public final Photokindlecuter5 activity;

    public UndoRedoHandler(Photokindlecuter5 activity) {
        this.activity = activity;
    }

    @Override
    public void setUndoState(boolean enabled, int count) {
        activity.updateButtonState(activity.undoCountText, count, activity.undoButton, enabled ? R.drawable.undo_enabled : R.drawable.undo_disabled, enabled);
    }

    @Override
    public void setRedoState(boolean enabled, int count) {
        activity.updateButtonState(activity.redoCountText, count, activity.redoButton, enabled ? R.drawable.redo_enabled : R.drawable.redo_disabled, enabled);
    }
}
