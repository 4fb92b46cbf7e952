/*
 * Builds the row data in onCreate by copying each thumbnail id into list, which CollageListAdapter
 * renders with its row layout. GridItemClickListener maps the tapped row position onto
 * CellLayoutProvider.layouts and sends that value as the COLLAGE extra when it launches the next
 * screen.
 */
package com.aldevel.WildAnimal.Photo.Frame.collagemixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import c.f.a.a.a.CollageListAdapter;

import com.aldevel.WildAnimal.Photo.Frame.Kindlenewclass32;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.frame.photo.editor.core.collage.CellLayoutProvider;
import com.frame.photo.editor.core.collage.ImageResources;

import java.util.ArrayList;

/**
 * Lists collage thumbnails. Tapping one opens Photokinldecollage32 with the matching collage type.
 */
public class Photokinldecollage29 extends Activity {


    /**
     * Filled on each tap, not in onCreate, and it refers to the same array as
     * CellLayoutProvider.layouts.
     */
    public int[] collagestype;

    public ArrayList<Integer> list;

    public ListView lview;

    /**
     * Goes to Kindlenewclass32 instead of the previous screen, because Photokinldecollage23
     * finishes itself after opening this one. This screen then finishes as well.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Kindlenewclass32.class));
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
        System.gc();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kindlelayout61);
        PreferenceManager.getDefaultSharedPreferences(this);
        lview = (ListView) findViewById(R.id.grdflcs);
        list = new ArrayList<>();
        // Row i shows thumbnails[i], and the click handler uses the same position to index
        // CellLayoutProvider.layouts. Both arrays must stay in the same order, and layouts must be
        // at least as long.
        for (int thumbnail : ImageResources.thumbnails) {
            list.add(thumbnail);
        }
        lview.setAdapter(new CollageListAdapter(this, R.layout.kindlelayout22, list));
        lview.setOnItemClickListener(new GridItemClickListener());
    }

    public class GridItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Photokinldecollage29.this.collagestype = CellLayoutProvider.layouts;
            Intent intent = new Intent(Photokinldecollage29.this, Photokinldecollage32.class);
            intent.putExtra("PHOTO_TYPE", 20);
            // The row position selects the layout. For example, tapping the fourth row (position
            // 3) sends layouts[3] as COLLAGE.
            intent.putExtra("COLLAGE", Photokinldecollage29.this.collagestype[position]);
            // With CLEAR_TOP, an existing Photokinldecollage32 in the task is reused and the
            // activities above it are cleared. This screen does not call finish here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Photokinldecollage29.this.startActivity(intent);
            Photokinldecollage29.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }
}
