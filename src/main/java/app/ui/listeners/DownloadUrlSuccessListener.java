/*
 * Receives a resolved download URL and strips the storage host prefix from it. It then requests
 * that file through the activity's endpoint and queues a ResultHandler for the reply. kind 0 works
 * on MODBUSDetailActivity with handler code 13, and any other kind on MODBUSMainActivity with code
 * 14.
 */
package app.ui.listeners;

import callbacks.ResultHandler;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

public final class DownloadUrlSuccessListener implements OnSuccessListener<Uri> {

    public final AppCompatActivity activity;
    public final int kind;

    public DownloadUrlSuccessListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Uri uri) {
        switch (kind) {
            case 0:
                // String.replace removes each literal occurrence of the host prefix, so for a URL
                // that begins with it only the path and query are passed on. A URL on another host
                // passes through unchanged.
                String downloadableUrl = uri.toString()
                        .replace("https://firebasestorage.googleapis.com/", "");
                MODBUSDetailActivity detailActivity = (MODBUSDetailActivity) activity;
                detailActivity.endpoint.getFileBBUSSID(downloadableUrl)
                        .enqueue(new ResultHandler(detailActivity, 13));
                return;
            default:
                String downloadUrl = uri.toString()
                        .replace("https://firebasestorage.googleapis.com/", "");
                MODBUSMainActivity mainActivity = (MODBUSMainActivity) activity;
                mainActivity.endpoint.getFileBBUSSID(downloadUrl)
                        .enqueue(new ResultHandler(mainActivity, 14));
        }
    }
}
