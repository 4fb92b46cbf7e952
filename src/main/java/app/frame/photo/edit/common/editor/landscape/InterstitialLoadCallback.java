package app.frame.photo.edit.common.editor.landscape;

import android.util.Log;

import c.c.b.a.a.a_2;
import c.c.b.a.a.k;
import c.c.b.a.a.l;
import c.c.b.a.a.z.b_2;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Stores a loaded interstitial in the editor's adManager and forgets it again once it is dismissed
 * or fails to show; a failed load leaves adManager null.
 */
public class InterstitialLoadCallback extends b_2 {
    public final Phtokindlelandscapectiro activity;

    public InterstitialLoadCallback(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void a(l adError) {
        Log.i("interstitialAd==>", adError.b);
        activity.adManager = null;
    }

    @Override
    public void b(Object interstitialAd) {
        c.c.b.a.a.z.a_2 ad = (c.c.b.a.a.z.a_2) interstitialAd;
        activity.adManager = ad;
        ad.b(new k() {
            @Override
            public void a() {
                activity.adManager = null;
                GlobalAppData.interstitialShown = false;
            }

            @Override
            public void b(a_2 adError) {
                activity.adManager = null;
            }
        });
    }
}
