/*
 * Receives the result of an interstitial ad request for the landscape editor. On success it stores
 * the ad in the activity's adHandle and attaches a full-screen callback. On failure it logs the
 * error message and clears the handle.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_landscap;

public class LandscapeInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Main_landscap activity;

    public LandscapeInterstitialLoadCallback(Main_landscap activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("interstitialAd==>", adError.getMessage());
        activity.adHandle = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.adHandle = ad;
        Log.i("interstitialAd==>", "onAdLoaded");
        // Passing this load callback lets the full-screen callback reach the same activity when
        // the ad later closes or fails.
        ad.setFullScreenContentCallback(new LandscapeInterstitialCallback(this));
    }
}
