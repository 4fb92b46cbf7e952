/*
 * Closes the portrait editor's sticker dialog through Dialog.cancel when tapped, doing exactly
 * what the plain cancel listener for that dialog does.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitCancelTaskClickListener implements View.OnClickListener {
    public final Main_portrait activity;

    public PortraitCancelTaskClickListener(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerDialog.cancel();
    }
}
