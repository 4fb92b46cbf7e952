/*
 * Backs the font grid: each cell is a TextView from photo_font_item whose typeface is loaded from
 * the asset path at its position, and a click passes that same path string to onFontPicked. Cells
 * are reused when convertView is given.
 */
package com.frame.photo.editor.core.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * Fills the text dialog's font grid: each cell previews one asset font, and a tap hands its asset
 * path to onFontPicked.
 */
public class FontAdapter extends BaseAdapter {

    public final Context context;
    public final String[] fonts;
    public final StickerCallbacks callbacks;

    public FontAdapter(Context context, String[] fonts, StickerCallbacks callbacks) {
        this.context = context;
        this.fonts = fonts;
        this.callbacks = callbacks;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.photo_font_item, parent, false));
        // createFromAsset runs on every bind, reused cells included; a path missing from assets
        // makes it throw.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        // The listener is rebound each time, so a recycled cell reports the font of its current
        // position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onFontPicked(fonts[position]);
            }
        });
        return cell;
    }
}
