/* Stand-in for the Google Mobile Ads SDK (its API module is not served here): no ad is ever loaded or shown. */
package com.google.android.gms.ads;

/** An ad request, made by its builder. */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
