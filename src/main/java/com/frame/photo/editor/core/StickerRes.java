package com.frame.photo.editor.core;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * Sticker drawables: the set a sticker dialog opens with, and one set per dialog tab.
 */
public class StickerRes {

    public static final int[] bird = {R.drawable.sticker_bird_1, R.drawable.sticker_bird_2, R.drawable.sticker_bird_3};
    public static final int[] sticker1 = {R.drawable.sticker_1_1, R.drawable.sticker_1_2, R.drawable.sticker_1_3};
    public static final int[] sticker2 = {R.drawable.sticker_2_1, R.drawable.sticker_2_2, R.drawable.sticker_2_3};
    public static final int[] sticker3 = {R.drawable.sticker_3_1, R.drawable.sticker_3_2, R.drawable.sticker_3_3};
    public static final int[] sticker4 = {R.drawable.sticker_4_1, R.drawable.sticker_4_2, R.drawable.sticker_4_3};
    public static final int[] sticker5 = {R.drawable.sticker_5_1, R.drawable.sticker_5_2, R.drawable.sticker_5_3};
    /** The first sticker of each tab. */
    public static final int[] stickers = {R.drawable.sticker_bird_1, R.drawable.sticker_1_1, R.drawable.sticker_2_1,
            R.drawable.sticker_3_1, R.drawable.sticker_4_1, R.drawable.sticker_5_1};
}
