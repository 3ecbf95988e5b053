/*
 * Plays the whole app once under Robolectric and prints results instead of asserting them. It
 * shows and hides the banner, shows and closes an interstitial, and plays a rewarded ad. It then
 * asks for, buys and consumes coins, shuts down, asks for details again, and prints every native
 * call the game heard. It builds the activity directly rather than through Game.start, so static
 * fields and heard are not cleared first.
 */
package com.mirerel.zombietowndefense;

import static com.mirerel.zombietowndefense.Game.idle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.lorsarix.extensions.AdsAdmobBannerAdapter;
import com.lorsarix.extensions.AdsAdmobInterstitialAdapter;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.VungleAdapter;
import com.mirerel.zombietowndefense.nativelib.GameLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the native game's part under Robolectric and prints what the game hears and what
 * is on screen. Run it with {@code mvn test -Dtest=GameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        BillingProcessor.addProduct("coins", "Coins", "A bag of 100 coins", 0.99, "USD");
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = game.get();

        AdsAdmobBannerAdapter.initBanner();
        idle();
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View banner = container.getChildAt(0);
        // getLeft and getTop are measured inside the container, not in the window.
        System.out.println("banner: " + banner.getWidth() + "x" + banner.getHeight() + " px at " + banner.getLeft() + "," + banner.getTop()
                + " in its " + container.getWidth() + "x" + container.getHeight() + " px container, shown: " + banner.isShown());
        AdsAdmobBannerAdapter.hideBanner();
        // No idle runs before this read, so it shows only what hideBanner does at the moment it is
        // called.
        System.out.println("banner after hideBanner, shown: " + banner.isShown());

        AdsAdmobInterstitialAdapter.initInterstitial();
        idle();
        AdsAdmobInterstitialAdapter.showInterstitial();
        idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        System.out.println("interstitial on screen: " + interstitial.isShowing());
        // Dismissing the interstitial lets the check below tell the rewarded dialog apart by
        // comparing it with this one.
        interstitial.dismiss();

        VungleAdapter.playAd();
        idle();
        Dialog rewarded = ShadowDialog.getLatestDialog();
        System.out.println("rewarded ad on screen: " + (rewarded != interstitial && rewarded.isShowing()));
        // A dismiss rather than a cancel earns the reward, so the game hears nativeVungleFinished.
        rewarded.dismiss();
        idle();

        InApps.requestDetails("coins");
        // paying is not set here, so the stub cancels the purchase with errorcode:1, and the
        // consume finds nothing owned.
        InApps.purchase("coins");
        InApps.consume("coins");
        idle();
        game.destroy();
        // Asked after destroy, the details come back as a failure with empty fields.
        InApps.requestDetails("coins");
        idle();

        System.out.println("the game heard:");
        GameLibrary.heard.forEach(line -> System.out.println("  " + line));
    }
}
