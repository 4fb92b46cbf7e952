/*
 * Colour grid for the text shadow: taps go to onShadowColorPicked as raw colours, with the two
 * marker swatches first and labelled.
 */
package com.frame.photo.editor.core.sticker;

import android.content.Context;

/**
 * The text shadow grid: #123123 means no shadow, #f2f1f0 opens the free colour picker.
 */
public class ShadowColorAdapter extends ColorSwatchAdapter {

    public static final int[] COLORS = {MARKER_DARK, MARKER_LIGHT, 0xFF000000, 0xFFFFFFFF, 0xFF757575,
            0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    public ShadowColorAdapter(Context context, StickerCallbacks callbacks) {
        super(context, COLORS, callbacks);
    }

    @Override
    public void picked(int color) {
        callbacks.onShadowColorPicked(color);
    }

    @Override
    public String label(int color) {
        // "none" for the dark marker, "+" for the light one, and an empty label for every other
        // colour.
        return color == MARKER_DARK ? "none" : color == MARKER_LIGHT ? "+" : "";
    }
}
