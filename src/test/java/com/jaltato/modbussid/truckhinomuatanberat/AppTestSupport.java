/*
 * Helpers shared by the screen tests. They point the app at a local folder through the bucket.dir
 * system property, write mod list JSON files into it, load or fail the ads ahead of time, and read
 * the same preferences file the screens use. runUntil advances the main looper until a condition
 * holds, so tests call it after starting a screen whose data arrives later.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.jaltato.modbussid.truckhinomuatanberat.data.BussidItemsItem;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.MODAdsLibrary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the screens' tests share: a bucket they fill, the looper, the ads and the preferences. */
final class AppTestSupport {
    /**
     * Relative paths of the folder for this app's own mod files and of the folder for other mods;
     * the preferences store them with a leading slash.
     */
    static final String APP_FOLDER = "v4/com.jaltato.modbussid.truckhinomuatanberat/";
    static final String OTHER_FOLDER = "v4/all_mod/";

    private AppTestSupport() {
    }

    /** Turns the main looper, its clock 50 ms a turn, until done holds; 10 s at most. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each turn moves the looper clock 50 ms and sleeps 10 ms of real time so that work on
        // other threads can post back. After 400 turns the loop stops and the assertion below
        // fails with its message.
        for (int turn = 0; turn < 400 && !done.getAsBoolean(); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("the screen did not get there in time", done.getAsBoolean());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void useBucket(File root) {
        System.setProperty("bucket.dir", root.getPath());
    }

    static void writeMods(File root, String path, String... titles) throws IOException {
        StringBuilder json = new StringBuilder("{\"bussid_items\": [");
        for (int i = 0; i < titles.length; i++) {
            // A comma goes only before items after the first; titles are inserted unescaped, so
            // they must contain no quote or backslash.
            json.append(i > 0 ? "," : "").append("{\"bussid_title\": \"").append(titles[i])
                    .append("\", \"bussid_image\": \"file:///none.png\", \"bussid_howto\": [\"Guide,https://example.com/guide\"],"
                            + " \"bussid_url\": [\"Part 1,https://example.com/part1.zip\"]}");
        }
        write(root, path, json.append("]}").toString());
    }

    static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        // Parent folders are made first so nested paths work, and an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            // Entries that are not mod items, such as ad views or Boolean footer markers, are
            // skipped.
            if (item instanceof BussidItemsItem) titles.add(((BussidItemsItem) item).getBussidTitle());
        }
        return titles;
    }

    /** Loads the interstitial and the rewarded ad that the screens pick up, or fails both. */
    static void loadAds(boolean loaded) {
        // failLoads is static and stays set until a test resets it.
        MobileAds.failLoads = !loaded;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        MODAdsLibrary adsLibrary = new MODAdsLibrary(activity, activity);
        adsLibrary.createInterstitial(false);
        adsLibrary.createReward();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("maja_properties", Context.MODE_PRIVATE);
    }
}
