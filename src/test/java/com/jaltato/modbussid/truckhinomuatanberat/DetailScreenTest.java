/*
 * Robolectric tests of the mod detail screen, opened with the same extras the main list sends.
 * Before each test, the app is pointed at a temporary bucket whose more.json holds two mods, and
 * that path is stored in preferences so the screen's "more" list reads it. Ads are loaded or
 * failed before the screen starts. The tests check how the screen locks its download content
 * behind a rewarded ad, shows the interstitial on alternate visits and on back, shares the title,
 * and opens the how-to and download links.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.APP_FOLDER;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.idleFor;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.loadAds;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.prefs;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.runUntil;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.titles;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.useBucket;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.writeMods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    /**
     * The stored form of a path: a leading slash before the folder, as the main screen saves it.
     */
    private static final String MORE_FILE = "/" + APP_FOLDER + "more.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void makeBucket() throws Exception {
        File bucket = folder.getRoot();
        useBucket(bucket);
        writeMods(bucket, MORE_FILE, "Fuso Canter", "Isuzu Giga");
        // commit writes synchronously, so the screen finds these sets when it starts.
        prefs().edit().putStringSet("main_mod_file", Set.of(MORE_FILE))
                .putStringSet("other_mod_file", Collections.emptySet()).commit();
    }

    @After
    public void loadAdsAgain() {
        // failLoads is static, so a test that failed the ads would otherwise leave them failing
        // for the next test.
        MobileAds.failLoads = false;
    }

    /** The screen as the main list opens it, with ads loaded or not. */
    private static MODBUSDetailActivity open(boolean adsLoaded) {
        // The ads are loaded before the screen starts, so the screen finds them ready.
        loadAds(adsLoaded);
        Intent intent = new Intent()
                .putExtra("image", "file:///none.png")
                .putExtra("title", "Hino 500")
                .putStringArrayListExtra("how_to", new ArrayList<>(Arrays.asList("Guide,https://example.com/guide")))
                .putStringArrayListExtra("bussid_url", new ArrayList<>(Arrays.asList("Part 1,https://example.com/part1.zip")));
        return Robolectric.buildActivity(MODBUSDetailActivity.class, intent).setup().get();
    }

    private static MODBUSDetailActivity openAndLoad(boolean adsLoaded) throws Exception {
        MODBUSDetailActivity activity = open(adsLoaded);
        // otherAdapter is set only after the more list has been read, so waiting on it waits for
        // the whole load.
        runUntil(() -> activity.otherAdapter != null);
        return activity;
    }

    private static boolean locked(MODBUSDetailActivity activity) {
        // Exactly one of the locked and content layouts must be visible; for example, locked
        // visible with content gone returns true.
        assertEquals(activity.binding.lockedLayout.getVisibility() != View.VISIBLE,
                activity.binding.contentLayout.getVisibility() == View.VISIBLE);
        return activity.binding.lockedLayout.getVisibility() == View.VISIBLE;
    }

    private static String today(MODBUSDetailActivity activity) {
        // Formatted as yyyy.MM.dd, the same form the screen stores under reward_ads.
        return android.text.format.DateFormat.format("yyyy.MM.dd", activity.currentDate).toString();
    }

    @Test
    public void showsTheInterstitialThenTheModLockedAndMoreMods() throws Exception {
        MODBUSDetailActivity activity = openAndLoad(true);

        // With no flags stored before this visit, the visit leaves both interstitial flags true.
        assertTrue(prefs().getBoolean("interstitial_ads", false));
        assertTrue(prefs().getBoolean("interstitial_ads_2", false));
        assertEquals("Hino 500", activity.binding.titleText.getText().toString());
        assertTrue(activity.binding.bannerContainer.getChildAt(0) instanceof AdView);
        assertTrue(locked(activity));
        assertEquals(Arrays.asList("Fuso Canter", "Isuzu Giga"), titles(activity.moreItems));
        assertEquals(View.GONE, activity.binding.moreProgress.getVisibility());
        assertFalse(activity.loadingData.progressDialog.isShowing());
    }

    @Test
    public void aModOpenedFromMoreLeavesTheFirstScreensListAlone() throws Exception {
        MODBUSDetailActivity first = openAndLoad(false);
        writeMods(folder.getRoot(), MORE_FILE, "Fuso Canter", "Isuzu Giga", "Hino Dutro", "UD Quon");
        // A second screen reads the file after it has grown to four mods; the first screen's
        // adapter must still count only its own items.
        openAndLoad(false);
        assertEquals(first.moreItems.size(), first.otherAdapter.getItemCount());
    }

    @Test
    public void theInterstitialComesOnEveryOtherVisit() throws Exception {
        // When interstitial_ads is stored as true, the visit flips it to false and leaves
        // interstitial_ads_2 false.
        prefs().edit().putBoolean("interstitial_ads", true).commit();
        openAndLoad(true);
        assertFalse(prefs().getBoolean("interstitial_ads", true));
        assertFalse(prefs().getBoolean("interstitial_ads_2", false));
    }

    @Test
    public void aMissingStoredFileHidesTheMoreProgress() throws Exception {
        // This path was never written, so reading it fails; the test waits on the progress bar
        // instead, and no adapter is ever made.
        prefs().edit().putStringSet("main_mod_file", Set.of("/" + APP_FOLDER + "gone.json")).commit();
        MODBUSDetailActivity activity = open(true);
        runUntil(() -> activity.binding.moreProgress.getVisibility() == View.GONE);
        assertNull(activity.otherAdapter);
    }

    @Test
    public void theRewardUnlocksTheTitleForToday() throws Exception {
        MODBUSDetailActivity activity = openAndLoad(true);
        assertTrue(locked(activity));

        // The action button shows the loaded rewarded ad; idleFor(0) runs what that posts to the
        // looper before the checks.
        activity.binding.actionSection.primaryView.performClick();
        idleFor(0);
        assertFalse(locked(activity));
        // The reward is stored as today's date plus a true flag keyed by the title itself.
        assertEquals(today(activity), prefs().getString("reward_ads", ""));
        assertTrue(prefs().getBoolean("Hino 500", false));
        assertNotNull(activity.downloadAdapter);
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof AdView);
        // A new rewarded ad is asked for.
        assertNotNull(activity.adsLibrary.getRewardedAd());

        // For the same title on the same day, a fresh screen opens unlocked.
        MODBUSDetailActivity again = openAndLoad(true);
        assertFalse(locked(again));
    }

    @Test
    public void lockingFollowsTheRewardedAdTheDayAndTheTitle() throws Exception {
        // Without a loaded rewarded ad, the screen never locks.
        assertFalse("no rewarded ad", locked(openAndLoad(false)));

        // A title flag from another day does not count; the stored date must be today.
        prefs().edit().putString("reward_ads", "2000.01.01").putBoolean("Hino 500", true).commit();
        assertTrue("rewarded on another day", locked(openAndLoad(true)));

        // This screen is opened first only to read today's date from its currentDate.
        MODBUSDetailActivity activity = openAndLoad(true);
        prefs().edit().putString("reward_ads", today(activity)).putBoolean("Hino 500", false).commit();
        assertTrue("another title rewarded today", locked(openAndLoad(true)));

        // Clearing the screen's rewarded ad makes the action button unlock directly, with no ad to
        // show.
        activity.rewardedAd = null;
        activity.binding.actionSection.primaryView.performClick();
        assertFalse("unlocked at once without a rewarded ad", locked(activity));
    }

    @Test
    public void shareSendsTheTitleAndTheLink() throws Exception {
        MODBUSDetailActivity activity = openAndLoad(false);
        // The how-to section's primary view is the share button; the send intent arrives wrapped
        // in a chooser under EXTRA_INTENT.
        activity.binding.howToSection.primaryView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Download PREMIUM Hino 500\n\nhttps://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theHowToAndDownloadButtonsOpenTheirLinks() throws Exception {
        MODBUSDetailActivity activity = openAndLoad(false);
        // idleFor(0) lets both lists lay out their button rows before they are read.
        idleFor(0);
        RecyclerView[] lists = {(RecyclerView) activity.binding.howToSection.secondaryView, (RecyclerView) activity.binding.downloadSection.target};
        String[] links = {"https://example.com/guide", "https://example.com/part1.zip"};
        // Each "label,link" entry splits at the comma: the label goes onto the button upper-cased,
        // for example "Guide" as "GUIDE", and the link opens with ACTION_VIEW.
        String[] labels = {"GUIDE", "PART 1"};
        for (int i = 0; i < lists.length; i++) {
            Button button = (Button) lists[i].getChildAt(0);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(links[i]), view.getData());
        }
    }

    @Test
    public void backShowsTheInterstitialEveryOtherTime() throws Exception {
        MODBUSDetailActivity activity = open(true);
        // With an interstitial loaded, back shows it first, so the screen finishes only after the
        // looper is idled.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean("interstitial_ads_2", false));

        // The next screen's back finishes at once and clears interstitial_ads_2, so the ad comes
        // on every other back.
        MODBUSDetailActivity next = open(true);
        next.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(next.isFinishing());
        assertFalse(prefs().getBoolean("interstitial_ads_2", true));

        MODBUSDetailActivity noAd = open(false);
        // With no ad loaded, back finishes at once.
        noAd.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(noAd.isFinishing());
    }
}
