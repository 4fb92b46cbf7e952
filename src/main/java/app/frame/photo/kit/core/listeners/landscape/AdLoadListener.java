package app.frame.photo.kit.core.listeners.landscape;

import android.util.Log;

import c.c.b.a.a.a_2;
import c.c.b.a.a.k;
import c.c.b.a.a.l;
import c.c.b.a.a.z.b_2;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Keeps the loaded interstitial on the editor, and forgets it once it was dismissed or failed.
 */
public class AdLoadListener extends b_2 {
    public final Photokinldeeditor2 activity;

    public AdLoadListener(Photokinldeeditor2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(l adError) {
        Log.i("interstitialAd==>", adError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        c.c.b.a.a.z.a_2 ad = (c.c.b.a.a.z.a_2) interstitialAd;
        activity.interstitialAd = ad;
        ad.b(new k() {
            @Override
            public void a() {
                activity.interstitialAd = null;
                GlobalAppData.interstitialShown = false;
            }

            @Override
            public void b(a_2 adError) {
                activity.interstitialAd = null;
            }
        });
    }
}
