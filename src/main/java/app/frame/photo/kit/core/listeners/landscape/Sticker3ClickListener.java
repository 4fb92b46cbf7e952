/*
 * Swaps the sticker grid's adapter for one over the third sticker set's resources, with cells from
 * kindlelayout77. The new adapter is also stored on the activity, so it replaces whichever set the
 * grid showed before this tap.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;

/**
 * Fills the sticker dialog's grid with the set 3 stickers.
 */
public class Sticker3ClickListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;

    public Sticker3ClickListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerAdapter = new StickerGridAdapter(activity, R.layout.kindlelayout77, StickerRes.sticker3, activity);
        activity.stickerGrid.setAdapter(activity.stickerAdapter);
    }
}
