/*
 * Switches the sticker grid to the first sticker set when its tab is clicked; each click replaces
 * the grid's adapter with a new one.
 */
package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.StickerRes;
import com.frame.photo.editor.core.sticker.StickerGridAdapter;

/** The sticker dialog's first tab: fills the grid with that set. */
public class Sticker1Listener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public Sticker1Listener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is both the adapter's context and its StickerCallbacks, so a tapped cell
        // reports its drawable id back to the activity.
        activity.stickerListAdapter = new StickerGridAdapter(activity, R.layout.kindlelayout77, StickerRes.sticker1, activity);
        activity.stickerGrid.setAdapter(activity.stickerListAdapter);
    }
}
