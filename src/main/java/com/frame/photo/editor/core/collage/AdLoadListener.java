/*
 * Stores a loaded interstitial on the collage activity, or clears that field when loading fails,
 * so mInterstitialAd is null whenever no ad is ready.
 */
package com.frame.photo.editor.core.collage;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.collagemixer.Photokinldecollage32;

/** Keeps the collage editor's interstitial once it has loaded; a failed load leaves none. */
public class AdLoadListener extends InterstitialAdLoadCallback {

    private final Photokinldecollage32 activity;

    public AdLoadListener(Photokinldecollage32 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.mInterstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing it here also drops any ad kept from an earlier successful load.
        activity.mInterstitialAd = null;
    }
}
