/*
 * Shows three radio buttons for the time format and checks the one that matches the stored
 * "live_format" value. Each choice and the back button get a SettingFormatClickListener with its
 * own code. The done button gets a MultiClickListener that is handed the settings object.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.MultiClickListener;
import app.welmetro.ui.SettingFormatClickListener;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Time format: three choices (0 24-hour, 1 12-hour, 2 12-hour without AM/PM), saved under
 * "live_format".
 */
public class SettingFormatActivity extends AppCompatActivity {

    public ChannelSelectDialog settings;
    public int selectedFormat;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_format;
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

        findViewById(R.id.iv_btn_back).setOnClickListener(new SettingFormatClickListener(this, 0));
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        settings = new ChannelSelectDialog(this);
        // With nothing stored, the first button is checked; a stored value outside 0 to 2 leaves
        // none checked.
        selectedFormat = ((SharedPreferences) settings.sharedPreferences).getInt("live_format", 0);

        // The array order matches the format numbers, so index i is format i.
        int[] choices = {R.id.rb_format_0, R.id.rb_format_1, R.id.rb_format_2};
        for (int i = 0; i < choices.length; i++) {
            RadioButton choice = findViewById(choices[i]);
            choice.setChecked(i == selectedFormat);
            // Codes start at 1 because 0 belongs to the back button: rb_format_0 gets 1 and
            // rb_format_2 gets 3.
            choice.setOnClickListener(new SettingFormatClickListener(this, i + 1));
        }
        findViewById(R.id.rl_btn_done).setOnClickListener(new MultiClickListener(this, 1, settings));
    }
}
