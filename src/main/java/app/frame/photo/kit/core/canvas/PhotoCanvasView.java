package app.frame.photo.kit.core.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bottom layer of a photo editor's canvas: it shows the saved cut-out the user chose, centred
 * and scaled to fit the view, never larger than the box given to setPhoto.
 */
public class PhotoCanvasView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap photo;
    private int maxWidth;
    private int maxHeight;

    public PhotoCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable's bitmap in place of the previous photo; a missing bitmap clears. */
    public void setPhoto(Context context, BitmapDrawable drawable, int maxWidth, int maxHeight) {
        photo = drawable == null ? null : drawable.getBitmap();
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        invalidate();
    }

    /** Removes the photo. */
    public void clear() {
        photo = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float boxWidth = Math.min(getWidth(), maxWidth);
        float boxHeight = Math.min(getHeight(), maxHeight);
        float scale = Math.min(boxWidth / photo.getWidth(), boxHeight / photo.getHeight());
        float width = photo.getWidth() * scale;
        float height = photo.getHeight() * scale;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        canvas.drawBitmap(photo, null, new RectF(left, top, left + width, top + height), paint);
    }
}
