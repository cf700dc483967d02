/*
 * Settings menu whose rows all share one click handler. onClick compares the clicked view's id
 * with each row and opens the matching screen, or creates a TaskController for the parental row.
 * For any other id it finishes; among the views registered in onCreate, that is only the back
 * button.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.api.TaskController;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Settings menu: the general, format, interface and multi-screen screens, the network speed test,
 * and the parental password dialog (TaskController kind 16).
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation follows the IS_TYPE_TV_BOX constant, while the back button below follows the
        // runtime AppUtils.isTvBox check; these are two separate tests.
        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        // All seven views use this activity as their listener, so onClick has to recognise every
        // id.
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.ll_setting_general).setOnClickListener(this);
        findViewById(R.id.ll_setting_format).setOnClickListener(this);
        findViewById(R.id.ll_setting_ui).setOnClickListener(this);
        findViewById(R.id.ll_setting_multi_screen).setOnClickListener(this);
        findViewById(R.id.ll_setting_speed).setOnClickListener(this);
        findViewById(R.id.ll_setting_parental).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_setting_general) {
            startActivity(new Intent(this, SettingGeneralActivity.class));
        } else if (id == R.id.ll_setting_format) {
            startActivity(new Intent(this, SettingFormatActivity.class));
        } else if (id == R.id.ll_setting_ui) {
            startActivity(new Intent(this, SettingUIActivity.class));
        } else if (id == R.id.ll_setting_multi_screen) {
            startActivity(new Intent(this, SettingMultiScreenActivity.class));
        } else if (id == R.id.ll_setting_speed) {
            startActivity(new Intent(this, NetworkSpeedActivity.class));
        } else if (id == R.id.ll_setting_parental) {
            // No screen is started here; the TaskController is only constructed with this
            // activity.
            new TaskController(this);
        } else {
            // Among the views registered in onCreate, only iv_btn_back reaches this branch.
            finish();
        }
    }
}
