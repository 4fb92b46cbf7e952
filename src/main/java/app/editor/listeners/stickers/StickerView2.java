package app.editor.listeners.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker (a drawable or a bitmap) drawn through a matrix over the whole view, starting
 * centred. The user drags it by its body and scales and turns it by the handle at its bottom
 * right corner. In edit mode it also draws its border, that handle, and the delete handle at its
 * top left corner. Touches that miss the sticker are left to the views below.
 */
public class StickerView2 extends View {

    public interface StickerViewListener {
        /** A touch went down on the sticker's body or its scale handle. */
        void onStickerSelected(StickerView2 sticker);

        /** The delete handle was tapped; the listener removes the view. */
        void onStickerRemoved();

        /** A touch on the sticker ended. */
        void onStickerCleared(StickerView2 sticker);
    }

    private static final int NONE = 0, DRAG = 1, SCALE = 2;
    /** Side used for drawables without a size of their own. */
    private static final int DEFAULT_SIZE = 200;

    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Drawable sticker;
    private boolean placed;
    private boolean inEdit;
    private StickerViewListener listener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView2(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(0xFFE53935);
        scalePaint.setColor(0xFF1E88E5);
    }

    public void setImageResource(int drawableRes) {
        setSticker(getContext().getDrawable(drawableRes));
    }

    /** A null bitmap leaves the view empty. */
    public void setImageBitmap(Bitmap bitmap) {
        setSticker(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    /** Takes effect for the next draw, so a capture right after setInEdit(false) has no handles. */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    private void setSticker(Drawable drawable) {
        sticker = drawable;
        placed = false;
        place();
        invalidate();
    }

    private int stickerWidth() {
        return sticker.getIntrinsicWidth() > 0 ? sticker.getIntrinsicWidth() : DEFAULT_SIZE;
    }

    private int stickerHeight() {
        return sticker.getIntrinsicHeight() > 0 ? sticker.getIntrinsicHeight() : DEFAULT_SIZE;
    }

    /** Centres the sticker, shrunk to at most half the view, once the view has a size. */
    private void place() {
        if (placed || sticker == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / 2f / stickerWidth(), getHeight() / 2f / stickerHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - stickerWidth() * scale) / 2, (getHeight() - stickerHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** The sticker's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, stickerWidth(), 0, stickerWidth(), stickerHeight(), 0, stickerHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sticker == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        sticker.setBounds(0, 0, stickerWidth(), stickerHeight());
        sticker.draw(canvas);
        canvas.restore();
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    private boolean nearPoint(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    private boolean onBody(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= stickerWidth() && point[1] <= stickerHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sticker == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && nearPoint(x, y, c[0], c[1])) {
                    if (listener != null) {
                        listener.onStickerRemoved();
                    }
                    return true;
                }
                if (inEdit && nearPoint(x, y, c[4], c[5])) {
                    mode = SCALE;
                } else if (onBody(x, y)) {
                    mode = DRAG;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onStickerSelected(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    float[] centre = {stickerWidth() / 2f, stickerHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double after = Math.hypot(x - centre[0], y - centre[1]);
                    if (before > 0 && after > 0) {
                        float factor = (float) (after / before);
                        matrix.postScale(factor, factor, centre[0], centre[1]);
                    }
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode != NONE && listener != null) {
                    listener.onStickerCleared(this);
                }
                mode = NONE;
                return true;
            default:
                return mode != NONE;
        }
    }
}
