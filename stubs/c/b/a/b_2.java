/* Stand-in for an outside image-loading library: decodes a file, sampled to the view, into an ImageView. */
package c.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** d(context).j(path).w(imageView) shows the image file in the view. */
public class b_2 {

    private String path;

    public static b_2 d(Context context) {
        return new b_2();
    }

    public b_2 j(String path) {
        this.path = path;
        return this;
    }

    public void w(ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(Math.max(view.getWidth(), view.getHeight()), 256);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
