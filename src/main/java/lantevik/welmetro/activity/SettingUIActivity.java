/*
 * Shows a screen of checkboxes for interface options. Each checkbox starts from a stored
 * preference that counts as true when the key is absent. onCreate themes the window and reads the
 * shared preferences held by a ChannelSelectDialog. It then hides rows that do not apply
 * (downloads off, or a playlist login) and hands all seven checkboxes to a UISettingsClickListener
 * attached to the done button. On a TV device the back icon is hidden and focus starts on the
 * title checkbox.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ListenerAdapter;

import lantevik.welmetro.R;

import dialog.ChannelSelectDialog;

import theme.ApplyThemes;

import ui.UISettingsClickListener;

import utils.AppUtils;

public class SettingUIActivity extends AppCompatActivity {

    /**
     * Created in onCreate; its sharedPreferences object supplies the initial state of every
     * checkbox except the shimmer playlist one.
     */
    public ChannelSelectDialog settings;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IS_TYPE_TV_BOX is a static constant, separate from the runtime AppUtils.isTvBox check
        // below; Boolean.TRUE.equals treats a null value as false instead of throwing.
        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        Boolean isTvBox = AppUtils.isTvBox(this);

        findViewById(R.id.iv_btn_back).setOnClickListener(new ListenerAdapter(18, this));
        // The back icon keeps its click listener but is removed from view on a TV device.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        settings = new ChannelSelectDialog(this);

        CheckBox cb_shimmer_home = findViewById(R.id.cb_shimmer_home);
        CheckBox cb_shimmer_playlist = findViewById(R.id.cb_shimmer_playlist);

        // Every key read here defaults to true, so on a first launch all options show as checked;
        // the playlist box goes through isShimmerPlaylist instead of a direct key read.
        cb_shimmer_home.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("shimmer_home", true));
        cb_shimmer_playlist.setChecked(settings.isShimmerPlaylist());

        CheckBox cb_ui_title = findViewById(R.id.cb_ui_title);
        cb_ui_title.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_card_title", true));

        CheckBox cb_ui_cast = findViewById(R.id.cb_ui_cast);
        cb_ui_cast.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_cast", true));

        CheckBox cb_ui_download = findViewById(R.id.cb_ui_download);
        cb_ui_download.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_download", true));
        // Hiding the row does not change its checked state, and the box is still passed to the
        // done listener below.
        if (!settings.isDownloadEnabled()) {
            cb_ui_download.setVisibility(View.GONE);
        }

        CheckBox cb_ui_player_subtitle = findViewById(R.id.cb_ui_player_subtitle);
        CheckBox cb_ui_player_360 = findViewById(R.id.cb_ui_player_360);
        cb_ui_player_subtitle.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_subtitle", true));
        cb_ui_player_360.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_vr", true));

        // Arguments are positional and all of the same type, so their order must match
        // UISettingsClickListener's constructor exactly or the options get swapped.
        UISettingsClickListener listener = new UISettingsClickListener(this, cb_ui_title, cb_ui_download, cb_ui_cast, cb_shimmer_home, cb_shimmer_playlist, cb_ui_player_subtitle, cb_ui_player_360);
        findViewById(R.id.rl_btn_done).setOnClickListener(listener);

        // equals is called on the returned login type, so getLoginType must not return null here.
        if (settings.getLoginType().equals("playlist")) {
            cb_shimmer_playlist.setVisibility(View.GONE);
        }

        // Starting focus on the first checkbox gives a remote a place to begin, since the back
        // icon is hidden.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.cb_ui_title).requestFocus();
        }

    }

}
