package com.frame.photo.editor.core.sticker;

import android.content.Context;

/**
 * The text colour grid. Its first swatch, #123123, opens the free colour picker; #f2f1f0 is a
 * plain colour here.
 */
public class TextColorAdapter extends ColorSwatchAdapter {

    public static final int[] COLORS = {MARKER_DARK, 0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00,
            0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41,
            0xFF757575, MARKER_LIGHT};

    public TextColorAdapter(Context context, StickerCallbacks callbacks) {
        super(context, COLORS, callbacks);
    }

    @Override
    public void picked(int color) {
        callbacks.onTextColorPicked(color);
    }

    @Override
    public String label(int color) {
        return color == MARKER_DARK ? "+" : "";
    }
}
