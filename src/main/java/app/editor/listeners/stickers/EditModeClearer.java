package app.editor.listeners.stickers;

/**
 * Takes the selected sticker out of edit mode (Main_portrait).
 */
public interface EditModeClearer {
    void clear();
}
