/*
 * Robolectric tests of the screens the app starts with and of the ads consent wrapper. The full
 * start screen runs its loading animation to the end, shows the interstitial if one loaded, and
 * then opens the main list. The lite screen animates its progress, then waits for a tap that does
 * the same. Each path is checked both with ads loaded and with loads failed, and the consent
 * manager is asked for its state and made to report through its listeners.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.idleFor;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.prefs;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.AdDismissCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimateProgressLite;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.component.finish.FinishedOkView;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.AdsConsentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @After
    public void loadAdsAgain() {
        // failLoads is static; clearing it keeps a failed-ads test from affecting the next one.
        MobileAds.failLoads = false;
    }

    private static void assertMainOpened(Activity activity) {
        // The start screen finishes itself as it opens the main list, and the started intent names
        // that class.
        assertTrue(activity.isFinishing());
        assertEquals(MODBUSMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScreenCountsToHundredShowsTheInterstitialAndOpensTheMainList() throws Exception {
        // These seeded values show that the run resets them: feed_home to 0 and config_keyword to
        // false.
        prefs().edit().putInt("feed_home", 4).putBoolean("config_keyword", true).commit();
        MODBUSConfigActivity activity = Robolectric.buildActivity(MODBUSConfigActivity.class).setup().get();
        runUntil(activity::isFinishing);

        AnimatedCircleLoadingView loadingView = (AnimatedCircleLoadingView) activity.binding.primaryView;
        // A FinishedOkView as the loading view's first child marks the animation's finished state.
        assertTrue(loadingView.getChildAt(0) instanceof FinishedOkView);
        assertMainOpened(activity);
        // The interstitial was shown and dismissed on the way.
        assertTrue(prefs().getBoolean("interstitial_ads", false));
        assertEquals(0, prefs().getInt("feed_home", -1));
        assertFalse(prefs().getBoolean("config_keyword", true));
    }

    @Test
    public void startScreenWithoutAnInterstitialOrWhenItFailsToShowGoesStraightOn() throws Exception {
        MobileAds.failLoads = true;
        MODBUSConfigActivity activity = Robolectric.buildActivity(MODBUSConfigActivity.class).setup().get();
        runUntil(activity::isFinishing);
        // With loads failed, no interstitial is kept, and the screen goes on without one.
        assertNull(activity.interstitialAd);
        assertMainOpened(activity);

        MODBUSConfigLiteActivity lite = Robolectric.buildActivity(MODBUSConfigLiteActivity.class).setup().get();
        // Calling the dismiss callback's failed-to-show path directly on the lite screen still
        // opens the main list.
        new AdDismissCallback(new ActionClickListener(lite, 1), 1).onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
        assertMainOpened(lite);
        // interstitial_ads stays false when no interstitial was shown.
        assertFalse(prefs().getBoolean("interstitial_ads", false));
    }

    @Test
    public void liteScreenAnimatesThenATapShowsTheInterstitialAndOpensTheMainList() {
        MODBUSConfigLiteActivity activity = Robolectric.buildActivity(MODBUSConfigLiteActivity.class).setup().get();
        // Nine seconds of looper time carry the lite progress to 100, after which the bar hides
        // and the tap text shows.
        idleFor(9000);
        TextView tapText = (TextView) activity.binding.primaryView;
        AnimateProgressLite progress = (AnimateProgressLite) activity.binding.progressView;
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, tapText.getVisibility());

        tapText.performClick();
        // The tap shows the interstitial first, so the screen finishes only once the looper runs.
        assertFalse(activity.isFinishing());
        idleFor(0);
        assertMainOpened(activity);
        assertTrue(prefs().getBoolean("interstitial_ads", false));
    }

    @Test
    public void liteScreenTapWithoutAnInterstitialOpensTheMainListAtOnce() {
        MobileAds.failLoads = true;
        MODBUSConfigLiteActivity activity = Robolectric.buildActivity(MODBUSConfigLiteActivity.class).setup().get();
        // The tap needs no wait for the animation; with no interstitial, it opens the main list at
        // once.
        activity.binding.primaryView.performClick();
        assertMainOpened(activity);
        assertFalse(prefs().getBoolean("interstitial_ads", false));
    }

    @Test
    public void consentManagerAnswersThroughTheConsentPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsConsentManager consentManager = AdsConsentManager.getInstance(activity);
        // Under the consent platform used in tests, ads may be requested and no privacy options
        // are needed.
        assertTrue(consentManager.canRequestAds());
        assertFalse(consentManager.isPrivacyOptionsRequired());

        List<FormError> errors = new ArrayList<>();
        consentManager.gatherConsent(activity, errors::add);
        AdsConsentManager.loadAndShowConsentForm(activity, errors::add);
        consentManager.showPrivacyOptionsForm(activity, errors::add);
        // The three calls report three times in all, and the first report is null.
        assertEquals(3, errors.size());
        assertNull(errors.get(0));
    }
}
