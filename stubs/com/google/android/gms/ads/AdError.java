/* Stand-in for the Google Mobile Ads SDK (its API module is not served here): no ad is ever loaded or shown. */
package com.google.android.gms.ads;

/** An ad error and its message. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
