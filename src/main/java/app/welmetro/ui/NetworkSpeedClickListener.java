/*
 * Handles clicks in NetworkSpeedActivity. Kind 0 closes the activity. Any other kind runs
 * PreferenceWriter kind 7 with an ActivityCallback of kind 27 when the device is connected, and
 * otherwise shows a not-connected toast.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.NetworkSpeedActivity;

import callbacks.ActivityCallback;
import toast.ToastUtils;
import network.NetworkUtils;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NetworkSpeedActivity activity = this.activity;
        if (kind != 0) {
            // Connectivity is checked before the writer is created, so with no network nothing is
            // started. The empty String array means execute receives no arguments.
            if (NetworkUtils.isConnected(activity)) {
                new PreferenceWriter(7,
                        new ActivityCallback(27, activity)).execute(new String[0]);
                return;
            }
            ToastUtils.show(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        activity.finish();
    }
}
