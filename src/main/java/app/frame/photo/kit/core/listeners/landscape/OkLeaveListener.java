/*
 * Closes the leave dialog, finishes the editor activity, and replaces the default exit animation
 * with the app's own pair.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Okay in the leave dialog: closes the editor.
 */
public class OkLeaveListener implements View.OnClickListener {
    public final Photokinldeeditor2 activity;
    public final Dialog dialog;

    public OkLeaveListener(Photokinldeeditor2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so its window is not left attached to an activity
        // that is going away.
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }
}
