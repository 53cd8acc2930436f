/*
 * Shared constants. MAJA_PREFERENCES names the SharedPreferences file that MajaSharePreferences
 * reads and writes.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs;

public class MajaConstant {
    public static final String MAJA_PREFERENCES = "maja_properties";
    /**
     * The other strings here are key names, and what each one keys depends on the code that uses
     * it.
     */
    public static final String MAJA_FEED_HOME = "feed_home";
    public static final String MAJA_FEED_DETAIL = "feed_detail";
    public static final String MAJA_CON_KEYWORD = "config_keyword";
    public static final String MAJA_NETWORK = "maja_ads_network";
    public static final String MY_INTERSTITIAL = "interstitial_ads";
    public static final String MY_2_INTERSTITIAL = "interstitial_ads_2";
    public static final String MY_REWARD = "reward_ads";
    public static final int CONFIG_NETWORK = 5;

    public static final String DATA_VERSION = "v4";
    /**
     * Holds the same value as the package name declared above.
     */
    public static final String MY_PACKAGE = "com.jaltato.modbussid.truckhinomuatanberat";
}
