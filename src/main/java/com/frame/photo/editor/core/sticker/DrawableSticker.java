/*
 * Sticker backed by a Drawable: its size is the drawable's intrinsic size, clamped to at least 1
 * so a drawable reporting -1 still gives a non-empty rectangle for the matrix to map.
 */
package com.frame.photo.editor.core.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size (1 pixel when it has none).
 */
public class DrawableSticker extends StickerEvent {

    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the sticker's matrix from carrying over to whatever the canvas
        // draws next.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
