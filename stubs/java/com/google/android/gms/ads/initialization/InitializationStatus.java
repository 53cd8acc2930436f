/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: no ad is fetched or
 * shown. Loads answer through their callbacks, loaded unless MobileAds.failLoads is set.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
