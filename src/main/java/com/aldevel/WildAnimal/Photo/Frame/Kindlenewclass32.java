package com.aldevel.WildAnimal.Photo.Frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage23;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.aldevel.WildAnimal.Photo.Frame.retouch.CutCutActivity;

import app.tools.common.util.StringUtils;

/**
 * The home screen: one button per editor.
 */
public class Kindlenewclass32 extends Activity {

    /** Display size in pixels, read by the editors to size their panels. */
    public static int screenWidth;
    public static int screenHeight;
    /** The saved cut-out the photo editor placed last. */
    public static String selectedImagePath;
    /** Retouch: the picked photo, then the retouch screen. */
    public static final int REQUEST_RETOUCH_PICK = 301;
    public static final int REQUEST_RETOUCH = 302;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The photo editors' tutorial starts at step 0 on the first run.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!prefs.contains("tut")) {
            StringUtils.putInt(prefs, "tut", 0);
        }
        findViewById(R.id.home_landscape_frame).setOnClickListener(new OpenListener(Main_landscap.class));
        findViewById(R.id.home_portrait_frame).setOnClickListener(new OpenListener(Main_portrait.class));
        findViewById(R.id.home_landscape_photo).setOnClickListener(new OpenListener(Photokinldeeditor2.class));
        findViewById(R.id.home_portrait_photo).setOnClickListener(new OpenListener(Phtokindlelandscapectiro.class));
        findViewById(R.id.home_collage).setOnClickListener(new OpenListener(Photokinldecollage23.class));
        findViewById(R.id.home_retouch).setOnClickListener(new RetouchListener());
    }

    /**
     * The picker hands the picked photo's path to the retouch screen. When the retouch screen
     * applies its cut-out, the portrait frame editor opens with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_RETOUCH_PICK) {
            Intent retouch = new Intent(this, CutCutActivity.class);
            retouch.putExtra("path", data.getStringExtra("imgUrl"));
            startActivityForResult(retouch, REQUEST_RETOUCH);
        } else if (requestCode == REQUEST_RETOUCH) {
            GlobalAppData.hasCutPhoto = true;
            startActivity(new Intent(this, Main_portrait.class));
        }
    }

    /** Retouch: pick a photo from the gallery first. */
    public class RetouchListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivityForResult(new Intent(Kindlenewclass32.this, PhotoSelectionActivity.class), REQUEST_RETOUCH_PICK);
        }
    }

    /** Opens one screen. */
    public class OpenListener implements View.OnClickListener {
        private final Class<? extends Activity> screen;

        public OpenListener(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(Kindlenewclass32.this, screen));
        }
    }
}
