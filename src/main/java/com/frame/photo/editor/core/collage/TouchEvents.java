/*
 * Converts a MotionEvent stream into gesture callbacks. One finger gives translation moves once it
 * leaves the slop circle around its down point; with two or more fingers, moves use the first two
 * pointers' midpoint, span ratio and angle change. The last fields hold the previous reference and
 * remember re-seeds them whenever a finger goes down or up, so a change in finger count causes no
 * jump. An up with no movement and no extra finger is reported as a tap, then the end.
 */
package com.frame.photo.editor.core.collage;

import android.view.MotionEvent;

/**
 * Turns touches into drags, pinches (scale and turn) and taps. A down and up that moved less than
 * the slop is a tap.
 */
public class TouchEvents {

    /** A touch point in view coordinates. */
    public static class TouchInfo {
        public float touchX, touchY;

        public TouchInfo(float touchX, float touchY) {
            this.touchX = touchX;
            this.touchY = touchY;
        }
    }

    public interface Listener {
        void onGestureStart(TouchInfo info);

        /** A move by dx, dy; scale and turn (radians) come from a second finger. */
        void onGestureMove(float dx, float dy, float scale, float turn);

        void onGestureEnd();

        void onTap(TouchInfo info);
    }

    private final Listener listener;
    private final float slop;
    private TouchInfo down;
    /**
     * Set by the first move past slop or by any extra finger and cleared only on ACTION_DOWN; it
     * blocks the tap and turns off the slop check.
     */
    private boolean moved;
    private float lastX, lastY, lastSpan, lastAngle;

    public TouchEvents(Listener listener, float slop) {
        this.listener = listener;
        this.slop = slop;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = new TouchInfo(event.getX(), event.getY());
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                listener.onGestureStart(down);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                moved = true;
                // On pointer up the lifting finger is still counted in the event, so its index is
                // skipped; on pointer down -1 keeps every finger.
                remember(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float x = (event.getX(0) + event.getX(1)) / 2;
                    float y = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    float angle = angle(event);
                    // Scale is the span ratio: fingers 100 then 150 apart give 1.5. A lastSpan of
                    // 0 gives 1 instead of dividing by zero.
                    listener.onGestureMove(x - lastX, y - lastY, lastSpan > 0 ? span / lastSpan : 1, angle - lastAngle);
                    lastX = x;
                    lastY = y;
                    lastSpan = span;
                    lastAngle = angle;
                } else if (down != null) {
                    if (!moved && Math.hypot(event.getX() - down.touchX, event.getY() - down.touchY) < slop) {
                        break;
                    }
                    moved = true;
                    // Deltas run from the last reported point, which down set, so the first move
                    // past slop carries the whole distance since down.
                    listener.onGestureMove(event.getX() - lastX, event.getY() - lastY, 1, 0);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (down != null && !moved) {
                    listener.onTap(down);
                }
                listener.onGestureEnd();
                down = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onGestureEnd();
                down = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** Restarts the measures from the fingers that stay (all but the one at index gone). */
    private void remember(MotionEvent event, int gone) {
        // Example: three fingers with index 1 lifting give first 0 and second 2; with index 0
        // lifting, first becomes 1.
        int first = gone == 0 ? 1 : 0;
        int second = -1;
        for (int i = first + 1; i < event.getPointerCount(); i++) {
            if (i != gone) {
                second = i;
                break;
            }
        }
        if (second < 0) {
            lastX = event.getX(first);
            lastY = event.getY(first);
            lastSpan = 0;
            return;
        }
        lastX = (event.getX(first) + event.getX(second)) / 2;
        lastY = (event.getY(first) + event.getY(second)) / 2;
        lastSpan = (float) Math.hypot(event.getX(first) - event.getX(second), event.getY(first) - event.getY(second));
        lastAngle = (float) Math.atan2(event.getY(second) - event.getY(first), event.getX(second) - event.getX(first));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
