/*
 * Runs the lighter start screen shown behind the system splash. onCreate inflates and checks the
 * layout, sets up ads and preferences, and asks the consent manager to gather consent with a
 * callback. It then attaches a click listener to the tap text whatever the consent outcome. If
 * consent setup throws, startProgressAnimation runs directly; it prepares an interstitial and
 * drives an 8500 ms animator from 0 to 100 whose listeners receive this activity.
 * openMainAndFinish clears three preference values, starts the main screen in a new task and
 * finishes this screen.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import binding.ActivityLiteBinding;

import views.ViewFinder;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ConsentCallback;
import app.ui.listeners.ProgressAnimListener;
import app.ui.listeners.ProgressAnimUpdater;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaSharePreferences;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimateProgressLite;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.AdsConsentManager;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.MODAdsLibrary;

public class MODBUSConfigLiteActivity extends AppCompatActivity {
    public final MODBUSConfigLiteActivity self = MODBUSConfigLiteActivity.this;
    public ActivityLiteBinding binding;
    public static final int FLAG = 0x0;
    public MODAdsLibrary adsLibrary;
    public InterstitialAd interstitialAd;
    public AdsConsentManager consentManager;
    public MajaSharePreferences prefs;

    public static void openMainAndFinish(MODBUSConfigLiteActivity ctx) {
        // Resets both feed counters to 0 and config_keyword to false. prefs must already be set by
        // onCreate, or these calls throw.
        ctx.prefs.setPrefInt("feed_home", 0);
        ctx.prefs.setPrefInt("feed_detail", 0);
        ctx.prefs.setPrefBoolean("config_keyword", false);
        Intent i = new Intent(ctx.self, MODBUSMainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
        ctx.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this);
        // The layout is inflated with no parent. Each required child is looked up, and a missing
        // one stops creation with an exception naming its resource.
        View root = getLayoutInflater().inflate(R.layout.activity_lite, null, false);
        TextView actionText = (TextView) ViewFinder.findChildViewById(R.id.tap_text, root);
        if (actionText == null) throw missingView(root, R.id.tap_text);
        // The logo is checked for presence but not kept in the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.logo_image, root) == null) throw missingView(root, R.id.logo_image);
        AnimateProgressLite progressLite = (AnimateProgressLite) ViewFinder.findChildViewById(R.id.progress_lite, root);
        if (progressLite == null) throw missingView(root, R.id.progress_lite);
        // The root of activity_lite must be a ConstraintLayout for this cast to succeed.
        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new ActivityLiteBinding(layout, actionText, progressLite);
        setContentView(layout);
        adsLibrary = new MODAdsLibrary(self, getApplicationContext());
        adsLibrary.majaInitMyAds();
        prefs = new MajaSharePreferences(getApplicationContext());
        try {
            consentManager = AdsConsentManager.getInstance(getApplicationContext());
            consentManager.gatherConsent(this, new ConsentCallback(this, 2));
        } catch (Exception e) {
            // Consent setup failed, so the progress animation starts without waiting for the
            // consent callback.
            startProgressAnimation();
        }
        ((TextView) binding.primaryView).setOnClickListener(new ActionClickListener(this, 1));
    }

    /* Builds the error thrown when a required view is absent from the inflated layout */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    public final void startProgressAnimation() {
        adsLibrary.createInterstitial(true);
        // Values are whole numbers from 0 to 100. With the animator's default
        // accelerate-decelerate timing, the value is 50 at 4250 ms, halfway through the run, and
        // it changes faster in the middle than at either end.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(new ProgressAnimUpdater(this));
        // The animator is held only in this local variable, so nothing in the activity can cancel
        // it once it has started.
        progressAnimator.addListener(new ProgressAnimListener(this));
        progressAnimator.setDuration(8500);
        progressAnimator.start();
    }

}
