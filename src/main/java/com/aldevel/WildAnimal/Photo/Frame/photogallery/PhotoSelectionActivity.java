package com.aldevel.WildAnimal.Photo.Frame.photogallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.frame.photo.editor.core.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image picker the editors start for a result: it lets the user pick an image, decodes it to
 * fit the screen into AppConstants.cachedBitmap, and returns RESULT_OK with the image's file path
 * in the extra "imgUrl". A cancelled or unreadable pick returns RESULT_CANCELED with no data.
 */
public class PhotoSelectionActivity extends Activity {

    public static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = toFilePath(data.getData());
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (path != null) {
            AppConstants.cachedBitmap = c.c.b.b.a.z(this, metrics.widthPixels, metrics.heightPixels, true, null, path);
        }
        if (path == null || AppConstants.cachedBitmap == null) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "This image cannot be opened", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("imgUrl", path));
        }
        finish();
    }

    /** A file Uri gives its path; any other is copied into the cache folder first. */
    public String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
