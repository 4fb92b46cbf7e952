package com.aldevel.WildAnimal.Photo.Frame.retouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brush cursor over the image: a circle of the brush radius at the edited point, offset
 * above the finger, and a dot at the finger. Mode 0 hides it. It takes no touches.
 */
public class BrushImageView extends View {

    public int offset;
    public float centerX, centerY, radius;
    public int mode;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.RED);
        dotPaint.setColor(Color.RED);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY - offset, radius, circlePaint);
        canvas.drawCircle(centerX, centerY, 6, dotPaint);
    }
}
