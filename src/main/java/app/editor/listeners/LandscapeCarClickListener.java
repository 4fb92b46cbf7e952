/*
 * Handles a tap on the car category in the landscape editor by setting the sticker panel title to
 * Car; nothing else changes.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeCarClickListener implements View.OnClickListener {
    public final Main_landscap activity;

    public LandscapeCarClickListener(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Car");
    }
}
