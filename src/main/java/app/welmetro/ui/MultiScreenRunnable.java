package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import toast.ToastUtils;

/**
 * Runs 500 ms after a multi-screen setting was saved: kind 0 ("is_screen") shows the choices again
 * in place of the progress, any other kind ("screen_data") shows the count button again with the
 * new count. Both toast.
 */
public final class MultiScreenRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public MultiScreenRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
        switch (kind) {
            case 0:
                activity.findViewById(R.id.progressBar_LYT).setVisibility(View.GONE);
                activity.findViewById(R.id.llChose).setVisibility(View.VISIBLE);
                break;
            default:
                activity.findViewById(R.id.pb_cat).setVisibility(View.GONE);
                activity.findViewById(R.id.rl_btn).setVisibility(View.VISIBLE);
                activity.showScreenCount();
                break;
        }
        ToastUtils.show(activity, "Save Data", Toast.LENGTH_LONG);
    }
}
