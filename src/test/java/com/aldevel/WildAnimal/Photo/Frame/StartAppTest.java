/*
 * Launches the given activities under Robolectric on a fixed screen size, draws each window's
 * decor view into an ARGB bitmap and writes it as a PNG. The test passes only if every written
 * file is non-empty. shoot does the whole launch, render and write path for one class; the test
 * calls it for the home screen first, then for the class named by the property.
 */
package com.aldevel.WildAnimal.Photo.Frame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric and writes a screenshot of the home screen, and of the screen
 * named by -Dscreen (a class name under the app's package, such as newphotoeditor.Main_portrait),
 * to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void startWritesScreenshots() throws Exception {
        assertTrue(shoot(Kindlenewclass32.class).length() > 0);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // An unknown name makes Class.forName throw, and a class that is not an Activity makes
            // asSubclass throw; either fails the test.
            assertTrue(shoot(Class.forName("com.aldevel.WildAnimal.Photo.Frame." + screen).asSubclass(Activity.class)).length() > 0);
        }
    }

    private static File shoot(Class<? extends Activity> screen) throws Exception {
        // Window focus, then idling the main looper for two seconds of clock time, lets posted
        // layout and delayed work run, so the decor view has a non-zero size before createBitmap.
        Activity activity = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named by the simple class name alone, so a later run of the same screen
        // overwrites it.
        File file = new File(dir, screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
