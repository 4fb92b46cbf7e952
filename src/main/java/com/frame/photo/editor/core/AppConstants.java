package com.frame.photo.editor.core;

import android.graphics.Bitmap;
import android.os.Environment;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * Constants and values shared by the editors.
 */
public class AppConstants {

    public static final String TAG = "PhotoFrame";

    /** Folder of the app's own files and of its temporary files. */
    public static String workDirPath = Environment.getExternalStorageDirectory() + "/DCIM/PicEditorcollage";
    public static String tempDirPath = workDirPath + "/.temp";
    public static String tempPath = tempDirPath + "/temp.png";
    /** Folder the frame editors save into. */
    public static String folderPath = workDirPath;

    /** Reset to 0 by the frame editors after each save. */
    public static int counter;
    public static int editMode;
    public static int saveStatus;

    /** The image the picker decoded last. */
    public static Bitmap cachedBitmap;
    /** 1 when the photo editor is started again from the cutter with a cut-out. */
    public static int imageSource;

    /** The collage frame textures (bitmap drawables), tiled over the template. */
    public static int[] textures = {R.drawable.texturephotos01, R.drawable.texturephotos02, R.drawable.texturephotos03, R.drawable.txtpltfont};
}
