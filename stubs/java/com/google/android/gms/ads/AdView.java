/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: no ad is fetched or
 * shown. Loads answer through their callbacks, loaded unless MobileAds.failLoads is set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view in the place of a banner: it shows nothing and takes no room. */
public class AdView extends View {
    private AdListener adListener;
    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener == null) return;
        // The listener hears before loadAd returns, whereas the SDK answers later, once the
        // network load ends.
        if (MobileAds.failLoads) adListener.onAdFailedToLoad(MobileAds.noFill());
        else adListener.onAdLoaded();
    }
}
