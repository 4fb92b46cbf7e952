package c.f.a.a.a.k0;

import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage23;

import c.c.b.a.a.l;
import c.c.b.a.a.z.a_2;
import c.c.b.a.a.z.b_2;

/** Keeps the chooser's interstitial once it has loaded; a failed load leaves none. */
public class InterstitialLoadHandler extends b_2 {

    private final Photokinldecollage23 activity;

    public InterstitialLoadHandler(Photokinldecollage23 activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.enterexitadManager = (a_2) ad;
    }

    @Override
    public void a(l error) {
        activity.enterexitadManager = null;
    }
}
