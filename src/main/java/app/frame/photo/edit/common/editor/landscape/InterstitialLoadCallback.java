/*
 * Keeps the editor's interstitialAd field in step with the ad's life. It is filled on load and
 * emptied on a load failure, a dismissal or a failed show. Only dismissal also sets the shared
 * GlobalAppData.interstitialShown flag back to false. A null interstitialAd therefore means no
 * loaded ad is held.
 */
package app.frame.photo.edit.common.editor.landscape;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Stores a loaded interstitial in the editor's interstitialAd and forgets it again once it is
 * dismissed or fails to show; a failed load leaves interstitialAd null.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Phtokindlelandscapectiro activity;

    public InterstitialLoadCallback(Phtokindlelandscapectiro activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Logs the load error's message. The editor then holds no ad until a later load succeeds.
        Log.i("interstitialAd==>", adError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // Set at load time, so the dismissal and failure hooks below apply to this ad object.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                // Reset only here on dismissal, not in the failed-show branch.
                GlobalAppData.interstitialShown = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.interstitialAd = null;
            }
        });
    }
}
