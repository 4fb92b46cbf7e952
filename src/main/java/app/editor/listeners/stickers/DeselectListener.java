package app.editor.listeners.stickers;

/**
 * Takes the selected sticker out of edit mode (Main_landscap).
 */
public interface DeselectListener {
    void onDeselect();
}
