/*
 * Closes the landscape editor's sticker dialog through Dialog.cancel when tapped, doing exactly
 * what the plain cancel listener for that dialog does.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeCancelTaskClickListener implements View.OnClickListener {
    public final Main_landscap activity;

    public LandscapeCancelTaskClickListener(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerDialog.cancel();
    }
}
