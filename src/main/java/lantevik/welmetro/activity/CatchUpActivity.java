/*
 * Runs a plain landscape screen that applies the theme, sets the background and wires a back
 * button through ListenerAdapter with index 5. On TV boxes that button is hidden, and onKeyDown
 * handles the remote: BACK finishes the activity directly and HOME is passed to
 * AppUtils.handleHomeKey.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ListenerAdapter;

import utils.AppUtils;

import theme.ApplyThemes;

import lantevik.welmetro.R;

public class CatchUpActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.lyt_parent).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.btn_back).setOnClickListener(
                new ListenerAdapter(5, this));

        // The back button is hidden on TV boxes because the remote's BACK key is handled in
        // onKeyDown.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both handled keys return true on key-down. BACK calls finish() with no confirmation
        // dialog, unlike the add-playlist screens; HOME goes to AppUtils.handleHomeKey.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(CatchUpActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
