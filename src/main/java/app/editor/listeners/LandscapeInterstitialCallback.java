package app.editor.listeners;

import android.util.Log;

import c.c.b.a.a.a_2;
import c.c.b.a.a.k;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

/**
 * Reaches the activity through loadCallback; a() and b() both set adHandle to null.
 */
public class LandscapeInterstitialCallback extends k {
    public final LandscapeInterstitialLoadCallback loadCallback;

    public LandscapeInterstitialCallback(LandscapeInterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        loadCallback.activity.adHandle = null;
        GlobalAppData.isAdShowing = false;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    /**
     * Only adHandle is cleared here; GlobalAppData.isAdShowing keeps its current value.
     */
    @Override
    public void b(a_2 adError) {
        loadCallback.activity.adHandle = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
