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

    public CutCutActivity activity;

    public LoadImageRunnable(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap decoded = activity.imagePath == null ? null
                : c.c.b.b.a.z(activity, activity.defaultWidth, activity.defaultHeight, false, null, activity.imagePath);
        if (decoded == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "Couldn't open the image", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });
            return;
        }
        activity.originalBitmap = decoded;
        activity.patternBitmap = decoded.copy(Bitmap.Config.ARGB_8888, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.init();
            }
        });
    }
}
