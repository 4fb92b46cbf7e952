package com.frame.photo.editor.core.collage;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * The cell polygons of each collage template, in template pixels (every template is 300 x 300).
 * They match the transparent holes of the template images.
 */
public class CellShapeProvider {

    public static float[][][] getShapes(int template) {
        if (template == R.drawable.collagetemplate_1) {
            return new float[][][]{rect(12, 12, 144, 288), rect(156, 12, 288, 288)};
        } else if (template == R.drawable.collagetemplate_2) {
            return new float[][][]{{{12, 12}, {276, 12}, {12, 276}}, {{288, 24}, {288, 288}, {24, 288}}};
        } else if (template == R.drawable.collagetemplate_3) {
            return new float[][][]{rect(12, 12, 144, 144), rect(156, 12, 288, 144), rect(12, 156, 144, 288), rect(156, 156, 288, 288)};
        } else if (template == R.drawable.collagetemplate_4) {
            return new float[][][]{rect(12, 12, 288, 144), rect(12, 156, 144, 288), rect(156, 156, 288, 288)};
        }
        return new float[0][][];
    }

    private static float[][] rect(float left, float top, float right, float bottom) {
        return new float[][]{{left, top}, {right, top}, {right, bottom}, {left, bottom}};
    }
}
