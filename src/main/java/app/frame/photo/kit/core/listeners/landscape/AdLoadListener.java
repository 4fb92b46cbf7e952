/*
 * Tracks the editor's interstitial ad through its life. A successful load stores the ad on the
 * activity and attaches a full-screen callback. A failed load, a dismissal or a failure to show
 * each set the activity's field back to null, so an ad already used or broken is not shown again.
 */
package app.frame.photo.kit.core.listeners.landscape;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * Keeps the loaded interstitial on the editor, and forgets it once it was dismissed or failed.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {
    public final Photokinldeeditor2 activity;

    public AdLoadListener(Photokinldeeditor2 activity) {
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
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                // Only a dismissal resets the shared interstitialShown flag; a failure to show
                // leaves it as it was.
                GlobalAppData.interstitialShown = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.interstitialAd = null;
            }
        });
    }
}
