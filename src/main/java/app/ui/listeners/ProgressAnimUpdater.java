/*
 * Pushes each animated value into the Lite config screen's progress view on every animator frame.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigLiteActivity;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimateProgressLite;

public final class ProgressAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MODBUSConfigLiteActivity activity;

    public ProgressAnimUpdater(MODBUSConfigLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as an ofInt animator does. Float values throw
        // ClassCastException on this cast.
        int progress = (int) valueAnimator.getAnimatedValue();
        ((AnimateProgressLite) activity.binding.progressView).setProgress(progress);
    }
}
