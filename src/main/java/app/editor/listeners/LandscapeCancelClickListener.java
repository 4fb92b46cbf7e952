/*
 * Closes the landscape editor's sticker dialog when its cancel control is tapped, using
 * Dialog.cancel so any cancel listener registered on that dialog runs.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeCancelClickListener implements View.OnClickListener {
    public final Main_landscap activity;

    public LandscapeCancelClickListener(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerDialog.cancel();
    }
}
