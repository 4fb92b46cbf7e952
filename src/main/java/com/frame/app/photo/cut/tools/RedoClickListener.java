package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** Takes back the last undone stroke: its snapshot returns to the undo stack and is drawn. */
public class RedoClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.redoStack.empty()) {
            return;
        }
        Bitmap state = activity.redoStack.pop();
        activity.undoStack.push(state);
        activity.bitmap.eraseColor(0);
        activity.canvas.drawBitmap(state, 0, 0, null);
        activity.imageView.invalidate();
        activity.updateUndoRedoButtons();
    }
}
