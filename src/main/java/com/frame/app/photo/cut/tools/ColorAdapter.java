/*
 * Binds each entry of COLORS to an inflated swatch and forwards a tap to colorListener with that
 * colour. The list is fixed, so each position maps straight to the array.
 */
package com.frame.app.photo.cut.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/** The row of background colours; the first, transparent, shows no colour. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    /**
     * The order here is the order shown; the first entry gets the no-colour drawable instead of a
     * fill.
     */
    public static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED,
            Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};

    public Context context;
    /** Set after the adapter is attached, so it may still be null on a click. */
    public ColorSelectedListener colorListener;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.cutcut_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        final int color = COLORS[position];
        // The test is on the colour value, not the position, so only the transparent entry gets
        // the drawable.
        if (color == Color.TRANSPARENT) {
            holder.swatch.setBackgroundResource(R.drawable.cutcut_no_color);
        } else {
            holder.swatch.setBackgroundColor(color);
        }
        // The handler reads colorListener when tapped, not when bound, so a listener set later
        // still takes effect. The colour is captured on each bind, so a recycled holder gets its
        // new colour.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public ColorHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
        }
    }
}
