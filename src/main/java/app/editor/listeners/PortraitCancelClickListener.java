/*
 * Closes the portrait editor's sticker dialog when its cancel control is tapped, using
 * Dialog.cancel so any cancel listener registered on that dialog runs.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitCancelClickListener implements View.OnClickListener {
    public final Main_portrait activity;

    public PortraitCancelClickListener(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerDialog.cancel();
    }
}
