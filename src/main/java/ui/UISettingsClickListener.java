/*
 * Keeps references to the seven boxes so their state is read at click time, not when the listener
 * is built. The values go through the activity's settings editor and apply, and the screen
 * switches to its progress layout until the delayed task runs.
 */
package ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import app.welmetro.ui.ActivityRunnable;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingUIActivity;

/**
 * Done button of the interface settings: saves the seven boxes, shows the progress layout, and
 * 500 ms later ActivityRunnable task 15 brings the content back and toasts.
 */
public final class UISettingsClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cbTitle;
    public final CheckBox cbDownload;
    public final CheckBox cbCast;
    public final CheckBox cbShimmerHome;
    public final CheckBox cbShimmerPlaylist;
    public final CheckBox cbSubtitle;
    public final CheckBox cbPlayer360;

    public UISettingsClickListener(SettingUIActivity activity, CheckBox cbTitle, CheckBox cbDownload, CheckBox cbCast, CheckBox cbShimmerHome, CheckBox cbShimmerPlaylist, CheckBox cbSubtitle, CheckBox cbPlayer360) {
        this.activity = activity;
        this.cbTitle = cbTitle;
        this.cbDownload = cbDownload;
        this.cbCast = cbCast;
        this.cbShimmerHome = cbShimmerHome;
        this.cbShimmerPlaylist = cbShimmerPlaylist;
        this.cbSubtitle = cbSubtitle;
        this.cbPlayer360 = cbPlayer360;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires settings.editor to be a SharedPreferences.Editor.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
        // Each key is the name readers look up, so renaming one here strands the value stored
        // under the old key.
        editor.putBoolean("ui_card_title", cbTitle.isChecked());
        editor.putBoolean("ui_download", cbDownload.isChecked());
        editor.putBoolean("ui_cast", cbCast.isChecked());
        editor.putBoolean("shimmer_home", cbShimmerHome.isChecked());
        editor.putBoolean("isShimmerPlaylist", cbShimmerPlaylist.isChecked());
        editor.putBoolean("ui_player_subtitle", cbSubtitle.isChecked());
        editor.putBoolean("ui_player_vr", cbPlayer360.isChecked());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads already see the new values.
        editor.apply();
        activity.findViewById(R.id.pb_main_ly).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_main).setVisibility(View.GONE);
        // new Handler() binds to this thread's looper, the UI thread for a click, so task 15 runs
        // there after 500 ms.
        new Handler().postDelayed(new ActivityRunnable(15, activity), 500);
    }
}
