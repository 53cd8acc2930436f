/*
 * Completes the flow after an interstitial ad closes or fails to show, with behaviour chosen by
 * kind. Kinds 0 and 1 come from ActionClickListener on the two config screens, kind 2 from
 * BackPressHandler on the detail screen, and any other kind is given the MODBUSDetailActivity
 * itself. Closing the ad stores a flag in prefs before navigating: "interstitial_ads" for kinds 0
 * and 1, "interstitial_ads_2" for the rest. A failed show skips the flag and only navigates.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigLiteActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final Object owner;
    /**
     * kind fixes the owner type: ActionClickListener for 0 and 1, BackPressHandler for 2, and
     * MODBUSDetailActivity for any other value. A mismatch throws ClassCastException.
     */
    public final int kind;

    public AdDismissCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                super.onAdDismissedFullScreenContent();
                ActionClickListener listener = (ActionClickListener) owner;
                ((MODBUSConfigActivity) listener.target).prefs.setPrefBoolean("interstitial_ads", Boolean.TRUE);
                MODBUSConfigActivity.openMainAndFinish((MODBUSConfigActivity) listener.target);
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                listener = (ActionClickListener) owner;
                ((MODBUSConfigLiteActivity) listener.target).prefs.setPrefBoolean("interstitial_ads", Boolean.TRUE);
                MODBUSConfigLiteActivity.openMainAndFinish((MODBUSConfigLiteActivity) listener.target);
                return;
            case 2:
                BackPressHandler handler = (BackPressHandler) owner;
                super.onAdDismissedFullScreenContent();
                ((MODBUSDetailActivity) handler.activity).prefs.setPrefBoolean("interstitial_ads_2", true);
                ((MODBUSDetailActivity) handler.activity).finish();
                return;
            // The dismissed ad reference is cleared from the activity. Then createInterstitial,
            // the pref flag and loadContent run in that order, so the detail content appears only
            // after the ad is gone.
            default:
                MODBUSDetailActivity detailActivity = (MODBUSDetailActivity) owner;
                super.onAdDismissedFullScreenContent();
                detailActivity.interstitialAd = null;
                detailActivity.adsLibrary.createInterstitial(false);
                detailActivity.prefs.setPrefBoolean("interstitial_ads_2", true);
                detailActivity.loadContent();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                MODBUSConfigActivity.openMainAndFinish((MODBUSConfigActivity) ((ActionClickListener) owner).target);
                return;
            case 1:
                super.onAdFailedToShowFullScreenContent(adError);
                MODBUSConfigLiteActivity.openMainAndFinish((MODBUSConfigLiteActivity) ((ActionClickListener) owner).target);
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(adError);
                ((MODBUSDetailActivity) ((BackPressHandler) owner).activity).finish();
                return;
            // Performs the same reset as on dismissal but without writing interstitial_ads_2, so a
            // failed show leaves that flag as it was.
            default:
                MODBUSDetailActivity detailActivity = (MODBUSDetailActivity) owner;
                super.onAdFailedToShowFullScreenContent(adError);
                detailActivity.interstitialAd = null;
                detailActivity.adsLibrary.createInterstitial(Boolean.FALSE);
                detailActivity.loadContent();
        }
    }
}
