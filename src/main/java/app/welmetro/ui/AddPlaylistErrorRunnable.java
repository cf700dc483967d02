/*
 * Shows one of two toasts on the add-playlist activity when run. Mode 0 shows a long notice that a
 * file was selected, and any other mode shows a short prompt to choose an m3u file.
 */
package app.welmetro.ui;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;

import toast.ToastUtils;

import android.widget.Toast;

public final class AddPlaylistErrorRunnable implements Runnable {
    public final AddPlaylistActivity activity;
    public final int mode;

    public AddPlaylistErrorRunnable(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddPlaylistActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                ToastUtils.show(activity, activity.getString(R.string.msg_file_selected), Toast.LENGTH_LONG);
                return;
            default:
                ToastUtils.show(activity, activity.getString(R.string.err_choose_m3u_file), Toast.LENGTH_SHORT);
                return;
        }
    }
}
