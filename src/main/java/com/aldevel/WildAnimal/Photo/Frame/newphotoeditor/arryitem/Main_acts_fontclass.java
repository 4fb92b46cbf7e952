/*
 * Takes the text typed here, draws it in black at size 96 onto a transparent bitmap cropped to the
 * text, and leaves that bitmap in GlobalAppData for the calling screen. Done stores the bitmap
 * before raising hasPendingSticker and then finishes, and no activity result is set.
 */
package com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.arryitem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

/**
 * The text screen: Done renders the typed text into a transparent bitmap that the calling
 * editor places as a sticker when it resumes.
 */
public class Main_acts_fontclass extends Activity {

    public EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textInput = (EditText) findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(new DoneClickListener());
    }

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String text = textInput.getText().toString().trim();
            // Text made only of whitespace trims to empty, so it is rejected with a toast and the
            // screen stays open.
            if (text.isEmpty()) {
                Toast.makeText(Main_acts_fontclass.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            GlobalAppData.pendingStickerBitmap = renderText(text);
            GlobalAppData.hasPendingSticker = true;
            finish();
        }
    }

    public static Bitmap renderText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adds a 10-pixel margin on each side of the measured bounds, so bounds of 300x70 give a
        // 320x90 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 20, bounds.height() + 20, Bitmap.Config.ARGB_8888);
        // The bounds are measured from the baseline origin, so top is negative. Drawing at (10 -
        // left, 10 - top) puts the text's top-left corner at (10, 10).
        new Canvas(bitmap).drawText(text, 10 - bounds.left, 10 - bounds.top, paint);
        return bitmap;
    }
}
