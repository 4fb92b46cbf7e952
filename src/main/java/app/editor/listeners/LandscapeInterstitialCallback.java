/*
 * Follows the full-screen lifecycle of an interstitial ad loaded for the landscape editor and
 * clears the activity's stored ad once that ad has closed or could not be shown. The load callback
 * creates it in onAdLoaded, so it always refers to the activity that requested the ad.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

/**
 * Reaches the activity through loadCallback; onAdDismissedFullScreenContent and
 * onAdFailedToShowFullScreenContent both set adHandle to null.
 */
public class LandscapeInterstitialCallback extends FullScreenContentCallback {
    public final LandscapeInterstitialLoadCallback loadCallback;

    public LandscapeInterstitialCallback(LandscapeInterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.activity.adHandle = null;
        // Only the dismissal path resets GlobalAppData.isAdShowing; a failed show leaves that
        // shared flag unchanged.
        GlobalAppData.isAdShowing = false;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.activity.adHandle = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    /**
     * Only logs; the stored ad handle stays set while the ad is on screen.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
