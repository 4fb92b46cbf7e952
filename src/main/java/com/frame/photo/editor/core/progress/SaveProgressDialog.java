/*
 * Modal spinner dialog built in code: a white horizontal box with a progress bar and a hidden
 * message label, shown untitled on a transparent window. Callers show and hide it through
 * showProgress and hideProgress.
 */
package com.frame.photo.editor.core.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner dialog shown while an editor works. messageView is hidden until a caller sets
 * its text and shows it.
 */
public class SaveProgressDialog extends Dialog {

    public TextView messageView;

    public SaveProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it up until hideProgress or
        // dismiss is called.
        setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(40, 40, 40, 40);
        box.setBackgroundColor(Color.WHITE);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setPadding(30, 0, 0, 0);
        messageView.setVisibility(View.GONE);
        box.addView(messageView);
        setContentView(box);
        // The transparent window background leaves only the white box visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showProgress() {
        show();
    }

    public void hideProgress() {
        // The isShowing check makes a repeated hide do nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
