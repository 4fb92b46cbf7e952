/*
 * Builds the dialog from a layout, labels both buttons and routes each click to an abstract
 * method; subclasses fill messageView after calling this constructor.
 */
package com.frame.app.photo.cut.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/** A question with a positive and a negative button; subclasses say what each does. */
public abstract class ConfirmDialog extends Dialog {

    public TextView messageView;

    public ConfirmDialog(Context context, String positive, String negative, boolean cancelable) {
        super(context, R.style.AlertDialogDanger);
        // The no-title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cutcut_confirm_dialog);
        // When cancelable, the back key closes the dialog without calling either method.
        setCancelable(cancelable);
        messageView = findViewById(R.id.confirm_message);
        Button positiveButton = findViewById(R.id.confirm_positive);
        Button negativeButton = findViewById(R.id.confirm_negative);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        // The buttons don't close the dialog, so each subclass must call dismiss itself.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositive();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative();
            }
        });
    }

    public abstract void onPositive();

    public abstract void onNegative();
}
