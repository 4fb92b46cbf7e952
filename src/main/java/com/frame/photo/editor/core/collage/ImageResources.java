package com.frame.photo.editor.core.collage;

import com.aldevel.WildAnimal.Photo.Frame.R;

/** The template thumbnails, in the order of CellLayoutProvider.layouts. */
public class ImageResources {
    public static int[] thumbnails = {R.drawable.collagethumb_1, R.drawable.collagethumb_2, R.drawable.collagethumb_3,
            R.drawable.collagethumb_4};
}
