/*
 * Builds a fresh exit dialog on each show and wires its yes and no buttons through
 * AlertController, so both buttons close the dialog.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jaltato.modbussid.truckhinomuatanberat.R;

import dialogs.AlertController;

/**
 * Asks whether to leave the app: yes finishes the activity, no only closes the dialog.
 */
public class MajaExitDialog {
    public Dialog dialog;

    public void show(Activity activity) {
        // The previous dialog object is replaced, not reused, so each back press builds a new one.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_exit);
        AlertController controller = new AlertController(dialog);
        controller.setButton(DialogInterface.BUTTON_POSITIVE, dialog.findViewById(R.id.exit_yes_button),
                (exitDialog, which) -> activity.finish());
        // A null listener means no message, so this button only dismisses the dialog.
        controller.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.findViewById(R.id.exit_no_button), null);
        dialog.show();
    }
}
