package com.frame.photo.editor.core.sticker;

/**
 * What the sticker grid and the text dialog's grids report to their screen.
 */
public interface StickerCallbacks {

    void onTextColorPicked(int color);

    void onBgColorPicked(int color);

    void onShadowColorPicked(int color);

    /** font is an asset path such as "fonts/luv01.ttf". */
    void onFontPicked(Object font);

    /** resId is the sticker's drawable resource id. */
    void onStickerPicked(int resId);
}
