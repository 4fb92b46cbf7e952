package com.frame.photo.editor.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A photo or a resource sticker of the collage: a bitmap drawn around its centre with a scale
 * and an angle (radians). A photo is clipped to its cell's path.
 */
public class CollageItem {

    public Bitmap bitmap;
    public Resources resources;
    public boolean clipped;
    public boolean isSticker;
    public boolean selected;
    public String imagePath;
    /** The cell polygon in view coordinates. */
    public Path clipPath;
    /** The transform at the end of the last gesture, or null. */
    public ItemState state;
    public float centerX, centerY;
    public float scaleX = 1, scaleY = 1;
    public float angle;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public CollageItem(Bitmap bitmap, Resources resources) {
        this.bitmap = bitmap;
        this.resources = resources;
    }

    public void applyState(ItemState itemState) {
        centerX = itemState.x;
        centerY = itemState.y;
        if (itemState.updateScaleXY) {
            scaleX = itemState.scaleX;
            scaleY = itemState.scaleY;
        } else if (itemState.updateScale) {
            scaleX = itemState.scale;
            scaleY = itemState.scale;
        }
        if (itemState.updateAngle) {
            angle = itemState.angle;
        }
    }

    /** The current transform as a state with every part set. */
    public ItemState currentState() {
        ItemState itemState = new ItemState();
        itemState.set(centerX, centerY, true, (scaleX + scaleY) / 2, true, scaleX, scaleY, true, angle);
        return itemState;
    }

    public Matrix matrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null) {
            matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        }
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate((float) Math.toDegrees(angle));
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        if (clipped && clipPath != null) {
            canvas.clipPath(clipPath);
        }
        canvas.drawBitmap(bitmap, matrix(), paint);
        canvas.restore();
    }

    /** True when the point is on this item: inside its cell for a clipped photo, else on the bitmap. */
    public boolean contains(float x, float y) {
        if (clipped && clipPath != null) {
            RectF bounds = new RectF();
            clipPath.computeBounds(bounds, true);
            Region region = new Region();
            region.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right + 1, (int) bounds.bottom + 1));
            return region.contains((int) x, (int) y);
        }
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        matrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    /** A position with a uniform scale, per-axis scales and an angle, each part applied only if its flag is set. */
    public static class ItemState {
        public float x, y, scale, scaleX, scaleY, angle;
        public boolean updateScale, updateScaleXY, updateAngle;

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }
    }
}
