/*
 * Takes the system back press for two screens, chosen by kind. On the detail screen,
 * interstitial_ads_2 toggles between finishing the screen and showing an interstitial first. On
 * the main screen, back opens the exit dialog.
 */
package app.ui.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

/**
 * kind 0 closes MODBUSDetailActivity, after an interstitial on every other back. Any other value
 * asks MODBUSMainActivity's user whether to leave the app.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    public final int kind;

    public BackPressHandler(AppCompatActivity activity, int kind) {
        // It is registered enabled, so it takes every back press while it is added to the
        // dispatcher.
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                MODBUSDetailActivity detailActivity = (MODBUSDetailActivity) activity;
                // interstitial_ads_2 is set when an interstitial was last shown here, so this back
                // goes without one and clears it.
                detailActivity.interstitialAd = detailActivity.adsLibrary.getInterstitialAd();
                // A null interstitial means none is ready, so the screen closes at once instead of
                // waiting.
                if (detailActivity.prefs.getPrefBoolean("interstitial_ads_2") || detailActivity.interstitialAd == null) {
                    detailActivity.prefs.setPrefBoolean("interstitial_ads_2", false);
                    detailActivity.finish();
                } else {
                    detailActivity.interstitialAd.show(detailActivity.self);
                    // After the ad, AdDismissCallback with kind 2 decides what happens next.
                    detailActivity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this, 2));
                }
                return;
            default:
                // Any kind other than 0 casts to MODBUSMainActivity, so another activity type
                // throws ClassCastException here.
                MODBUSMainActivity mainActivity = (MODBUSMainActivity) activity;
                mainActivity.exitDialog.show(mainActivity);
        }
    }
}
