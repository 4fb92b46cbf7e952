package com.frame.photo.editor.core.collage;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

import c.c.b.a.a.l;
import c.c.b.a.a.z.a_2;
import c.c.b.a.a.z.b_2;

/** Keeps the collage editor's interstitial once it has loaded; a failed load leaves none. */
public class AdLoadListener extends b_2 {

    private final Photokinldecollage32 activity;

    public AdLoadListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.mInterstitialAd = (a_2) ad;
    }

    @Override
    public void a(l error) {
        activity.mInterstitialAd = null;
    }
}
