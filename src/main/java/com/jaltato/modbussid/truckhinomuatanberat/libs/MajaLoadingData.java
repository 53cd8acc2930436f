/*
 * Wraps one non-cancellable spinner dialog that is created on first use. showProgressDialog builds
 * it once and afterwards only updates its message, and hideProgressDialog dismisses it if it is
 * showing. Both methods swallow any exception.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs;

import android.app.ProgressDialog;
import android.content.Context;

import com.jaltato.modbussid.truckhinomuatanberat.R;

public class MajaLoadingData {
    public ProgressDialog progressDialog;

    public MajaLoadingData () {

    }

    public void hideProgressDialog() {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void showProgressDialog(Context context, String progressMessage) {
        try {
            // The dialog keeps the context from the first call, and later calls reuse it even if
            // they pass a different context.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context,R.style.SpinnerTheme);
                progressDialog.setMessage(progressMessage);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setMessage(progressMessage);
            }
            progressDialog.show();
        } catch (Exception e) {

        }

    }

}
