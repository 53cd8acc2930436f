/*
 * Robolectric tests of the main mod list. Each test writes mod files into a bucket folder under
 * the temporary folder, starts the screen, and turns the looper until the list adapter exists or
 * an error control appears. The app's own folder is listed first and the other-mods folder after
 * it, one file per page. Feed ads are mixed into the rows, and a Boolean footer sits at the end
 * while a further page loads or after it fails. Further tests cover reload and retry after
 * failures, opening a mod's detail screen, and the exit dialog on back.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.APP_FOLDER;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.OTHER_FOLDER;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.idleFor;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.prefs;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.runUntil;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.titles;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.useBucket;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.write;
import static com.jaltato.modbussid.truckhinomuatanberat.AppTestSupport.writeMods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This folder is not created here; a test that writes no file leaves the bucket missing, which
     * is how a failed listing is produced.
     */
    private File bucket;

    @Before
    public void makeBucket() {
        bucket = new File(folder.getRoot(), "bucket");
        useBucket(bucket);
    }

    private MODBUSMainActivity start() {
        return Robolectric.buildActivity(MODBUSMainActivity.class).setup().get();
    }

    private static View row(MODBUSMainActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out yet,
        // so callers idle or wait for children first.
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheAppsFileFirstWithFeedAdsAndTheBanner() throws Exception {
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500", "Hino Ranger", "Hino Dutro");
        writeMods(bucket, OTHER_FOLDER + "fuso.json", "Fuso Canter");
        MODBUSMainActivity activity = start();
        runUntil(() -> activity.adapter != null);

        // titles skips ad rows, so these three titles need not sit at positions 0 to 2.
        assertEquals(Arrays.asList("Hino 500", "Hino Ranger", "Hino Dutro"), titles(activity.listItems).subList(0, 3));
        // An ad row sits at position 2, after the first two mods.
        assertTrue(activity.listItems.get(2) instanceof AdView);
        // Each folder's file is saved with a leading slash: the app's under main_mod_file and the
        // other under other_mod_file.
        assertEquals(Set.of("/" + APP_FOLDER + "hino.json"), prefs().getStringSet("main_mod_file", null));
        assertEquals(Set.of("/" + OTHER_FOLDER + "fuso.json"), prefs().getStringSet("other_mod_file", null));
        // storagePaths holds the app's file before the other file, which is the order the pages
        // load in.
        assertEquals(Arrays.asList("/" + APP_FOLDER + "hino.json", "/" + OTHER_FOLDER + "fuso.json"), activity.storagePaths);
        assertTrue(activity.binding.bannerContainer.getChildAt(0) instanceof AdView);
        assertFalse(activity.loadingData.progressDialog.isShowing());
        assertFalse(activity.isLoading);
    }

    @Test
    public void aSecondMainScreenLeavesTheFirstsListAlone() throws Exception {
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500");
        MODBUSMainActivity first = start();
        runUntil(() -> first.adapter != null);
        // The file grows to three mods before the second screen lists it; the first adapter must
        // still count only its own list.
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500", "Hino Ranger", "Hino Dutro");
        MODBUSMainActivity second = start();
        runUntil(() -> second.adapter != null);
        assertEquals(first.listItems.size(), first.adapter.getItemCount());
    }

    /**
     * The timeout turns a call that never returns into a failure instead of a hang.
     */
    @Test(timeout = 20000)
    public void feedAdsAfterEveryRowStillEnd() throws Exception {
        MODBUSMainActivity activity = start();
        // With these arguments an ad goes before each item: a, b, c become ad, a, ad, b, ad, c,
        // which is six entries.
        List<Object> items = activity.adsLibrary.majaFeedAds(new ArrayList<>(Arrays.asList("a", "b", "c")), 0, 1);
        assertEquals(6, items.size());
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(items.get(1), items.get(3), items.get(5)));
        assertTrue(items.get(0) instanceof AdView && items.get(2) instanceof AdView && items.get(4) instanceof AdView);
    }

    @Test
    public void aFailedListingShowsReloadWhichListsAgain() throws Exception {
        MODBUSMainActivity activity = start();
        // No file was written, so the bucket folder is missing and the listing fails; reload is
        // shown but retry is not.
        runUntil(() -> activity.binding.reloadButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.retryButton.getVisibility());

        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500");
        // The click hides the error layout at once, before the new listing finishes.
        activity.binding.reloadButton.performClick();
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());
        runUntil(() -> activity.adapter != null);
        assertEquals(Arrays.asList("Hino 500"), titles(activity.listItems));
    }

    @Test
    public void aFailedFirstFileShowsRetryWhichFetchesItAgain() throws Exception {
        // The file exists but is not JSON, so only the first file fails: retry shows, reload does
        // not, and no adapter is made.
        write(bucket, APP_FOLDER + "hino.json", "not a mod file");
        MODBUSMainActivity activity = start();
        runUntil(() -> activity.binding.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.reloadButton.getVisibility());
        assertNull(activity.adapter);

        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500");
        activity.binding.retryButton.performClick();
        runUntil(() -> activity.adapter != null);
        assertEquals(Arrays.asList("Hino 500"), titles(activity.listItems));
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());
    }

    @Test
    public void theLastRowLoadsTheNextFileAndAFailedPageOffersLoadMore() throws Exception {
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500", "Hino Ranger");
        // The second page's file is unreadable, so loading it fails after the first page is shown.
        write(bucket, OTHER_FOLDER + "fuso.json", "not a mod file");
        MODBUSMainActivity activity = start();
        // Boolean.TRUE at the end of the items is the spinner footer for the next page.
        runUntil(() -> activity.adapter != null && activity.listItems.contains(Boolean.TRUE));
        // The spinner footer shows while the next page waits its 2 s.
        assertEquals(1, activity.fileIndex);
        // On failure the footer becomes Boolean.FALSE; idleFor(0) binds that row so its load-more
        // button can be found.
        runUntil(() -> activity.listItems.contains(Boolean.FALSE));
        idleFor(0);
        View loadMore = row(activity, activity.listItems.size() - 1).findViewById(R.id.load_more_button);
        assertEquals(View.VISIBLE, loadMore.getVisibility());

        writeMods(bucket, OTHER_FOLDER + "fuso.json", "Fuso Canter", "Fuso Fighter");
        // The click puts the spinner footer back at once and loads the same page again.
        loadMore.performClick();
        assertEquals(Boolean.TRUE, activity.listItems.get(activity.listItems.size() - 1));
        runUntil(() -> titles(activity.listItems).size() == 4);
        assertEquals(Arrays.asList("Hino 500", "Hino Ranger", "Fuso Canter", "Fuso Fighter"), titles(activity.listItems));
        // Once the page arrives, both footer markers are gone and isLoadingMore is cleared.
        assertFalse(activity.listItems.contains(Boolean.TRUE) || activity.listItems.contains(Boolean.FALSE));
        assertFalse(activity.isLoadingMore);
    }

    @Test
    public void aRowAndItsOpenButtonOpenTheMod() throws Exception {
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500");
        MODBUSMainActivity activity = start();
        runUntil(() -> activity.adapter != null && activity.binding.recyclerView.getChildCount() > 0);

        // Tapping the whole row and tapping its open button both start the detail screen, with the
        // title, the image and the how-to and download entries as extras; each pass reads one
        // started intent.
        for (int id : new int[] {R.id.item_layout, R.id.open_button}) {
            row(activity, 0).findViewById(id).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MODBUSDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("Hino 500", intent.getStringExtra("title"));
            assertEquals("file:///none.png", intent.getStringExtra("image"));
            assertEquals(Arrays.asList("Guide,https://example.com/guide"), intent.getStringArrayListExtra("how_to"));
            assertEquals(Arrays.asList("Part 1,https://example.com/part1.zip"), intent.getStringArrayListExtra("bussid_url"));
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        writeMods(bucket, APP_FOLDER + "hino.json", "Hino 500");
        MODBUSMainActivity activity = start();
        // Back opens the exit dialog instead of finishing; No closes it and keeps the screen open,
        // and Yes finishes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_no_button).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes_button).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
    }
}
