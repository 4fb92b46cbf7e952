package com.aldevel.WildAnimal.Photo.Frame.retouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a bitmap through an image matrix that the user pinches to zoom and drags with two fingers
 * to pan (one finger as well when pan is on). The image first fits the view, centred.
 */
public class TouchImageView extends ImageView {

    public Matrix imageMatrix = new Matrix();
    /** Zoom relative to the fitted image. */
    public float zoom = 1.0f;
    public float minZoom = 0.5f;
    public float maxZoom = 8.0f;
    public boolean pan = true;
    public ScaleGestureDetector scaleDetector;
    /** Focus of the last touch event, in view pixels, and the pointer count it had. */
    public PointF lastFocus = new PointF();
    public int lastPointerCount;
    public int bitmapWidth, bitmapHeight;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getWidth() > 0 && getHeight() > 0) {
                    scaleImage(detector.getScaleFactor(), detector.getFocusX() / getWidth(),
                            detector.getFocusY() / getHeight(), false);
                }
                return true;
            }
        });
    }

    /** A bitmap of the same size as the shown one keeps the current zoom and position. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        boolean sameSize = bm != null && bm.getWidth() == bitmapWidth && bm.getHeight() == bitmapHeight;
        super.setImageBitmap(bm);
        if (bm != null && !sameSize) {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
            zoom = 1.0f;
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the image into the view, centred, then applies the current zoom around the centre. */
    public void fitImage() {
        if (bitmapWidth == 0 || bitmapHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / bitmapWidth, (float) getHeight() / bitmapHeight);
        imageMatrix.setScale(fit * zoom, fit * zoom);
        centreImage();
    }

    /**
     * Multiplies the zoom by deltaScale around the focus, given as fractions of the view size
     * (0.5, 0.5 is the centre). Unless allowBeyondLimits, the zoom stays within minZoom..maxZoom.
     */
    public void scaleImage(float deltaScale, float focusX, float focusY, boolean allowBeyondLimits) {
        float newZoom = zoom * deltaScale;
        if (!allowBeyondLimits) {
            newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        }
        float change = newZoom / zoom;
        zoom = newZoom;
        imageMatrix.postScale(change, change, focusX * getWidth(), focusY * getHeight());
        centreImage();
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /** View pixels per bitmap pixel. */
    public float getCurrentZoom() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the bitmap's top-left corner is, in view pixels. */
    public PointF getTransForm() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * Pinch zooms; the focus of two or more fingers pans. A new gesture may start without an UP
     * for the last one, so the focus restarts whenever the pointer count changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP;
        float sumX = 0, sumY = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (lifting && i == event.getActionIndex()) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            used++;
        }
        if (used == 0) {
            lastPointerCount = 0;
            return true;
        }
        float focusX = sumX / used, focusY = sumY / used;
        if (action == MotionEvent.ACTION_MOVE && used == lastPointerCount && (used > 1 || pan)) {
            imageMatrix.postTranslate(focusX - lastFocus.x, focusY - lastFocus.y);
            centreImage();
        }
        lastFocus.set(focusX, focusY);
        lastPointerCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : used;
        return true;
    }

    /**
     * Along each axis an image smaller than the view is centred; a larger one may not leave a gap
     * at either edge.
     */
    public void centreImage() {
        float scale = getCurrentZoom();
        PointF trans = getTransForm();
        imageMatrix.postTranslate(limitShift(trans.x, bitmapWidth * scale, getWidth()),
                limitShift(trans.y, bitmapHeight * scale, getHeight()));
        setImageMatrix(imageMatrix);
    }

    public static float limitShift(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - imageSize) {
            return viewSize - imageSize - trans;
        }
        return 0;
    }
}
