/*
 * Handles a tap on the beard category in the landscape editor by retitling the sticker panel and
 * refilling its grid with beard stickers.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.listeners.stickers.StickerAdapter;
import app.editor.listeners.stickers.StickerCategory;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeBeardClickListener implements View.OnClickListener {
    public final Main_landscap activity;

    public LandscapeBeardClickListener(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Beard");
        // A fresh adapter replaces whichever category the grid showed before; it is stored on the
        // activity and then attached, and the activity is passed both as context and as the final
        // argument.
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.my_view_stks1, StickerCategory.BEARD, activity);
        activity.stickerGrid.setAdapter(activity.stickerAdapter);
    }
}
