package com.aldevel.WildAnimal.Photo.Frame.stickerlibs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialogs' edit field: the text typed here, with its font, colours and shadow, is
 * rendered into a text sticker.
 */
public class Photokindlesticer12 extends EditText {

    public Photokindlesticer12(Context context) {
        super(context);
    }

    public Photokindlesticer12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Photokindlesticer12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
