/*
 * Runs one of three jobs chosen by kind. kind 3 belongs on a worker thread: it steps the config
 * screen's circle from 0 to 100, pausing between steps and posting each value to the UI thread. It
 * then reads the interstitial on the UI thread and hands control to ActionClickListener. The other
 * kinds call their screen's method directly on whatever thread runs the task.
 */
package tasks;

import app.ui.listeners.ActionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimatedCircleLoadingView;

/**
 * kind 3 runs on its own thread: it counts MODBUSConfigActivity's circle from 0 to 100 % and then
 * moves on through ActionClickListener action 0. kind 4 shows MODBUSDetailActivity's interstitial
 * step. Any other value fetches MODBUSMainActivity's file at fileIndex.
 */
public final class LoadingTask implements Runnable {
    /** The time between two percent steps of the circle. */
    public static final long STEP_MILLIS = 20;

    public final AppCompatActivity activity;
    public final int kind;

    public LoadingTask(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                MODBUSConfigActivity configActivity = (MODBUSConfigActivity) activity;
                AnimatedCircleLoadingView loadingView = (AnimatedCircleLoadingView) configActivity.binding.primaryView;
                // There are 101 steps of 20 ms each, so the circle takes a little over two seconds
                // to fill, and the step at 100 brings up the finished view.
                for (int percent = 0; percent <= 100; percent++) {
                    final int value = percent;
                    // Views must be changed on the UI thread, so each value is posted; value is a
                    // final copy for the lambda.
                    configActivity.runOnUiThread(() -> loadingView.setPercent(value));
                    try {
                        Thread.sleep(STEP_MILLIS);
                    } catch (InterruptedException e) {
                        // An interrupt ends the task without moving on, leaving the screen on the
                        // circle.
                        return;
                    }
                }
                configActivity.runOnUiThread(() -> {
                    // The interstitial requested when loading started, or null when none loaded.
                    configActivity.interstitialAd = configActivity.adsLibrary.getInterstitialAd();
                    // The circle view is passed as the clicked view.
                    new ActionClickListener(configActivity, 0).onClick(loadingView);
                });
                return;
            case 4:
                ((MODBUSDetailActivity) activity).showInterstitialThenLoad();
                return;
            default:
                MODBUSMainActivity mainActivity = (MODBUSMainActivity) activity;
                // fileIndex is read when the task runs, so it must be set before then.
                mainActivity.downloadFile(mainActivity.fileIndex);
        }
    }
}
