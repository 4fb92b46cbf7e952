/*
 * Feeds a grid from one StickerCategory's drawable array. Count, item and id all come from that
 * array by position, and getView binds each cell's image and tap to the same entry. Only the
 * inflater is kept besides the constructor arguments, so each bind reads the array as it is at
 * that moment.
 */
package app.editor.listeners.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldevel.WildAnimal.Photo.Frame.R;

/**
 * Grid of one category's stickers. Each cell is the given layout with its ImageView showing the
 * sticker; a tap hands the sticker's drawable id to the listener.
 */
public class StickerAdapter extends BaseAdapter {
    /**
     * Made once from the context, so new cells are inflated without looking the service up again.
     */
    public final LayoutInflater inflater;
    public final int itemLayout;
    public final StickerCategory category;
    public final StickerClickListener listener;

    public StickerAdapter(Context context, int itemLayout, StickerCategory category, StickerClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.category = category;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Three for each category shown, since each array holds three drawables.
        return category.stickers.length;
    }

    @Override
    public Object getItem(int position) {
        // The drawable id comes back boxed as an Integer, so callers must cast it.
        return category.stickers[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused instead of inflated. Its image and click handler are both
        // replaced below, so it never keeps the previous sticker.
        View cell = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
        // Final so the click handler can capture it; for example, position 1 of BEARD gives
        // beard_2.
        final int drawableRes = category.stickers[position];
        ImageView image = (ImageView) cell.findViewById(R.id.sticker_cell_image);
        image.setImageResource(drawableRes);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStickerClick(drawableRes);
            }
        });
        return cell;
    }
}
