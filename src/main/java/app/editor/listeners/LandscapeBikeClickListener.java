/*
 * Handles a tap on the bike category in the landscape editor by setting the sticker panel title to
 * Bike; nothing else changes.
 */
package app.editor.listeners;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeBikeClickListener implements View.OnClickListener {
    public final Main_landscap activity;

    public LandscapeBikeClickListener(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Bike");
    }
}
