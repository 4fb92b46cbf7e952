/*
 * Receives the result of an interstitial ad request for the portrait editor. On success it stores
 * the ad in the activity's interstitialAd field and attaches a full-screen callback. On failure it
 * logs the error message and clears that field.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.Main_portrait;

public class PortraitInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Main_portrait activity;

    public PortraitInterstitialLoadCallback(Main_portrait activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("interstitialAd==>", adError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        Log.i("interstitialAd==>", "onAdLoaded");
        // Passing this load callback lets the full-screen callback reach the same activity when
        // the ad later closes or fails.
        ad.setFullScreenContentCallback(new PortraitInterstitialCallback(this));
    }
}
