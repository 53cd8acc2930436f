/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: no ad is fetched or
 * shown. Loads answer through their callbacks, loaded unless MobileAds.failLoads is set.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        if (MobileAds.failLoads) loadCallback.onAdFailedToLoad(MobileAds.noFill());
        else loadCallback.onAdLoaded(new RewardedAd(adUnitId));
    }

    /** The ad is watched to its end on the main thread after show returns, and grants its reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The amount and type are fixed here, whereas the SDK takes them from the ad unit's
        // settings.
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
