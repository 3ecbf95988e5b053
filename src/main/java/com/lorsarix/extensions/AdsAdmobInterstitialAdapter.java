/*
 * Wraps a Google Mobile Ads interstitial behind static calls. init stores the activity and ad unit
 * id in static fields and starts MobileAds initialization. initInterstitial loads an ad on the UI
 * thread and keeps it in a static field. showInterstitial shows that ad once and then drops it.
 * Callers must run init, then initInterstitial, and wait for the load before showInterstitial has
 * anything to show.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsAdmobInterstitialAdapter{
    static private final String TAG="AdsInterstitial";   
    public static AdsAdmobInterstitialAdapter adsAdapter=null;
    /**
     * Used for UI-thread posting, loading and showing; both static ad methods do nothing while it
     * is null, that is, before init.
     */
    public static Activity app=null;
    private static String adUnitId = null;
    /**
     * The ad waiting to be shown, or null when none is ready: set on a successful load, cleared on
     * a failed load and after each show.
     */
    private static InterstitialAd interstitial = null;
    

    /**
     * Only the first call creates the adapter, so a later call with another activity or ad unit id
     * is ignored.
     */
    public static void init(Activity a,String adUnitId) {
        if (adsAdapter==null) {
            adsAdapter=new AdsAdmobInterstitialAdapter(a,adUnitId);
        }
    }

    private AdsAdmobInterstitialAdapter(Activity a,String adUnitId) {
        app=a;
        adsAdapter=this;
        AdsAdmobInterstitialAdapter.adUnitId = adUnitId;
        // The completion listener is empty, so loads are not held back until initialization
        // finishes.
        MobileAds.initialize(app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
    
    public static void initInterstitial() {
        if(app!=null)
        {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(app,adUnitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // A second load that succeeds before a show replaces the ad kept
                                // here.
                                interstitial = interstitialAd;
                                Log.d(TAG, "Interstitial ad loaded.");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.toString());
                                interstitial = null;
                            }
                        });
                }
            });
        }
    }

    public static void showInterstitial() {
        if(app!=null)
        {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no loaded ad this runnable does nothing, so calling show too early is
                    // silently skipped.
                    if (adsAdapter!=null&&interstitial!=null) {
                        interstitial.show(app);
                        // Cleared right after showing so each loaded ad is shown at most once;
                        // initInterstitial must run again before another show.
                        interstitial = null;
                    }
                }
            });
        }
    }
}
