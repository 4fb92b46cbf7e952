/*
 * Each gesture runs in one pass. onInterceptTouchEvent claims a DOWN that lands on an icon or a
 * sticker, onDown picks the mode and copies the sticker's matrix, onMove rebuilds the matrix from
 * that copy, and onUp acts on the mode and reports to the listener. The fields currentSticker,
 * mode, downX/downY and downMatrix carry state between these calls, so each gesture must begin
 * with a DOWN. Every change calls invalidate, and dispatchDraw repaints the stickers and the
 * selection from their current matrices.
 */
package com.aldevel.WildAnimal.Photo.Frame.stickerlibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.frame.photo.editor.core.sticker.StickerEvent;

import java.util.ArrayList;

/**
 * A FrameLayout that draws its children and, above them, a list of stickers. A touch selects the
 * sticker under it and a drag moves it; two fingers scale and turn it. The selected sticker gets a
 * border, a delete icon at its first corner and a flip icon at its second. While locked, touches
 * pass through and no border or icon is drawn.
 */
public class StickerView extends FrameLayout {

    /**
     * Callbacks fire from onUp or from a second finger's lift, and each call is skipped while no
     * listener is set.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked(StickerEvent sticker);

        void onDoubleTapped(StickerEvent sticker);

        void onStickerDeleted(StickerEvent sticker);

        void onStickerDragFinished(StickerEvent sticker);

        void onStickerZoomFinished(StickerEvent sticker);

        void onStickerFlipped(StickerEvent sticker);
    }

    /**
     * Gesture kinds are chosen at ACTION_DOWN or at a second finger's down, and are cleared to
     * MODE_NONE when a finger lifts or the gesture is cancelled.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_FLIP = 4;

    /**
     * Stickers are drawn in list order, so a later sticker lies on top; findSticker walks the list
     * backwards so a hit goes to the top one.
     */
    private final ArrayList<StickerEvent> stickers = new ArrayList<StickerEvent>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds a copy of the sticker's matrix from the start of a drag or pinch. Each move starts
     * from it and applies the whole change since then, so rounding errors don't build up.
     */
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private StickerEvent currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private int mode = MODE_NONE;
    /**
     * These hold the down point of a drag, and the finger distance, angle and midpoint from when a
     * pinch began.
     */
    private float downX, downY, oldDistance, oldRotation, midX, midY;
    /**
     * Time of the last click on any sticker, shared by all of them, used to tell a double tap.
     */
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Icons are 12 dp in radius; at density 2 that is 24 px.
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeWidth(2 * density);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds the sticker centred and scaled to half the view, and selects it. */
    public void addSticker(final StickerEvent sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        // Before layout the view has a zero size and place would compute a zero scale, so placing
        // is posted to run later.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    place(sticker);
                }
            });
        }
        invalidate();
    }

    private void place(StickerEvent sticker) {
        // Uses half the largest scale that fits. For a 1000x800 view and a 400x200 sticker,
        // min(2.5, 4)/2 = 1.25, so the sticker becomes 500x250 and is moved to (250, 275).
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerEvent sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        // The corners come as four x,y pairs; the modulo wraps the last edge back to the first
        // corner.
        float[] c = currentSticker.getMappedCorners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
        }
        // delete icon: a red disc with a white cross
        iconPaint.setColor(Color.rgb(229, 57, 53));
        canvas.drawCircle(c[0], c[1], iconRadius, iconPaint);
        iconPaint.setColor(Color.WHITE);
        float d = iconRadius / 2;
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, iconPaint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, iconPaint);
        // flip icon: a blue disc with a two-headed horizontal bar
        iconPaint.setColor(Color.rgb(30, 136, 229));
        canvas.drawCircle(c[2], c[3], iconRadius, iconPaint);
        iconPaint.setColor(Color.WHITE);
        canvas.drawLine(c[2] - d, c[3], c[2] + d, c[3], iconPaint);
        canvas.drawLine(c[2] - d, c[3], c[2] - d / 2, c[3] - d / 2, iconPaint);
        canvas.drawLine(c[2] + d, c[3], c[2] + d / 2, c[3] - d / 2, iconPaint);
    }

    private boolean onIcon(float x, float y, int corner) {
        if (currentSticker == null) {
            return false;
        }
        float[] c = currentSticker.getMappedCorners();
        float dx = x - c[corner * 2];
        float dy = y - c[corner * 2 + 1];
        // The hit circle's squared radius is twice the drawn one, so the target reaches about 1.41
        // times the icon radius: an icon drawn at 24 px is hit within about 34 px.
        return dx * dx + dy * dy <= iconRadius * iconRadius * 2;
    }

    private StickerEvent findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a DOWN is judged here. Once this returns true, the children see no more of the
        // gesture and onTouchEvent gets the rest.
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        float x = ev.getX(), y = ev.getY();
        return onIcon(x, y, 0) || onIcon(x, y, 1) || findSticker(x, y) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When onDown returns false on empty space, this view gets no further events of
                // the gesture.
                return onDown(event.getX(), event.getY());
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    downMatrix.set(currentSticker.matrix);
                    mode = MODE_ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the pinch and resets the mode, so the finger left down
                // does not drag, and the final UP reports nothing.
                if (mode == MODE_ZOOM && currentSticker != null) {
                    if (listener != null) {
                        listener.onStickerZoomFinished(currentSticker);
                    }
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return true;
    }

    private boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        // Icons are checked before stickers, and delete before flip, so an icon wins over a
        // sticker under it.
        if (onIcon(x, y, 0)) {
            mode = MODE_DELETE;
            return true;
        }
        if (onIcon(x, y, 1)) {
            mode = MODE_FLIP;
            return true;
        }
        // A touch on empty space clears the selection, which hides the border and icons.
        currentSticker = findSticker(x, y);
        invalidate();
        if (currentSticker == null) {
            mode = MODE_NONE;
            return false;
        }
        downMatrix.set(currentSticker.matrix);
        mode = MODE_DRAG;
        return true;
    }

    private void onMove(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        if (mode == MODE_DRAG) {
            // Moves the sticker by the total offset from the down point, applied on top of the
            // copied matrix.
            currentSticker.matrix.set(downMatrix);
            currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
            constrain(currentSticker);
            invalidate();
        } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2 && oldDistance > 0) {
            float scale = distance(event) / oldDistance;
            currentSticker.matrix.set(downMatrix);
            // Scaling and turning both pivot on the midpoint fixed at the second finger's down,
            // not on the moving fingers, and a zoom never calls constrain.
            currentSticker.matrix.postScale(scale, scale, midX, midY);
            currentSticker.matrix.postRotate(rotation(event) - oldRotation, midX, midY);
            invalidate();
        }
    }

    private void onUp(float x, float y) {
        StickerEvent sticker = currentSticker;
        // Delete or flip happens only if the finger is still on the icon when lifted, so sliding
        // off the icon cancels it.
        if (mode == MODE_DELETE && onIcon(x, y, 0)) {
            stickers.remove(sticker);
            currentSticker = null;
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        } else if (mode == MODE_FLIP && onIcon(x, y, 1)) {
            sticker.flip();
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        } else if (mode == MODE_DRAG && sticker != null) {
            // A move under the touch slop on both axes counts as a click; anything more counts as
            // a drag.
            if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                long now = android.os.SystemClock.uptimeMillis();
                if (listener != null) {
                    // A second click within the double-tap timeout of the last one, on any
                    // sticker, counts as a double tap; lastClickTime updates even when no listener
                    // is set.
                    if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        listener.onDoubleTapped(sticker);
                    } else {
                        listener.onStickerClicked(sticker);
                    }
                }
                lastClickTime = now;
            } else if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        }
        mode = MODE_NONE;
        invalidate();
    }

    /** Keeps the sticker's centre inside the view when constrained. */
    private void constrain(StickerEvent sticker) {
        if (!constrained) {
            return;
        }
        float[] center = sticker.getMappedCenter();
        // Clamps the centre to 0..width and 0..height; for example, a centre at x = -30 gives dx =
        // 30.
        float dx = Math.max(0, Math.min(getWidth(), center[0])) - center[0];
        float dy = Math.max(0, Math.min(getHeight(), center[1])) - center[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float rotation(MotionEvent event) {
        // Gives the angle in degrees of the line from the second pointer to the first; only
        // differences of this angle are used.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
