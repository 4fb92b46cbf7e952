package com.frame.app.photo.cut.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
        Bitmap decoded = null;
        if (a.imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(a.imagePath, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= a.defaultWidth || options.outHeight / (sample * 2) >= a.defaultHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decoded = BitmapFactory.decodeFile(a.imagePath, options);
        }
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
        float fit = Math.min(1.0f, Math.min((float) a.defaultWidth / decoded.getWidth(), (float) a.defaultHeight / decoded.getHeight()));
        if (fit < 1.0f) {
            decoded = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * fit)),
                    Math.max(1, Math.round(decoded.getHeight() * fit)), true);
        }
        a.originalBitmap = decoded;
        a.patternBitmap = decoded.copy(Bitmap.Config.ARGB_8888, false);
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!a.isFinishing()) {
                    a.init();
                }
            }
        });
    }
}
