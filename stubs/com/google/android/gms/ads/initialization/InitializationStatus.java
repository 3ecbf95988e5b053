/*
 * Stand-in for the Google Mobile Ads SDK: the status handed to an initialization listener.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
