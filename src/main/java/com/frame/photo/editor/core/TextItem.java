package com.frame.photo.editor.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** A line of text placed on the collage, drawn centred on x, y with a scale and an angle (radians). */
public class TextItem {

    public String text;
    public String colorCode;
    public float x, y;
    public float scaleX = 1, scaleY = 1;
    public float angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** font is a Typeface, an asset path, or null for the default face. */
    public TextItem(String text, Object font, int sizePx, int color, String colorCode, Resources resources, Context context) {
        this.text = text;
        this.colorCode = colorCode;
        paint.setTextSize(sizePx);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        if (font instanceof Typeface) {
            paint.setTypeface((Typeface) font);
        } else if (font != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), font.toString()));
        }
    }

    public float width() {
        return paint.measureText(text);
    }

    public float height() {
        return paint.descent() - paint.ascent();
    }

    public boolean contains(float px, float py) {
        return Math.abs(px - x) <= width() * scaleX / 2 && Math.abs(py - y) <= height() * scaleY / 2;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scaleX, scaleY);
        canvas.drawText(text, 0, -(paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}
