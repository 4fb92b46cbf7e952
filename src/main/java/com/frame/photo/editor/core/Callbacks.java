package com.frame.photo.editor.core;

/** The collage editor's callbacks: the text dialog's choices, a layout thumbnail and a resource image. */
public interface Callbacks {

    void onTextColorSelected(int color);

    void onBgColorSelected(int color);

    void onShadowColorSelected(int color);

    /** font is an asset path such as "fonts/luv01.ttf". */
    void onFontSelected(Object font);

    /** template is a template drawable id of CellLayoutProvider.layouts. */
    void setCollageLayout(int template);

    void addImageFromResource(int resId);
}
