package app.tools.common.util;

import android.content.SharedPreferences;

import java.io.File;

/**
 * Small helpers for paths and preferences.
 */
public class StringUtils {

    /** The path the portrait frame editor last chose for a save (recorded before the file is written). */
    public static String lastPath;

    public static void recordPath(String path) {
        lastPath = path;
    }

    /** Creates the folders that hold the file at path. */
    public static boolean makeDirs(String path) {
        File parent = new File(path).getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
