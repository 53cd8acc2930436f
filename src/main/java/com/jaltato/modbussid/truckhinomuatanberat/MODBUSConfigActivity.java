/*
 * Runs the start screen shown behind the system splash. onCreate inflates and checks the layout,
 * sets up the ads library and preferences, and hands a consent callback to the consent manager; if
 * that setup throws, it calls startLoading directly instead. startLoading prepares an
 * interstitial, starts the circle animation and runs a loading task on a new thread.
 * openMainAndFinish resets three preference values, opens the main screen in a new task and closes
 * this one.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import common.ActivityConfigBinding;

import tasks.LoadingTask;

import app.ui.listeners.ConsentCallback;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaSharePreferences;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.AdsConsentManager;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.MODAdsLibrary;

public class MODBUSConfigActivity extends AppCompatActivity {
    public final MODBUSConfigActivity self = MODBUSConfigActivity.this;
    public ActivityConfigBinding binding;
    public static final int FLAG = 0x0;
    public AdsConsentManager consentManager;
    public MajaSharePreferences prefs;
    public MODAdsLibrary adsLibrary;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this);
        // The layout is inflated with no parent. Each required child is then looked up, and a
        // missing one stops creation with an exception naming its resource.
        View root = getLayoutInflater().inflate(R.layout.activity_config, null, false);
        AnimatedCircleLoadingView loadingView = (AnimatedCircleLoadingView) ViewFinder.findChildViewById(R.id.loading_view, root);
        if (loadingView == null) throw missingView(root, R.id.loading_view);
        // The logo is only checked for presence and is not kept in the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.logo_image, root) == null) throw missingView(root, R.id.logo_image);
        // The root of activity_config must be a ConstraintLayout or this cast throws.
        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new ActivityConfigBinding(layout, loadingView);
        setContentView(layout);
        /* modbus begin ads */
        adsLibrary = new MODAdsLibrary(self, getApplicationContext());
        adsLibrary.majaInitMyAds();
        // prefs must be set before openMainAndFinish can run, because that method writes through
        // it.
        prefs = new MajaSharePreferences(getApplicationContext());
        try {
            consentManager = AdsConsentManager.getInstance(getApplicationContext());
            // If getting the manager or starting consent gathering throws, the catch starts
            // loading at once so the screen is not left waiting.
            consentManager.gatherConsent(this, new ConsentCallback(this, 1));
        } catch (Exception e) {
            startLoading();
        }
    }

    /* Builds the error thrown when a required view is absent from the inflated layout */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    public final void startLoading() {
        adsLibrary.createInterstitial(true);
        ((AnimatedCircleLoadingView) binding.primaryView).startDeterminate();
        // LoadingTask runs on its own thread here, not the main thread, so any view work it does
        // must be posted back to the UI thread.
        new Thread(new LoadingTask(this, 3)).start();
    }

    public static void openMainAndFinish(MODBUSConfigActivity ctx) {
        // Both feed counters go back to 0 and config_keyword to false before the main screen
        // opens.
        ctx.prefs.setPrefInt("feed_home", 0);
        ctx.prefs.setPrefInt("feed_detail", 0);
        ctx.prefs.setPrefBoolean("config_keyword", false);
        Intent i = new Intent(ctx.self, MODBUSMainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
        // Finishing removes this screen, so going back from the main screen does not return to it.
        ctx.finish();
    }

}
