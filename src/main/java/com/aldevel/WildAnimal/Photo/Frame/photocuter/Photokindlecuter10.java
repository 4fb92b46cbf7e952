package com.aldevel.WildAnimal.Photo.Frame.photocuter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.frame.photo.editor.core.AppConstants;

/**
 * The cutter's entry: remembers the screen that started it, lets the user pick an image through
 * PhotoSelectionActivity, takes its decoded image as selectedBitmap and opens the cutter
 * (Photokindlecuter5).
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
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            selectedBitmap = AppConstants.cachedBitmap;
            startActivity(new Intent(this, Photokindlecuter5.class));
        }
        finish();
    }
}
