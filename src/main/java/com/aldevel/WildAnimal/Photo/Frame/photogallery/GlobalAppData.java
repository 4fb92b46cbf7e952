package com.aldevel.WildAnimal.Photo.Frame.photogallery;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * State handed between screens through static fields.
 */
public class GlobalAppData {

    /** A cut-out waits in cutPhotoBitmap to become a sticker when a frame editor starts. */
    public static boolean hasCutPhoto;
    public static Bitmap cutPhotoBitmap;

    /** A text bitmap from Main_acts_fontclass waits to be placed when an editor resumes. */
    public static boolean hasPendingSticker;
    public static Bitmap pendingStickerBitmap;

    public static Context appContext;

    /** Interstitial state, written by the screens that show one. */
    public static boolean adShown;
    public static boolean isAdShowing;
    public static boolean interstitialShown;
}
