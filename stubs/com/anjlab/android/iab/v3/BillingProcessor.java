/*
 * Stand-in for the in-app billing library: a billing service that answers unpaid, on the main looper.
 * The licence key is not checked.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingProcessor {
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_ALREADY_OWNED = 7;

    private static final Map<String, SkuDetails> catalogue = new HashMap<>();
    private static boolean paying = false;
    private static int orders = 0;

    private final IBillingHandler handler;
    private final Set<String> owned = new HashSet<>();
    private boolean released = false;

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo purchaseInfo);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    public interface IConsumeResponseListener {
        void onConsumeResponse(boolean consumed);
    }

    /**
     * The licence key is ignored, although the library uses it to check purchase signatures.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        post(handler::onBillingInitialized);
    }

    /** Lists a product in the store, or replaces the listing under the same id. */
    public static void addProduct(String productId, String title, String description, double price, String currency) {
        catalogue.put(productId, new SkuDetails(productId, title, description, price, currency));
    }

    public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        post(() -> {
            if (released) {
                listener.onSkuDetailsError("Billing has been released.");
            } else {
                SkuDetails details = catalogue.get(productId);
                listener.onSkuDetailsResponse(details == null ? Collections.emptyList() : Collections.singletonList(details));
            }
        });
    }

    /**
     * The library opens the store's purchase flow here; this stub answers at once from the static
     * paying flag, its catalogue and the owned set, with error 1 when unpaid and 7 when already
     * owned.
     */
    public void purchase(Activity activity, String productId) {
        post(() -> {
            if (released)
                handler.onBillingError(BILLING_UNAVAILABLE, null);
            else if (!paying)
                handler.onBillingError(USER_CANCELED, null);
            else if (!catalogue.containsKey(productId))
                handler.onBillingError(ITEM_UNAVAILABLE, null);
            else if (!owned.add(productId))
                handler.onBillingError(ITEM_ALREADY_OWNED, null);
            else
                handler.onProductPurchased(productId, new PurchaseInfo(new PurchaseData(productId, "order-" + ++orders,
                        UUID.randomUUID().toString(), System.currentTimeMillis()), null));
        });
    }

    public void consumePurchaseAsync(String productId, IConsumeResponseListener listener) {
        post(() -> {
            boolean consumed = !released && owned.remove(productId);
            if (listener != null)
                listener.onConsumeResponse(consumed);
        });
    }

    /**
     * This only sets a flag that makes later requests answer errors; the library also disconnects
     * from the store.
     */
    public void release() {
        released = true;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
