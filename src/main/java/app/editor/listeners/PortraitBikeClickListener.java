/*
 * Handles a tap on the bike category in the portrait editor by setting the sticker panel title to
 * Bike; nothing else changes.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitBikeClickListener implements View.OnClickListener {
    public final Main_portrait activity;

    public PortraitBikeClickListener(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Bike");
    }
}
