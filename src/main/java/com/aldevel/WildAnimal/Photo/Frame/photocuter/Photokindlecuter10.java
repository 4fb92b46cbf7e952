package com.aldevel.WildAnimal.Photo.Frame.photocuter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.InputStream;

/**
 * The cutter's entry: remembers the screen that started it, lets the user pick an image, decodes
 * it into selectedBitmap and opens the cutter (Photokindlecuter5).
 */
public class Photokindlecuter10 extends Activity {

    /** The image the cutter works on. */
    public static Bitmap selectedBitmap;
    /** The screen that started the cutter; Photokindlecuter6 returns to it. */
    public static ComponentName callerActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callerActivity = getCallingActivity();
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedBitmap = decode(data);
            if (selectedBitmap != null) {
                startActivity(new Intent(this, Photokindlecuter5.class));
            } else {
                Toast.makeText(this, "Couldn't open the image", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    /** Decodes the picked image, halving it while it stays at least the screen's size. */
    private Bitmap decode(Intent data) {
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(data.getData());
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (options.outWidth / (sample * 2) >= metrics.widthPixels && options.outHeight / (sample * 2) >= metrics.heightPixels) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
