/*
 * Stand-in for the Google Mobile Ads SDK: an interstitial, shown as a plain full-screen placeholder.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
