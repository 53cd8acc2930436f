/*
 * Wires a dialog's buttons to listeners through Handler messages on the main looper. setButton
 * prepares one Message per button, holding its listener, and attaches an ActionClickListener. The
 * handler either dismisses the dialog carried in a message's obj, or calls the listener in obj
 * with the button code as which.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import app.ui.listeners.ActionClickListener;

/**
 * A dialog's buttons. A click runs through ActionClickListener's default branch, which sends the
 * button's message, then message 1 that dismisses the dialog, to handler.
 */
public final class AlertController {
    /** The message that dismisses the dialog in its obj. */
    public static final int MSG_DISMISS_DIALOG = 1;

    public final Dialog dialog;
    public final Handler handler;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public AlertController(Dialog dialog) {
        this.dialog = dialog;
        // With the main looper, listeners and dismiss run on the UI thread, whatever thread sends
        // the message.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Button codes are negative (-1 to -3), so they never equal 1.
                if (msg.what == MSG_DISMISS_DIALOG) {
                    ((DialogInterface) msg.obj).dismiss();
                } else {
                    ((DialogInterface.OnClickListener) msg.obj).onClick(AlertController.this.dialog, msg.what);
                }
            }
        };
    }

    /**
     * Makes button the dialog's button which (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or
     * _NEUTRAL); a null listener only dismisses the dialog.
     */
    public void setButton(int which, Button button, DialogInterface.OnClickListener listener) {
        // obtainMessage sets what to the button code and obj to the listener.
        Message message = listener == null ? null : handler.obtainMessage(which, listener);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveButton = button;
            positiveMessage = message;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeButton = button;
            negativeMessage = message;
        } else {
            neutralButton = button;
            neutralMessage = message;
        }
        button.setOnClickListener(new ActionClickListener(this, 2));
    }
}
