package com.aldevel.WildAnimal.Photo.Frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import app.tools.common.util.StringUtils;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * The home screen: one button per editor.
 */
public class Kindlenewclass32 extends Activity {

    /** Display size in pixels, read by the editors to size their panels. */
    public static int screenWidth;
    public static int screenHeight;
    /** The saved cut-out the photo editor placed last. */
    public static String selectedImagePath;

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
        findViewById(R.id.home_landscape_photo).setOnClickListener(new OpenListener(Photokinldeeditor2.class));
        findViewById(R.id.home_portrait_photo).setOnClickListener(new OpenListener(Phtokindlelandscapectiro.class));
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
