/*
 * Shows one drawable resource per row of a list, with the resource ids taken from the list passed
 * to the constructor.
 */
package c.f.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** The rows of the collage list: each row (an ImageView layout) shows one thumbnail drawable. */
public class CollageListAdapter extends ArrayAdapter<Integer> {

    private final int layout;

    public CollageListAdapter(Context context, int layout, ArrayList<Integer> thumbnails) {
        super(context, layout, thumbnails);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated root is cast to ImageView, so the row layout's root must be an ImageView or
        // this throws ClassCastException.
        ImageView row = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        // getItem returns an Integer that is unboxed here, so a null entry in the list throws
        // NullPointerException.
        row.setImageResource(getItem(position));
        return row;
    }
}
