/*
 * Fills each profile text view once in onCreate from the stored account values: username,
 * connections, formatted expiry date and package name. An exact "Active" status shows the check
 * view and hides the status text. Any other value, including empty or missing, hides the check and
 * shows the raw status instead. Back and Home keys are handled in onKeyDown before reaching super.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ListenerAdapter;

import app.welmetro.ui.ActionHandler;

import utils.AppUtils;

import theme.ApplyThemes;

import lantevik.welmetro.R;

/**
 * Shows account details stored in the "setting_welmetro" preferences. This screen only reads
 * them.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Exactly one of these two views is visible once onCreate has run: the check for an active
     * account, or the text for any other status.
     */
    public TextView activeStatusView, statusText;

    public final static int DEFAULT_SELECTION = 0;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are acted on. Back finishes and Home goes to
        // AppUtils.handleHomeKey, and both are reported as consumed. Other keys fall through to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(ProfileActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces landscape before any views are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(ProfileActivity.this);
        ApplyThemes.applyStatusBar(ProfileActivity.this);
        ApplyThemes.applyNavigationBar(ProfileActivity.this);

        // The username and package name are shown as saved at login.
        ActionHandler actionHandler = new ActionHandler(ProfileActivity.this, 25);

        SharedPreferences sharedPreferences = getSharedPreferences("setting_welmetro", MODE_PRIVATE);
        sharedPreferences.edit();
        findViewById(R.id.layout_bg).setBackgroundResource(AppUtils.getBackgroundResource(ProfileActivity.this));
        findViewById(R.id.btn_back).setOnClickListener(new ListenerAdapter(14, ProfileActivity.this));
        // TV boxes hide the on-screen back button and rely on the remote's Back key in onKeyDown.
        if (AppUtils.isTvBox(ProfileActivity.this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        activeStatusView = findViewById(R.id.tv_active_checked);
        // The connection line below joins two stored strings as "active / max". For example, "1"
        // and "2" give "1 / 2", and missing keys give " / ". A missing expiry reaches
        // AppUtils.formatDate as "0".
        statusText = findViewById(R.id.tv_active);

        ((TextView) findViewById(R.id.tv_username)).setText(sharedPreferences.getString("username", ""));
        ((TextView) findViewById(R.id.tv_active_cons)).setText(sharedPreferences.getString("active_cons","") + " / " + sharedPreferences.getString("max_connections",""));

        ((TextView) findViewById(R.id.tv_expiry)).setText(AppUtils.formatDate(sharedPreferences.getString("exp_date", "0")));

        ((TextView) findViewById(R.id.txt_package_name)).setText(sharedPreferences.getString("any_name", ""));
        // getString falls back to a non-null string, so equals is never called on null. The match
        // is case-sensitive, so "active" goes to the else branch.
        if (sharedPreferences.getString("status", "").equals("Active")) {
            activeStatusView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        } else {
            activeStatusView.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            // The stored status is shown as is. A missing status leaves the text view visible but
            // empty.
            statusText.setText(sharedPreferences.getString("status", ""));
        }
    }
}
