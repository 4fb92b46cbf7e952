package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * Moves the last stroke's snapshot to the redo stack and draws the one before it (or the original)
 * into the working bitmap. Stack bitmaps are never shown: clearRedoStack recycles them.
 */
public class UndoClickListener implements View.OnClickListener {

    public CutCutActivity a;

    public UndoClickListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.undoStack.empty()) {
            return;
        }
        a.redoStack.push(a.undoStack.pop());
        Bitmap state = a.undoStack.empty() ? a.originalBitmap : a.undoStack.peek();
        a.bitmap.eraseColor(0);
        a.canvas.drawBitmap(state, 0, 0, null);
        a.imageView.invalidate();
        a.updateUndoRedoButtons();
    }
}
