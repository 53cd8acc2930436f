/*
 * Once the animator ends, hides the Lite config screen's progress view and shows its primary view.
 * Start, cancel and repeat events do nothing here.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigLiteActivity;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.AnimateProgressLite;

public final class ProgressAnimListener implements Animator.AnimatorListener {
    public final MODBUSConfigLiteActivity activity;

    public ProgressAnimListener(MODBUSConfigLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // The casts expect the binding to hold an AnimateProgressLite and a TextView. Because a
        // cancelled Android animator also reaches onAnimationEnd, the swap happens after a cancel
        // too.
        AnimateProgressLite loadingView = (AnimateProgressLite) activity.binding.progressView;
        TextView repeat = (TextView) activity.binding.primaryView;

        loadingView.setVisibility(View.GONE);
        repeat.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
