package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * Moves the last stroke's snapshot to the redo stack and draws the one before it (or the original)
 * into the working bitmap. Stack bitmaps are never shown: clearRedoStack recycles them.
 */
public class UndoClickListener implements View.OnClickListener {

    public CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.undoStack.empty()) {
            return;
        }
        activity.redoStack.push(activity.undoStack.pop());
        Bitmap state = activity.undoStack.empty() ? activity.originalBitmap : activity.undoStack.peek();
        activity.bitmap.eraseColor(0);
        activity.canvas.drawBitmap(state, 0, 0, null);
        activity.imageView.invalidate();
        activity.updateUndoRedoButtons();
    }
}
