/*
 * Handles the leave dialog's confirm button: dismisses the dialog, finishes the cutter activity
 * and plays the exit transition.
 */
package imaging.cutout;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;

/**
 * "Okay" of the cutter's leave dialog: closes the dialog and leaves the cutter.
 */
public class ConfirmButtonListener implements View.OnClickListener {
    public final Photokindlecuter5 activity;
    public final Dialog dialog;

    public ConfirmButtonListener(Photokindlecuter5 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // overridePendingTransition is called right after finish so the custom exit animation
        // replaces the default one.
        activity.finish();
        activity.overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }
}
