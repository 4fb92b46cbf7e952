package app.editor.listeners.stickers;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * The sticker sets of the frame editors' sticker dialog, each with its drawables in grid order.
 */
public enum StickerCategory {
    BEARD(new int[]{R.drawable.beard_1, R.drawable.beard_2, R.drawable.beard_3}),
    LOVE(new int[]{R.drawable.love_1, R.drawable.love_2, R.drawable.love_3}),
    COMIC(new int[]{R.drawable.comic_1, R.drawable.comic_2, R.drawable.comic_3});

    public final int[] stickers;

    StickerCategory(int[] stickers) {
        this.stickers = stickers;
    }
}
