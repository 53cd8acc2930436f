/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: no ad is fetched or
 * shown. Loads answer through their callbacks, loaded unless MobileAds.failLoads is set.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by a test to make every ad load fail. */
    public static boolean failLoads;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before initialize returns, whereas the SDK calls it later, once its
        // adapters have started.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** The error a failed load answers with. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
