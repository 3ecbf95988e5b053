/*
 * Starts the game's extensions when the activity is created, handing each this activity and a
 * string resource, and shuts billing down when it is destroyed.
 */
package com.mirerel.zombietowndefense;

import android.app.Activity;
import android.os.Bundle;

import com.lorsarix.extensions.AdsAdmobBannerAdapter;
import com.lorsarix.extensions.AdsAdmobInterstitialAdapter;
import com.lorsarix.extensions.IAPResolver;
import com.lorsarix.extensions.VungleAdapter;

/**
 * The launcher activity: creates the extensions that the game's native code calls.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPResolver.init(this, getString(R.string.IA_LI));
        AdsAdmobBannerAdapter.init(this, getString(R.string.AM_UN));
        AdsAdmobInterstitialAdapter.init(this, getString(R.string.AM_UN));
        VungleAdapter.init(this, getString(R.string.AM_UN));
    }

    @Override
    protected void onDestroy() {
        // Billing is shut before super.onDestroy(); afterwards BillingTest expects details and
        // purchase requests to come back as errors.
        IAPResolver.destroy();
        super.onDestroy();
    }
}
