/*
 * Reuses ConfirmDialog's layout and buttons, setting only the question and what each answer does.
 */
package com.frame.app.photo.cut.tools;

import android.content.Context;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/** Asks before leaving the retouch screen; yes closes it without saving. */
public class ExitConfirmDialog extends ConfirmDialog {

    public CutCutActivity activity;

    public ExitConfirmDialog(Context context, CutCutActivity activity, String positive, String negative, boolean cancelable) {
        super(context, positive, negative, cancelable);
        this.activity = activity;
        // The text is set after super, because messageView is found in that constructor.
        messageView.setText(R.string.retouch_exit_question);
    }

    @Override
    public void onPositive() {
        // The dialog is dismissed first, so its window goes before the activity does.
        dismiss();
        activity.finish();
    }

    @Override
    public void onNegative() {
        dismiss();
    }
}
