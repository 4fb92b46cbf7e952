/*
 * Relays events from one placed sticker view to the portrait editor. Selecting a sticker moves
 * edit mode onto it. Removal drops this sticker from the activity's list and from its sticker
 * container. Clearing does nothing.
 */
package app.editor.listeners;

import app.editor.listeners.stickers.StickerView2;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitStickerCallback implements  StickerView2.StickerViewListener{
    public final Main_portrait activity;
    public final StickerView2 sticker;

    public PortraitStickerCallback(Main_portrait activity, StickerView2 sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onStickerSelected(StickerView2 stickerView) {
        // The old selection leaves edit mode before the new one enters it, and bringToFront then
        // draws the new sticker above its siblings.
        activity.selectedSticker.setInEdit(false);
        activity.selectedSticker = stickerView;
        activity.selectedSticker.setInEdit(true);
        activity.selectedSticker.bringToFront();
    }

    @Override
    public void onStickerRemoved() {
        // Removes the sticker captured at construction rather than an argument, so each sticker
        // needs its own callback instance.
        activity.stickerViews.remove(sticker);
        activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onStickerCleared(StickerView2 stickerView) {
    }
}
