/*
 * Reacts to a failed load according to kind. Kinds 0 and 1 act on MODBUSMainActivity: they hide
 * the progress dialog and reveal the error layout with the reload button (0) or the retry button
 * (1). Any other kind hides the detail screen's moreProgress indicator.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

public final class LoadFailureListener implements OnFailureListener {
    public final AppCompatActivity activity;
    public final int kind;

    public LoadFailureListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                MODBUSMainActivity mainActivity = (MODBUSMainActivity) activity;
                // The error UI appears only while isLoading is set; otherwise the failure changes
                // nothing. MainClickListener hides this button again, with action 0 for the reload
                // button and its other action for the retry button.
                if (mainActivity.isLoading) {
                    mainActivity.loadingData.hideProgressDialog();
                    mainActivity.binding.errorLayout.setVisibility(View.VISIBLE);
                    mainActivity.binding.reloadButton.setVisibility(View.VISIBLE);
                }

                return;
            case 1:
                mainActivity = (MODBUSMainActivity) activity;
                if (mainActivity.isLoading) {
                    mainActivity.loadingData.hideProgressDialog();
                    mainActivity.binding.errorLayout.setVisibility(View.VISIBLE);
                    mainActivity.binding.retryButton.setVisibility(View.VISIBLE);
                }

                return;
            default:
                ((MODBUSDetailActivity) activity).binding.moreProgress.setVisibility(View.GONE);
        }
    }
}
