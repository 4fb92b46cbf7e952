package app.editor.listeners;

import android.util.Log;

import c.c.b.a.a.l;
import c.c.b.a.a.z.a_2;
import c.c.b.a.a.z.b_2;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

/**
 * Stores each loaded ad on the activity and attaches a PortraitInterstitialCallback to it.
 */
public class PortraitInterstitialLoadCallback extends b_2 {
    public final Main_portrait activity;

    public PortraitInterstitialLoadCallback(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void a(l adError) {
        Log.i("interstitialAd==>", adError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        // Throws ClassCastException if anything other than an a_2 arrives.
        a_2 ad = (a_2) interstitialAd;
        activity.interstitialAd = ad;
        Log.i("interstitialAd==>", "onAdLoaded");
        ad.b(new PortraitInterstitialCallback(this));
    }
}
