/*
 * Wraps the User Messaging Platform consent flow for ads. One lazily created shared instance holds
 * the ConsentInformation. gatherConsent refreshes consent info, then shows the consent form if
 * needed and reports to a listener. After that, canRequestAds and isPrivacyOptionsRequired read
 * the updated state. The static helpers show the form or notify the listener directly, without the
 * instance.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class AdsConsentManager {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AdsConsentManager instance;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Skips the consent info refresh, so it expects an update such as gatherConsent's to have run
     * first; the listener gets null when no error occurred.
     */
    public static void loadAndShowConsentForm(Activity activity, OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                formError -> listener.consentGatheringComplete(formError)
        );
    }

    public static void notifyConsentGatheringComplete(OnConsentGatheringCompleteListener listener, FormError error) {
        listener.consentGatheringComplete(error);
    }


    private final ConsentInformation consentInformation;

    private AdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);

    }

    /**
     * The context is used only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static AdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void gatherConsent(
            Activity activity,
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {


        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // Two exit paths, each calling the listener once: the update-failure error, or the result
        // of showing the form after a successful update, which is null when no error occurred.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        loadAndShowError -> {
                            // Consent has been gathered.
                            onConsentGatheringCompleteListener.consentGatheringComplete(
                                    loadAndShowError);
                        }
                ),
                formError -> onConsentGatheringCompleteListener.consentGatheringComplete(
                        formError)
        );
    }

    public boolean isPrivacyOptionsRequired() {
        // NOT_REQUIRED and UNKNOWN both yield false, so this stays false until a consent info
        // update has succeeded.
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(
            Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                onConsentFormDismissedListener);
    }
}
