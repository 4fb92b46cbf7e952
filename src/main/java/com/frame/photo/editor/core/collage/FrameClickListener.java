package com.frame.photo.editor.core.collage;

import android.view.View;
import android.widget.ImageView;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** A layout thumbnail (its id is its index in FrameResources.layouts): switches the collage to that template. */
public class FrameClickListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;
    private final ImageView thumbnail;

    public FrameClickListener(Photokinldecollage32 activity, ImageView thumbnail) {
        this.activity = activity;
        this.thumbnail = thumbnail;
    }

    @Override
    public void onClick(View v) {
        activity.setCollageLayout(FrameResources.layouts[thumbnail.getId()]);
    }
}
