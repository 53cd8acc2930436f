/*
 * Resumes a start screen's flow once the consent step reports back, and kind picks between the
 * full and the lite start screen.
 */
package app.ui.listeners;

import android.app.Activity;

import com.google.android.ump.FormError;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigLiteActivity;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.AdsConsentManager;

/**
 * kind 1 starts MODBUSConfigActivity's loading once consent is gathered, any other value
 * MODBUSConfigLiteActivity's progress animation. A consent error does not hold the start up.
 */
public final class ConsentCallback implements AdsConsentManager.OnConsentGatheringCompleteListener {
    public final Activity activity;
    public final int kind;

    public ConsentCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void consentGatheringComplete(FormError error) {
        // The FormError is not read, so the same start method runs with or without an error. kind
        // must match the activity's type, or the cast throws ClassCastException.
        if (kind == 1) {
            ((MODBUSConfigActivity) activity).startLoading();
        } else {
            ((MODBUSConfigLiteActivity) activity).startProgressAnimation();
        }
    }
}
