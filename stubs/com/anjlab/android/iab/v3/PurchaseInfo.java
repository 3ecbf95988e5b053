/*
 * Stand-in for the in-app billing library: a purchase's data and its signature, if signed.
 */
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final PurchaseData purchaseData;
    public final String signature;

    PurchaseInfo(PurchaseData purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }
}
