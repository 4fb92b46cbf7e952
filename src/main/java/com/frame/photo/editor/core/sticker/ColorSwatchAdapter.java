package com.frame.photo.editor.core.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * A grid of colour swatches; a tap hands the swatch's colour to picked(). The marker colours
 * #123123 and #f2f1f0 carry a label saying what the screen's handler does with them.
 */
public abstract class ColorSwatchAdapter extends BaseAdapter {

    public static final int MARKER_DARK = Color.parseColor("#123123");
    public static final int MARKER_LIGHT = Color.parseColor("#f2f1f0");

    public final Context context;
    public final int[] colors;
    public final StickerCallbacks callbacks;

    public ColorSwatchAdapter(Context context, int[] colors, StickerCallbacks callbacks) {
        this.context = context;
        this.colors = colors;
        this.callbacks = callbacks;
    }

    /** Reports the tapped colour to the callbacks. */
    public abstract void picked(int color);

    /** The swatch's label: empty for a plain colour. */
    public abstract String label(int color);

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.photo_color_item, parent, false));
        cell.setBackgroundColor(colors[position]);
        cell.setText(label(colors[position]));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picked(colors[position]);
            }
        });
        return cell;
    }
}
