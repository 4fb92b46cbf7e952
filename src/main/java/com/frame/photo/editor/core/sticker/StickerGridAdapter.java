/*
 * Adapter for sticker grids: each cell comes from the given layout, shows the drawable resource at
 * its position in the stickeritemimg ImageView, and on click passes that resource id to
 * onStickerPicked. The same class serves every sticker set; only the id array changes.
 */
package com.frame.photo.editor.core.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * Fills a sticker grid from drawable ids; a tap on a cell hands its id to onStickerPicked.
 */
public class StickerGridAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The layout must contain an ImageView with id stickeritemimg, since getView looks it up and
     * casts it.
     */
    public final int layout;
    public final int[] stickers;
    public final StickerCallbacks callbacks;

    public StickerGridAdapter(Context context, int layout, int[] stickers, StickerCallbacks callbacks) {
        this.context = context;
        this.layout = layout;
        this.stickers = stickers;
        this.callbacks = callbacks;
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((ImageView) cell.findViewById(R.id.stickeritemimg)).setImageResource(stickers[position]);
        // Rebinding the listener on every call keeps reused cells pointing at the id for their
        // current position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onStickerPicked(stickers[position]);
            }
        });
        return cell;
    }
}
