/*
 * Handles the two recovery buttons of the main screen. Both show a progress dialog and hide the
 * error layout. Action 0 also hides the reload button and calls loadBussidList(true). Any other
 * action hides the retry button and restarts downloads.
 */
package app.ui.listeners;

import android.view.View;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MODBUSMainActivity activity;
    public final int action;

    public MainClickListener(MODBUSMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                MODBUSMainActivity mainActivity = activity;
                mainActivity.loadingData.showProgressDialog(mainActivity.activity, "Please wait ...");
                mainActivity.binding.errorLayout.setVisibility(View.GONE);
                mainActivity.binding.reloadButton.setVisibility(View.GONE);

                mainActivity.loadBussidList(true);

                return;
            default:
                mainActivity = activity;
                mainActivity.loadingData.showProgressDialog(mainActivity.activity, "Please wait ...");
                mainActivity.binding.errorLayout.setVisibility(View.GONE);
                mainActivity.binding.retryButton.setVisibility(View.GONE);

                // Starts from index 0, while ListResultListener resumes at the current fileIndex.
                mainActivity.downloadFile(0);
        }
    }
}
