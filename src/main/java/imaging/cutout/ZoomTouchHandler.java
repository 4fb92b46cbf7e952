package imaging.cutout;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom mode of the cutter: two fingers pinch the touched container (scale 1 to 8), one finger
 * drags it. Raw coordinates are used because the view itself moves.
 */
public class ZoomTouchHandler implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float lastSpan;
    private boolean dragStart;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragStart = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                dragStart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (lastSpan > 0) {
                        float s = Math.max(1.0f, Math.min(8.0f, v.getScaleX() * span / lastSpan));
                        v.setScaleX(s);
                        v.setScaleY(s);
                    }
                    lastSpan = span;
                } else {
                    // After a pinch the remaining finger starts a new drag from where it is.
                    if (!dragStart) {
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    }
                    dragStart = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
