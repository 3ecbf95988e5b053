/*
 * Stand-in for the in-app billing library: what the store tells of one purchase.
 */
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;
    public final long purchaseTime;

    PurchaseData(String productId, String orderId, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }
}
