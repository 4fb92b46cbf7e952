/*
 * Backs a grid of saved cut-outs with a list of CropFile entries, one cell per entry at the same
 * position. A cell is inflated from the given layout only when the grid has none to recycle, and
 * getView loads the thumbnail from the entry's file path through Glide and writes its date.
 */
package app.frame.photo.kit.core.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Fills the saved cut-outs grid: a thumbnail and the date of each file. Cells leave taps to the
 * grid's item click listener.
 */
public class CropFileAdapter extends BaseAdapter {

    public final Context context;
    public final int layout;
    /**
     * Held by reference, so changes the caller makes to this list reach the grid, which redraws
     * them after notifyDataSetChanged.
     */
    public ArrayList<CropFile> items;

    public CropFileAdapter(Context context, int layout, ArrayList<CropFile> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old image and date until both are overwritten below, so each
        // field shown must be set on every call.
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        CropFile item = items.get(position);
        Glide.with(context).load(item.path).into((ImageView) cell.findViewById(R.id.cropthumb));
        ((TextView) cell.findViewById(R.id.cropdate)).setText(item.date);
        return cell;
    }
}
