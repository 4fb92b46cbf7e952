package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

/**
 * Runs on a worker thread: decodes the "path" image, at most defaultWidth x defaultHeight, into
 * originalBitmap and an equal patternBitmap, then runs init on the main thread. If the image
 * can't be read, the screen says so and closes.
 */
public class LoadImageRunnable implements Runnable {

    public CutCutActivity a;

    public LoadImageRunnable(CutCutActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        Bitmap decoded = a.imagePath == null ? null
                : c.c.b.b.a.z(a, a.defaultWidth, a.defaultHeight, false, null, a.imagePath);
        if (decoded == null) {
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    a.progressDialog.dismiss();
                    Toast.makeText(a, "Couldn't open the image", Toast.LENGTH_SHORT).show();
                    a.finish();
                }
            });
            return;
        }
        a.originalBitmap = decoded;
        a.patternBitmap = decoded.copy(Bitmap.Config.ARGB_8888, false);
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.init();
            }
        });
    }
}
