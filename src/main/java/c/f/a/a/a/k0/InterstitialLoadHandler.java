/*
 * Stores the result of an interstitial load on the collage chooser screen: a loaded ad goes into
 * its interstitialAd field, and a failed load sets that field to null.
 */
package c.f.a.a.a.k0;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage23;

/** Keeps the chooser's interstitial once it has loaded; a failed load leaves none. */
public class InterstitialLoadHandler extends InterstitialAdLoadCallback {

    private final Photokinldecollage23 activity;

    public InterstitialLoadHandler(Photokinldecollage23 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failure also discards any ad that an earlier load stored.
        activity.interstitialAd = null;
    }
}
