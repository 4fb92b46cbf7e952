/*
 * Opens the image at the "inputpath" extra, turns it a quarter turn on each tap, and saves it as a
 * PNG whose path goes back to the caller. Both listeners share the photo bitmap: RotateListener
 * replaces it with a rotated copy, and DoneListener saves whatever it holds at that moment. An
 * unreadable path makes the screen finish at once, so the listeners are attached only when photo
 * is non-null.
 */
package com.aldevel.WildAnimal.Photo.Frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.frame.photo.editor.core.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits one collage photo (extra "inputpath"): each tap on it turns it by 90 degrees; Done writes
 * it to a file and returns RESULT_OK with the file's path in extra "savepath".
 */
public class Kindlenewclass28 extends Activity {

    public Bitmap photo;
    public ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        photoView = (ImageView) findViewById(R.id.photo_edit_image);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String path = getIntent().getStringExtra("inputpath");
        // A missing extra leaves photo null without calling the loader, which leads to the cancel
        // branch below.
        photo = path == null ? null : c.c.b.b.a.z(this, metrics.widthPixels, metrics.heightPixels, true, null, path);
        if (photo == null) {
            Toast.makeText(this, R.string.collage_photo_unreadable, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        photoView.setImageBitmap(photo);
        photoView.setOnClickListener(new RotateListener());
        findViewById(R.id.photo_edit_done).setOnClickListener(new DoneListener());
    }

    public class RotateListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // Each tap makes a new bitmap from the current one, so width and height swap. For
            // example, 400x300 becomes 300x400, and four taps restore the first orientation.
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
            photoView.setImageBitmap(photo);
        }
    }

    public class DoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            File dir = new File(AppConstants.tempDirPath);
            dir.mkdirs();
            // The millisecond timestamp gives each save its own file instead of overwriting the
            // previous one.
            File file = new File(dir, "edit_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Toast.makeText(Kindlenewclass28.this, R.string.collage_photo_not_saved, Toast.LENGTH_SHORT).show();
                // On a write error the screen stays open with no result set, so Done can be
                // pressed again.
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("savepath", file.getAbsolutePath()));
            finish();
        }
    }
}
