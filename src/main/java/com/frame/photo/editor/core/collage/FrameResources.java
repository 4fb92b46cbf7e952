package com.frame.photo.editor.core.collage;

/** The templates and thumbnails the collage editor shows in its layout panel; the editor fills both. */
public class FrameResources {
    public static int[] layouts = new int[0];
    public static int[] thumbnails = new int[0];
}
