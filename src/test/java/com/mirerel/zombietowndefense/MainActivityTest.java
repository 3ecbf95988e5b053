/*
 * Checks that launching MainActivity sets up the ad extensions: the banner adapter object exists,
 * and the interstitial and Vungle adapters hold this very activity.
 */
package com.mirerel.zombietowndefense;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.lorsarix.extensions.AdsAdmobBannerAdapter;
import com.lorsarix.extensions.AdsAdmobInterstitialAdapter;
import com.lorsarix.extensions.VungleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startingCreatesTheExtensions() throws Exception {
        // Game.start clears the static fields before launching, so these values come from this
        // launch, not an earlier test.
        MainActivity activity = Game.start().get();
        assertNotNull(AdsAdmobBannerAdapter.adsAdapter);
        assertSame(activity, AdsAdmobInterstitialAdapter.app);
        assertSame(activity, VungleAdapter.app);
    }
}
