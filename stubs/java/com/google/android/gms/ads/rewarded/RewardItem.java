/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: no ad is fetched or
 * shown. Loads answer through their callbacks, loaded unless MobileAds.failLoads is set.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public final int amount;
    public final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
