package com.frame.photo.editor.core.collage;

import com.aldevel.WildAnimal.Photo.Frame.R;

/** The collage templates and the centre of each of their cells, in template pixels. */
public class CellLayoutProvider {

    /** Every template drawable, in the order of ImageResources.thumbnails. */
    public static int[] layouts = {R.drawable.collagetemplate_1, R.drawable.collagetemplate_2, R.drawable.collagetemplate_3,
            R.drawable.collagetemplate_4};

    /** One {x, y} per cell, the mean of the cell polygon's corners; index = cell number - 1. */
    public float[][] getCenters(int template) {
        float[][][] shapes = CellShapeProvider.getShapes(template);
        float[][] centers = new float[shapes.length][2];
        for (int i = 0; i < shapes.length; i++) {
            for (float[] corner : shapes[i]) {
                centers[i][0] += corner[0] / shapes[i].length;
                centers[i][1] += corner[1] / shapes[i].length;
            }
        }
        return centers;
    }
}
