package app.photo.frame.editor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Loads image files for the frame editors.
 */
public class BitmapHelper {

    /**
     * Decodes the file at path, doubling the sample size until half of each decoded side is at most
     * maxHalfSide, turns it upright by its EXIF orientation, and returns it as a mutable
     * ARGB_8888 bitmap (as decoded when immutable is true); null when the file is no image.
     */
    public static Bitmap loadBitmap(String path, int maxHalfSide, boolean immutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (options.outHeight / 2 / inSampleSize > maxHalfSide || options.outWidth / 2 / inSampleSize > maxHalfSide) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = c.c.b.b.a.T(bitmap, orientation);
        return immutable ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
