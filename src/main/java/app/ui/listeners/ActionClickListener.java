/*
 * Routes a click by its action code. Codes 0 and 1 show an interstitial ad on the config screen or
 * the Lite config screen before opening the main screen, and any other code forwards an alert
 * dialog button press. On the ad paths, an AdDismissCallback built with the same code finishes
 * navigation once the ad closes or fails to show. If showing the ad or setting its callback
 * throws, the screen navigates at once.
 */
package app.ui.listeners;

import android.os.Message;
import android.view.View;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSConfigLiteActivity;
import dialogs.AlertController;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * action picks the onClick branch and fixes what target must be: MODBUSConfigActivity for 0,
     * MODBUSConfigLiteActivity for 1, AlertController otherwise. Any mismatch throws
     * ClassCastException on the cast.
     */
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A null interstitialAd throws NullPointerException inside the try, so the catch
                // opens the main screen directly.
                MODBUSConfigActivity activity = (MODBUSConfigActivity) target;
                try {
                    activity.interstitialAd.show(activity.self);
                    activity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this, 0));
                } catch (Exception e) {
                    MODBUSConfigActivity.openMainAndFinish(activity);
                }
                return;
            case 1:
                MODBUSConfigLiteActivity activityLite = (MODBUSConfigLiteActivity) target;
                // The Lite path takes the ad loaded while its animation ran. With none available it
                // navigates straight away.
                activityLite.interstitialAd = activityLite.adsLibrary.getInterstitialAd();
                if (activityLite.interstitialAd != null) {
                    try {
                        activityLite.interstitialAd.show(activityLite.self);
                        activityLite.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this, 1));
                    } catch (Exception e) {
                        MODBUSConfigLiteActivity.openMainAndFinish(activityLite);
                    }
                } else {
                    MODBUSConfigLiteActivity.openMainAndFinish(activityLite);
                }
                return;
            default:
                // Message.obtain copies the template registered for the clicked button, so the
                // stored message stays reusable. A button without a message sends nothing.
                Message m = null;
                AlertController controller = (AlertController) target;
                if (v == controller.positiveButton && controller.positiveMessage != null) {
                    m = Message.obtain(controller.positiveMessage);
                } else if (v == controller.negativeButton && controller.negativeMessage != null) {
                    m = Message.obtain(controller.negativeMessage);
                } else if (v == controller.neutralButton && controller.neutralMessage != null) {
                    m = Message.obtain(controller.neutralMessage);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // Whatever button was clicked, message code 1 carrying the dialog is then sent to
                // the controller's handler.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
        }
    }
}
