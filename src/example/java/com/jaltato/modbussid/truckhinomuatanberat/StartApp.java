/*
 * Drives the app under Robolectric, starting from its launcher activity and then each activity the
 * previous one starts, and prints the visible text of each screen before leaving it. The loop
 * advances the main looper in 50 ms slices and checks for a newly started activity. It stops once
 * MODBUSMainActivity's recycler view has at least one child, or fails after 1200 rounds.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host: the activity that the manifest
 * names as launcher, then each activity that the app starts, printing what each screen shows,
 * until the main list shows the mods. Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 1200 rounds of 50 ms give about 60 seconds of looper time. The 10 ms real sleep in each
        // round lets work on other threads post its results back to the main looper.
        for (int step = 0; step < 1200; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity consumes the intent, so each started activity is launched
            // once. The old screen is printed before the new one replaces it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                print(activity);
                activity = launch(next);
            }
            if (activity instanceof MODBUSMainActivity && ((MODBUSMainActivity) activity).binding.recyclerView.getChildCount() > 0) {
                print(activity);
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("The main list did not show.");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The started intent must name an explicit component, since an implicit intent has no
        // component to read a class name from.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== " + screen.getSimpleName());
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist for printing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(Activity activity) {
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // The recursion stops here, so a hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
