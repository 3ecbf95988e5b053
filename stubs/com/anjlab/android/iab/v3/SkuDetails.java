/*
 * Stand-in for the in-app billing library: a product's listing, its price text made from price and
 * currency.
 */
package com.anjlab.android.iab.v3;

import java.util.Locale;

public class SkuDetails {
    public final String productId;
    public final String title;
    public final String description;
    public final Double priceValue;
    public final String currency;
    public final String priceText;

    SkuDetails(String productId, String title, String description, double priceValue, String currency) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.priceValue = priceValue;
        this.currency = currency;
        this.priceText = String.format(Locale.ROOT, "%.2f %s", priceValue, currency);
    }
}
