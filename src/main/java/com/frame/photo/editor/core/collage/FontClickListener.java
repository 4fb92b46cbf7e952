package com.frame.photo.editor.core.collage;

import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;
import com.frame.photo.editor.core.AppConstants;

/** A texture button (its id is its index in AppConstants.textures): lays that texture over the frame. */
public class FontClickListener implements View.OnClickListener {

    private final Photokinldecollage32 activity;

    public FontClickListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textureRes = AppConstants.textures[v.getId()];
        activity.photoView.setTexture(activity.addBlurShadow(activity.makeTexture(activity.textureRes)));
        activity.photoView.invalidate();
    }
}
