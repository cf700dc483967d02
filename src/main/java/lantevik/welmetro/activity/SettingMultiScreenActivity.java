/*
 * Shows the multi-screen settings: a checkbox loaded from "is_screen" and a button labelled with
 * the "screen_data" count. The done button's MultiClickListener gets the checkbox. The count
 * button opens showScreenChoice with a MultiCallback tied to this activity. showScreenCount
 * rebuilds the label from the stored value.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.ui.listeners.ChoiceClickListener;
import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultiClickListener;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Multi-screen settings: "is_screen" (ask for the number of screens on opening) and "screen_data"
 * (the number of screens otherwise), both read by MultipleScreenActivity.
 */
public class SettingMultiScreenActivity extends AppCompatActivity {

    public ChannelSelectDialog prefs;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_multi_screen;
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
        findViewById(R.id.iv_btn_back).setOnClickListener(view -> finish());
        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            findViewById(R.id.iv_btn_back).setVisibility(View.GONE);
        }

        prefs = new ChannelSelectDialog(this);
        CheckBox checkBox = findViewById(R.id.cb_is_screen);
        // Unchecked when nothing is stored.
        checkBox.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_screen", false));
        findViewById(R.id.rl_btn_done).setOnClickListener(new MultiClickListener(this, 2, checkBox));
        findViewById(R.id.rl_btn).setOnClickListener(view -> showScreenChoice(this, new MultiCallback(1, this)));
        showScreenCount();
    }

    /**
     * Reads the stored value on each call, so the label says "Screens: 4" when none is set, and
     * calling it again refreshes the label.
     */
    public void showScreenCount() {
        ((TextView) findViewById(R.id.rl_btn)).setText("Screens: " + ((SharedPreferences) prefs.sharedPreferences).getInt("screen_data", 4));
    }

    /**
     * The number-of-screens dialog: each choice goes to callback's onSelect (ChoiceClickListener).
     */
    public static void showScreenChoice(Activity activity, MultiCallback callback) {
        // The method is static and takes any Activity, so any screen can show the same dialog; the
        // holder carries both the callback and the dialog, so each ChoiceClickListener reaches
        // them through one object.
        ChannelSelectDialog holder = new ChannelSelectDialog(activity, callback);
        holder.target = callback;
        Dialog dialog = new Dialog(activity);
        holder.dialog = dialog;
        // Android requires the title feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_screen_count);
        // Listener indexes start at 0, so tv_screen_1 passes 0 and tv_screen_4 passes 3.
        int[] choices = {R.id.tv_screen_1, R.id.tv_screen_2, R.id.tv_screen_3, R.id.tv_screen_4};
        for (int i = 0; i < choices.length; i++) {
            dialog.findViewById(choices[i]).setOnClickListener(new ChoiceClickListener(holder, i));
        }
        dialog.show();
    }
}
