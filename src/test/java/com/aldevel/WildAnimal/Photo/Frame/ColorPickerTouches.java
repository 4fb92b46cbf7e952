package com.aldevel.WildAnimal.Photo.Frame;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Chooses a colour in the open colour picker as a user does: a touch on its hue bar, one on its square, then OK. */
public final class ColorPickerTouches {

    private ColorPickerTouches() {
    }

    /** Picks the given hue (degrees) at full saturation and brightness; returns the colour the picker showed. */
    public static int pick(float hue) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ShadowLooper.idleMainLooper();
        View hueBar = picker.findViewById(R.id.ambilwarna_viewHue);
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        touch(hueBar, 0, hueBar.getMeasuredHeight() * (1 - hue / 360f));
        touch(square, square.getMeasuredWidth(), 0);
        int color = ((ColorDrawable) picker.findViewById(R.id.ambilwarna_newColor).getBackground()).getColor();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return color;
    }

    private static void touch(View view, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
