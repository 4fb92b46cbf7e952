/*
 * Swaps the sticker grid's adapter for a new one built on StickerRes.sticker5, using cell layout
 * kindlelayout77. The activity is passed both as the context and as the last argument, and the new
 * adapter is also stored on it.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Fifth tab of the sticker dialog: fills the grid with that tab's stickers.
 */
public class StickerSet5ClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;

    public StickerSet5ClickListener(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Built anew on each tap, so switching to this tab rebuilds the whole grid from this set.
        activity.stickerGridAdapter = new StickerGridAdapter(activity, R.layout.kindlelayout77, StickerRes.sticker5, activity);
        activity.stickerGrid.setAdapter(activity.stickerGridAdapter);
    }
}
