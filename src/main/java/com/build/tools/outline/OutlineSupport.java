package com.build.tools.outline;

import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

/** Small helpers the collage screens share: display metrics, the banner size, preferences, logging and path building. */
public class OutlineSupport {

    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /** Gives the banner its size and returns a new request builder for it. */
    public static AdRequest.Builder applyAdSize(AdView adView, AdSize size) {
        adView.setAdSize(size);
        return new AdRequest.Builder();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends text and logs the whole under tag. */
    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.d(tag, builder.toString());
    }

    public static StringBuilder builderWith(File file, String text) {
        return new StringBuilder().append(file).append(text);
    }

    public static String appendToString(StringBuilder builder, String text) {
        return builder.append(text).toString();
    }

    /** Clears the way for a new file at path: an old file there is deleted. */
    public static void preparePath(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /** Appends the external storage folder, then text. */
    public static void appendPath(StringBuilder builder, String text) {
        builder.append(Environment.getExternalStorageDirectory()).append(text);
    }

    public static String appendTwoToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
