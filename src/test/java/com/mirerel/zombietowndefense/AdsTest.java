/*
 * Checks the ad extensions against the stub ads: where the banner sits, its size and visibility,
 * that an interstitial shows only once, and which native calls the rewarded ad makes. Each test
 * first calls Game.start, which clears the extensions' static fields and the heard list. It then
 * runs the main looper with idle, because every stub answers by posting to it.
 */
package com.mirerel.zombietowndefense;

import static com.mirerel.zombietowndefense.Game.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.lorsarix.extensions.AdsAdmobBannerAdapter;
import com.lorsarix.extensions.AdsAdmobInterstitialAdapter;
import com.lorsarix.extensions.VungleAdapter;
import com.mirerel.zombietowndefense.nativelib.GameLibrary;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    @Config(qualifiers = "land")
    public void bannerIsAddedOnceAtTheBottomRightHiddenAndShownAgain() throws Exception {
        MainActivity activity = Game.start().get();
        AdsAdmobBannerAdapter.initBanner();
        AdsAdmobBannerAdapter.hideBanner();
        idle();
        // The banner's load answers after hideBanner, and leaves it hidden.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is not a direct child of the content view but the first child of its first
        // child, a container the adapter adds.
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());

        // A second initBanner must add no second container: content keeps one child, and the same
        // banner view becomes visible again.
        AdsAdmobBannerAdapter.initBanner();
        idle();
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // The stub AdView measures its AdSize in dp times density, so BANNER's 320 dp becomes 640
        // px at density 2.0.
        assertEquals(Math.round(320 * density), banner.getWidth());
        assertTrue(content.getWidth() > banner.getWidth());
        int[] bannerAt = new int[2];
        int[] contentAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        content.getLocationInWindow(contentAt);
        // The right and bottom edges of banner and content line up, which puts the banner in the
        // bottom-right corner. The width check above rules out a banner that simply fills the
        // width.
        assertEquals(contentAt[0] + content.getWidth(), bannerAt[0] + banner.getWidth());
        assertEquals(contentAt[1] + content.getHeight(), bannerAt[1] + banner.getHeight());
    }

    @Test
    public void bannerSizeFollowsTheScreen() throws Exception {
        String[] screens = {"xlarge", "large", "normal", "small"};
        AdSize[] sizes = {AdSize.LEADERBOARD, AdSize.FULL_BANNER, AdSize.BANNER, AdSize.BANNER};
        for (int i = 0; i < screens.length; i++) {
            // The screen size is set before each start, and the adapter picks AD_SIZE from it. So
            // xlarge gets LEADERBOARD, large gets FULL_BANNER, and normal and small get BANNER.
            RuntimeEnvironment.setQualifiers(screens[i]);
            Game.start();
            assertEquals(screens[i], sizes[i], AdsAdmobBannerAdapter.AD_SIZE);
        }
    }

    @Test
    public void interstitialIsShownOnceAfterALoadAndNotAfterAFailedOne() throws Exception {
        MainActivity activity = Game.start().get();
        AdsAdmobInterstitialAdapter.initInterstitial();
        idle();
        // An empty adUnitId makes the stub's load fail. After a good load followed by a failed
        // one, showInterstitial must find nothing to show.
        Game.setStatic(AdsAdmobInterstitialAdapter.class, "adUnitId", "");
        AdsAdmobInterstitialAdapter.initInterstitial();
        idle();
        AdsAdmobInterstitialAdapter.showInterstitial();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        Game.setStatic(AdsAdmobInterstitialAdapter.class, "adUnitId", activity.getString(R.string.AM_UN));
        AdsAdmobInterstitialAdapter.initInterstitial();
        idle();
        AdsAdmobInterstitialAdapter.showInterstitial();
        // Two shows after a single load give a single dialog, so a loaded interstitial is used up
        // by its first show.
        AdsAdmobInterstitialAdapter.showInterstitial();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedAdStartsThenFinishesWhenTheRewardIsEarned() throws Exception {
        Game.start();
        VungleAdapter.playAd();
        // A second playAd while the first is still pending shows no second ad and sends no second
        // start.
        VungleAdapter.playAd();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("nativeVungleStart()"), GameLibrary.heard);

        // Dismissing the stub's dialog without cancelling earns the reward, which the adapter
        // passes to the game as nativeVungleFinished.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("nativeVungleStart()", "nativeVungleFinished()"), GameLibrary.heard);
    }

    @Test
    public void rewardedAdClosedWithBackGivesNoRewardAndUnlocksTheNext() throws Exception {
        Game.start();
        VungleAdapter.playAd();
        idle();
        // Back cancels the dialog, so the stub grants no reward; the next playAd must still load,
        // show and start.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        VungleAdapter.playAd();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("nativeVungleStart()", "nativeVungleStart()"), GameLibrary.heard);
    }

    @Test
    public void rewardedAdThatFailsToLoadOrShowSendsNothingAndUnlocksTheNext() throws Exception {
        MainActivity activity = Game.start().get();
        String adUnit = activity.getString(R.string.AM_UN);
        Game.setStatic(VungleAdapter.class, "adUnitId", "");
        VungleAdapter.playAd();
        idle();
        Game.setStatic(VungleAdapter.class, "adUnitId", adUnit);
        // The first playAd fails to load because of the empty ad unit. This one loads, but the
        // activity is finishing, so the stub reports a failed show instead. Neither failure may
        // reach the game or block the next playAd.
        activity.finish();
        VungleAdapter.playAd();
        idle();
        assertTrue(GameLibrary.heard.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // The adapter keeps its activity in the static app field, and the old one is finishing, so
        // a live activity is put there by hand.
        VungleAdapter.app = Robolectric.setupActivity(MainActivity.class);
        VungleAdapter.playAd();
        idle();
        assertEquals(List.of("nativeVungleStart()"), GameLibrary.heard);
    }
}
