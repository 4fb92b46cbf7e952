/*
 * Colour grid for the text background: each tap is forwarded to onBgColorPicked unchanged, and the
 * two marker swatches lead the list with their labels.
 */
package com.frame.photo.editor.core.sticker;

import android.content.Context;

/**
 * The text background grid: #123123 means no background, #f2f1f0 opens the free colour picker.
 */
public class BackColorAdapter extends ColorSwatchAdapter {

    public static final int[] COLORS = {MARKER_DARK, MARKER_LIGHT, 0xFFFFFFFF, 0xFF000000, 0xFFE53935,
            0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60};

    public BackColorAdapter(Context context, StickerCallbacks callbacks) {
        super(context, COLORS, callbacks);
    }

    @Override
    public void picked(int color) {
        callbacks.onBgColorPicked(color);
    }

    @Override
    public String label(int color) {
        // Plain colours get an empty label, so only the two markers show text.
        return color == MARKER_DARK ? "none" : color == MARKER_LIGHT ? "+" : "";
    }
}
