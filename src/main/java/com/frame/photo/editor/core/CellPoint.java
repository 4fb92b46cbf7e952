package com.frame.photo.editor.core;

import android.graphics.Bitmap;

/** The add button of one collage cell: its icon centred at x, y (view coordinates). */
public class CellPoint {

    public Bitmap icon;
    public float x, y;
    /** The cell's number, counted from 1. */
    public int number;
    public boolean filled;

    public CellPoint(Bitmap icon, float x, float y) {
        this.icon = icon;
        this.x = x;
        this.y = y;
    }

    public boolean contains(float px, float py) {
        float halfWidth = icon == null ? 24 : icon.getWidth() / 2f;
        float halfHeight = icon == null ? 24 : icon.getHeight() / 2f;
        return Math.abs(px - x) <= halfWidth && Math.abs(py - y) <= halfHeight;
    }
}
