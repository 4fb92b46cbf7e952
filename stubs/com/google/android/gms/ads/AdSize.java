/* Stand-in for the Google Mobile Ads SDK (its API module is not served here): no ad is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size. */
public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
