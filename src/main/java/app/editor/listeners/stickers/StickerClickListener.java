package app.editor.listeners.stickers;

/**
 * Told which sticker the user tapped in a StickerAdapter grid.
 */
public interface StickerClickListener {
    void onStickerClick(int drawableRes);
}
