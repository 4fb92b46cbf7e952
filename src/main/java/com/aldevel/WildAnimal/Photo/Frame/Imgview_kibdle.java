package com.aldevel.WildAnimal.Photo.Frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The landscape photo editor's main image: the frame, or the photo picked from the gallery.
 */
public class Imgview_kibdle extends ImageView {

    public Imgview_kibdle(Context context) {
        super(context);
    }

    public Imgview_kibdle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Imgview_kibdle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
