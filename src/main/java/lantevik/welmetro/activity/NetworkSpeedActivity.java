/*
 * Shows the network speed screen: onCreate applies the theme, window flags and background, keeps
 * the progress bar and speed label in public fields, and hands both buttons to
 * NetworkSpeedClickListener. The two buttons are told apart only by the integer passed with the
 * activity. Because the fields are public, listener and callback code that is given the activity
 * can reach them.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.NetworkSpeedClickListener;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Network speed test: the start button runs PreferenceWriter kind 7, whose ActivityCallback kind 27
 * shows the progress and the speed.
 */
public class NetworkSpeedActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView tvSpeed;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IS_TYPE_TV_BOX is compared through Boolean.TRUE.equals, so a null value counts as false
        // and leaves the orientation unchanged.
        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressBar = findViewById(R.id.pb_speed);
        tvSpeed = findViewById(R.id.tv_speed);

        findViewById(R.id.iv_btn_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        // The back button is hidden when AppUtils.isTvBox reports a TV box, but its listener is
        // still attached.
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_speed_start).setOnClickListener(new NetworkSpeedClickListener(this, 1));
    }
}
