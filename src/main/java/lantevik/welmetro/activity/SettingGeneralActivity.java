/*
 * Loads the stored general settings into the form: the agent name, the EPG-autoplay box and the
 * start-up sound box. Those three widgets go to the SettingSaveClickListener on the done button.
 * The back button and the three picker rows get SettingGeneralClickListener codes 0 to 3.
 * updateSummaries and updateAddData fill in the rows' current values from the same preferences.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.SettingGeneralClickListener;
import app.welmetro.ui.SettingSaveClickListener;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * General settings: user agent, EPG autoplay and start-up sound (saved together), and the live,
 * movie and add-data pickers (each saved on its own).
 */
public class SettingGeneralActivity extends AppCompatActivity {

    public ChannelSelectDialog settings;
    public ChannelSelectDialog sharedPref;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        settings = new ChannelSelectDialog(this);
        // Both fields point at one object, so updateSummaries and updateAddData read the same
        // preferences.
        sharedPref = settings;

        findViewById(R.id.iv_btn_back).setOnClickListener(new SettingGeneralClickListener(this, 0));
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        SharedPreferences preferences = (SharedPreferences) settings.sharedPreferences;
        EditText etAgentName = findViewById(R.id.et_agent_name);
        // Defaults when nothing is stored: an empty agent name, autoplay off and start-up sound
        // on.
        etAgentName.setText(preferences.getString("agent_name", ""));
        CheckBox cbAutoplay = findViewById(R.id.cb_autoplay_epg);
        cbAutoplay.setChecked(preferences.getBoolean("is_autoplay_epg", false));
        // For a playlist login the autoplay box is hidden, yet it keeps its loaded state and is
        // still passed to the save listener.
        if (settings.getLoginType().equals("playlist")) {
            cbAutoplay.setVisibility(View.GONE);
        }
        CheckBox cbSplashAudio = findViewById(R.id.cb_splash_audio);
        cbSplashAudio.setChecked(preferences.getBoolean("splash_audio", true));

        // The movie row is code 1, the live row 2 and the add-data row 3, after the back button's
        // 0.
        findViewById(R.id.ll_movie_limit).setOnClickListener(new SettingGeneralClickListener(this, 1));
        findViewById(R.id.ll_live_limit).setOnClickListener(new SettingGeneralClickListener(this, 2));
        findViewById(R.id.ll_add_data).setOnClickListener(new SettingGeneralClickListener(this, 3));
        // The listener receives the widgets themselves rather than their values, so a tap reads
        // whatever they hold at that moment.
        findViewById(R.id.rl_btn_done).setOnClickListener(new SettingSaveClickListener(this, etAgentName, cbAutoplay, cbSplashAudio, 0));

        // Called once here; both methods can be run again to refresh the rows after a value
        // changes.
        updateSummaries();
        updateAddData();
    }

    public void updateSummaries() {
        // Both limits show 20 when nothing is stored.
        SharedPreferences preferences = (SharedPreferences) settings.sharedPreferences;
        ((TextView) findViewById(R.id.tv_movie_limit)).setText(String.valueOf(preferences.getInt("movie_limit", 20)));
        ((TextView) findViewById(R.id.tv_live_limit)).setText(String.valueOf(preferences.getInt("live_limit", 20)));
    }

    public void updateAddData() {
        // Shows 1 when "add_data" is unset.
        SharedPreferences preferences = (SharedPreferences) sharedPref.sharedPreferences;
        ((TextView) findViewById(R.id.tv_add_data)).setText(String.valueOf(preferences.getInt("add_data", 1)));
    }
}
