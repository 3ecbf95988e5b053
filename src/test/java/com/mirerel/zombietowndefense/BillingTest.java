/*
 * Drives the InApps extension against the stub BillingProcessor and checks the strings the game's
 * native side hears. Before each test the product coins is listed and the app is started. After
 * each test the static paying flag is reset, since static fields outlive a test.
 */
package com.mirerel.zombietowndefense;

import static com.mirerel.zombietowndefense.Game.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.lorsarix.extensions.InApps;
import com.mirerel.zombietowndefense.nativelib.GameLibrary;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private ActivityController<MainActivity> game;

    @Before
    public void startGame() throws Exception {
        BillingProcessor.addProduct("coins", "Coins", "A bag of coins", 0.99, "USD");
        game = Game.start();
    }

    @After
    public void stopPaying() throws Exception {
        Game.setStatic(BillingProcessor.class, "paying", false);
    }

    @Test
    public void detailsOfAListedProductAndNoneOfAnUnknownOne() {
        InApps.requestDetails("coins");
        // The stub answers an unknown id with an empty list, and the game hears nothing for it;
        // only coins produces a line, with price text 0.99 USD.
        InApps.requestDetails("unknown");
        idle();
        assertEquals(List.of("nativeResultDetails(true, 0.99, 0.99 USD, coins, A bag of coins, Coins, USD)"), GameLibrary.heard);
    }

    @Test
    public void unpaidPurchaseIsCancelled() {
        InApps.purchase("coins");
        idle();
        // With paying false the stub answers error 1, and the game hears errorcode:1.
        assertEquals(List.of("nativeResultPurchase(result:fail,errorcode:1)"), GameLibrary.heard);
    }

    @Test
    public void paidPurchaseIsOwnedUntilConsumed() throws Exception {
        Game.setStatic(BillingProcessor.class, "paying", true);
        InApps.purchase("coins");
        idle();
        // The second purchase finds coins still owned and gets error 7. The consume frees it, so
        // the third purchase succeeds. The consume itself sends nothing to the game, which is why
        // three lines are heard, not four.
        InApps.purchase("coins");
        idle();
        InApps.consume("coins");
        idle();
        InApps.purchase("coins");
        idle();
        assertEquals(3, GameLibrary.heard.size());
        for (int i : new int[] {0, 2})
            assertTrue(GameLibrary.heard.get(i), GameLibrary.heard.get(i).matches(
                    "nativeResultPurchase\\(result:ok,id:coins,productId:coins,orderId:\\S+,purchaseToken:\\S+,purchaseTime:\\d+\\)"));
        assertEquals("nativeResultPurchase(result:fail,errorcode:7)", GameLibrary.heard.get(1));
    }

    @Test
    public void afterShutdownRequestsGetErrors() {
        // destroy runs MainActivity.onDestroy and so IAPResolver.destroy. After that, the details
        // request reaches the game as false, 0.0 and empty strings with the id kept, and the
        // purchase fails with errorcode:3.
        game.destroy();
        InApps.requestDetails("coins");
        InApps.purchase("coins");
        idle();
        assertEquals(List.of("nativeResultDetails(false, 0.0, , coins, , , )", "nativeResultPurchase(result:fail,errorcode:3)"), GameLibrary.heard);
    }
}
