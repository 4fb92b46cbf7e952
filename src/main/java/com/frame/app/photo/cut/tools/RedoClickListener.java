package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** Takes back the last undone stroke: its snapshot returns to the undo stack and is drawn. */
public class RedoClickListener implements View.OnClickListener {

    public CutCutActivity a;

    public RedoClickListener(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.redoStack.empty()) {
            return;
        }
        Bitmap state = a.redoStack.pop();
        a.undoStack.push(state);
        a.bitmap.eraseColor(0);
        a.canvas.drawBitmap(state, 0, 0, null);
        a.imageView.invalidate();
        a.updateUndoRedoButtons();
    }
}
