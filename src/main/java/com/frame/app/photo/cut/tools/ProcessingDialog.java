/*
 * Builds a modal progress dialog: a titleless, transparent window that holds the cutcut progress
 * layout and shows the given message in its title view. Neither Back nor a tap outside can close
 * it.
 */
package com.frame.app.photo.cut.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/** A spinner with a message that the user can't dismiss. */
public class ProcessingDialog extends Dialog {

    public ProcessingDialog(Context context, String message) {
        super(context, R.style.AlertDialogDanger);
        // The title feature has to be removed before setContentView, or the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.cutcut_progressview);
        ((TextView) findViewById(R.id.title)).setText(message);
        // Both calls are needed: setCancelable covers the Back key and setCanceledOnTouchOutside
        // covers taps outside the window, so only the code that opened it can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
