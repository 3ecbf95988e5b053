/*
 * Loads and shows a Google Mobile Ads rewarded ad on request from native code. init creates one
 * instance, stores the activity and ad unit id statically and starts MobileAds initialization.
 * Each playAd goes to showAd, which loads a new ad on the UI thread and shows it as soon as it
 * arrives, with no preloading. inProcess blocks overlapping requests until the ad fails to load,
 * fails to show, is dismissed, or the reward is earned. The native side hears nativeVungleStart
 * when the ad appears and nativeVungleFinished only when the reward is earned.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class VungleAdapter{
    static private final String TAG="AdsReward";
    public static VungleAdapter adsAdapter=null;
    public static Activity app=null;
    private static String adUnitId = null;
    private RewardedAd rewardedAd = null;
    /**
     * Set when a request starts and cleared by each ending callback; while true, showAd is a
     * no-op, so repeated playAd calls during a running ad start nothing.
     */
    private boolean inProcess=false;
    public static native void nativeVungleFinished();
    public static native void nativeVungleStart();
    private VungleAdapter(Activity a,String adUnitId) {
        app=a;
        adsAdapter=this;
        VungleAdapter.adUnitId = adUnitId;
        MobileAds.initialize(app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public static void init(Activity a,String adUnitId) {
        if(adsAdapter==null)
        {
            adsAdapter = new VungleAdapter(a,adUnitId);
        }
    }
    
    /**
     * init must have run first, since adsAdapter is dereferenced here without a check.
     */
    public static void playAd()
    {
        adsAdapter.showAd();
    }

    
    private void showAd()
    {
        if(app!=null&&!inProcess)
        {
            inProcess=true;
            // The ad is fetched fresh on every call, so there is a delay between playAd and the ad
            // appearing.
            app.runOnUiThread(()-> {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(app, adUnitId,adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.toString());
                                rewardedAd = null;
                                inProcess=false;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                rewardedAd = ad;
                                Log.d(TAG, "Ad was loaded.");
                                // The ad is shown as soon as it loads. The reward listener is the
                                // only path that calls nativeVungleFinished, so closing the ad
                                // without earning the reward reports nothing to native code.
                                rewardedAd.show(app, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(RewardItem rewardItem) {
                                            Log.d(TAG, "The user earned the reward.");
                                            nativeVungleFinished();
                                            rewardedAd = null;
                                            inProcess=false;
                                        }
                                    });
                                // Registered just after show within the same UI-thread callback;
                                // these handlers log and clear the in-progress state.
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        rewardedAd = null;
                                        // Clearing the flag here lets the next playAd start a new
                                        // load whether or not the reward was earned.
                                        inProcess=false;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        rewardedAd = null;
                                        // A failed show also frees the flag, so the caller can
                                        // simply call playAd again.
                                        inProcess=false;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        nativeVungleStart();
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }
                                });
                            }
                        });
                });
        }
    }
    
}
