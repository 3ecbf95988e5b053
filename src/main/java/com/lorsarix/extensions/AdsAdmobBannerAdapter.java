/*
 * Manages a single AdMob banner for one Activity through static state. init builds the instance
 * once; the constructor stores the activity and ad unit id, picks a banner size from the screen
 * size, and starts the Mobile Ads SDK. initBanner and hideBanner post their work to the UI thread.
 * The first initBanner creates the AdView in a bottom-aligned overlay and loads an ad, later calls
 * only make it visible again, and hideBanner sets it gone. init must run first, since the other
 * two do nothing while no activity is stored.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsAdmobBannerAdapter {
    private static Activity             app;
    public  static AdsAdmobBannerAdapter    adsAdapter;
    public  static  AdSize                  AD_SIZE;


    private static AdView   adView;
    private static String    adsID;

    /*
     * Creates the single adapter instance on first call
     */
    public static void init(Activity activity, String adsID ) {
        // Repeat calls are ignored, so a different activity or ad id passed later never replaces
        // the first one.
        if(adsAdapter == null)
            adsAdapter = new AdsAdmobBannerAdapter( activity, adsID );
    }

    /*
     * Initializer of this object
     */
    private AdsAdmobBannerAdapter( Activity app, String adsID ) {
        adsAdapter = this;
        AdsAdmobBannerAdapter.app = app;
        AdsAdmobBannerAdapter.adsID = adsID;

        // Masking keeps only the screen-size bits of screenLayout; for example, an xlarge tablet
        // yields SCREENLAYOUT_SIZE_XLARGE and gets LEADERBOARD.
        int screenSize = app.getResources().getConfiguration().screenLayout &   Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                AD_SIZE = AdSize.LEADERBOARD;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                AD_SIZE = AdSize.FULL_BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                AD_SIZE = AdSize.BANNER;
                break;
            // Small and undefined sizes fall back to the standard banner, the same as normal.
            default:
                AD_SIZE = AdSize.BANNER;
        }

        // The completion listener is empty and nothing waits on it, so initBanner can request an
        // ad before initialization finishes.
        MobileAds.initialize( app , new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        } );
    }

    /*
     * Show banner
     */
    public static void initBanner() {
        if( app != null ) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view, its layout and its ad request are built only once; later calls
                    // just unhide the existing view.
                    if (AdsAdmobBannerAdapter.adView != null) {
                        AdsAdmobBannerAdapter.adView.setVisibility(View.VISIBLE);
                    } else {
                        AdsAdmobBannerAdapter.adView = new AdView(AdsAdmobBannerAdapter.app );
                        AdsAdmobBannerAdapter.adView.setAdUnitId(adsID);
                        AdsAdmobBannerAdapter.adView.setAdSize(AD_SIZE);

                        RelativeLayout  myLayout = new RelativeLayout( AdsAdmobBannerAdapter.app );
                        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        myLayout.setHorizontalGravity(Gravity.RIGHT);
                        myLayout.addView(AdsAdmobBannerAdapter.adView, adParams );
                        // The bottom rule is added after addView but to the same params object,
                        // and that object is then reused for the outer layout, so both the banner
                        // and its container align to the bottom edge.
                        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        AdsAdmobBannerAdapter.app.addContentView( myLayout, adParams);

                        AdRequest adRequest = new AdRequest.Builder().build();
                        AdsAdmobBannerAdapter.adView.loadAd(adRequest);
                        AdsAdmobBannerAdapter.adView.setAdListener( new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // The toggle runs only while the view is visible, so a banner
                                // hidden by hideBanner stays hidden when an ad finishes loading.
                                if( AdsAdmobBannerAdapter.adView.getVisibility() == View.VISIBLE ) {
                                    AdsAdmobBannerAdapter.adView.setVisibility(View.GONE);
                                    AdsAdmobBannerAdapter.adView.setVisibility(View.VISIBLE);
                                }
                            }
                        } );
                    }
                }
            });
        }
    }

    /*
     * Hide banner
     */
    public static void hideBanner() {
        if( app != null ) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Before the first initBanner there is no view, so hiding does nothing.
                    if (AdsAdmobBannerAdapter.adView != null)
                        AdsAdmobBannerAdapter.adView.setVisibility(View.GONE);
                }
            });
        }
    }

}
