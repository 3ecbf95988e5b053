/*
 * Stand-in for the Google Mobile Ads SDK: a request for an ad, built with no options.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
