package com.frame.photo.editor.core.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.sticker.DrawableSticker;

/**
 * The text dialog's OK: the typed text, as the editor shows it (font, colour, background,
 * shadow), becomes a sticker on the collage. Empty text only gives a toast.
 */
public class OkColorListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public OkColorListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photokinldecollage32.hideKeyboard(activity, activity.textEditor);
        if (activity.textEditor.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.textEditor.clearFocus();
        activity.textEditor.setCursorVisible(false);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, activity.textEditor.getWidth()), Math.max(1, activity.textEditor.getHeight()),
                Bitmap.Config.ARGB_8888);
        activity.textEditor.draw(new Canvas(bitmap));
        activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
        activity.editorDialog.dismiss();
    }
}
