package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.envato.interfaces.EnvatoListener;

import app.tasks.ApiTask;
import app.welmetro.ui.SplashNavigator;
import app.welmetro.ui.DialogRunnable;
import app.api.TaskController;
import constants.AppConstants;

import lantevik.welmetro.R;

/**
 * Launcher. The licence check runs first; only an approved check goes on to the routing, which
 * SplashNavigator does by kind.
 */
public class SplashActivity extends AppCompatActivity implements EnvatoListener {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.agentName = getSharedPreferences("setting_welmetro", 0).getString("agent_name", "");
        new ApiTask(this, this).execute();
    }

    /**
     * Kind 0 for a single-stream login, 1 for a playlist login, any other kind for the startup
     * handler.
     */
    public static void proceed(SplashActivity activity) {
        String loginType = activity.getSharedPreferences("setting_welmetro", 0).getString("login_type", "none");
        int kind = loginType.equals("single_stream") ? 0 : loginType.equals("playlist") ? 1 : 3;
        activity.findViewById(R.id.pb_splash).post(new SplashNavigator(activity, kind));
    }

    @Override
    public void onStartPairing() {
        findViewById(R.id.pb_splash).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReconnect() {
    }

    @Override
    public void onConnected() {
        if (!AppConstants.dialogText.isEmpty()) {
            new TaskController(this, new b0.a_2(this));
            return;
        }
        findViewById(R.id.pb_splash).post(new SplashNavigator(this, 2));
    }

    /**
     * "Later" on the update dialog, which only an approved licence check opens: the flow goes on.
     */
    public void onDialogDismissed() {
        findViewById(R.id.pb_splash).post(new DialogRunnable(this, 1));
    }

    @Override
    public void onUnauthorized(String message) {
        showMessage(message);
    }

    @Override
    public void onError() {
        showMessage(getString(R.string.err_licence_check));
    }

    private void showMessage(String message) {
        findViewById(R.id.pb_splash).setVisibility(View.GONE);
        TextView status = findViewById(R.id.tv_splash_status);
        status.setText(message);
        status.setVisibility(View.VISIBLE);
    }
}
