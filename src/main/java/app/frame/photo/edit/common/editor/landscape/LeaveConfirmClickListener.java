/*
 * Dismisses the leave dialog, finishes the editor and plays the exit animation pair on the way
 * out.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Okay of the leave dialog: closes the editor (back alone does not).
 */
public class LeaveConfirmClickListener implements View.OnClickListener {
    public final Phtokindlelandscapectiro activity;
    public final Dialog dialog;

    public LeaveConfirmClickListener(Phtokindlelandscapectiro activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
        // Called right after finish, so the closing uses these two animations instead of the
        // default transition.
        activity.overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }
}
