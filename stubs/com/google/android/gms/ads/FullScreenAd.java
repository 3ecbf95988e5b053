/*
 * Stand-in for the Google Mobile Ads SDK: what its full-screen ads share. A load answers on the main
 * looper, with the ad when an ad unit is set; show puts a placeholder dialog over the activity.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean cancelled;

    protected static <AdT> void answerLoad(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty())
                callback.onAdLoaded(ad);
            else
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad unit ID.", "com.google.android.gms.ads"));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * The SDK shows its own ad activity; this stub puts a dialog over the activity instead.
     */
    protected void showPlaceholder(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (activity.isFinishing() || activity.isDestroyed()) {
            main.post(() -> {
                if (fullScreenContentCallback != null)
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "The activity is finishing.", "com.google.android.gms.ads"));
            });
            return;
        }
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnCancelListener(d -> cancelled = true);
        // The SDK grants a reward for watching the ad, while this stub grants one on any dismiss
        // not caused by a cancel such as back.
        dialog.setOnDismissListener(d -> {
            if (!cancelled && rewardListener != null)
                rewardListener.onUserEarnedReward(new RewardItem() {});
            if (fullScreenContentCallback != null)
                fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        main.post(() -> {
            if (fullScreenContentCallback != null)
                fullScreenContentCallback.onAdShowedFullScreenContent();
        });
    }
}
