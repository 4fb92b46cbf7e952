/*
 * Handles a tap on the car category in the portrait editor by setting the sticker panel title to
 * Car; nothing else changes.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitCarClickListener implements View.OnClickListener {
    public final Main_portrait activity;

    public PortraitCarClickListener(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Car");
    }
}
