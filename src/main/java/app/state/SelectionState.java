/*
 * Opens a single-choice dialog from the settings screen. The current value is read from
 * preferences, each of the five radio buttons is labelled with one choice, and the one equal to
 * the stored value is checked. Every view is wired to a kind-specific listener that receives this
 * object and its mode, so that listener reads value, listener and dialog from the fields.
 */
package app.state;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.listeners.GeneralSettingsClickListener;
import app.ui.listeners.ValueSelectClickListener;
import app.welmetro.ui.LimitSelectionListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingGeneralActivity;

/**
 * The pickers of the general settings, the kind picked by the constructor: 0 a live or movie limit
 * (10 to 50, ValueSelectClickListener), 1 the add-data days (1 to 10, GeneralSettingsClickListener).
 */
public final class SelectionState {

    /**
     * The index of each view is the mode passed to its listener: 0 close, 1 cancel, 2 to 6 the
     * radio buttons, 7 save.
     */
    private static final int[] VIEWS = {R.id.iv_select_close, R.id.btn_select_cancel, R.id.rb_select_1,
            R.id.rb_select_2, R.id.rb_select_3, R.id.rb_select_4, R.id.rb_select_5, R.id.btn_select_save};

    public final int kind;
    public Object dialog;
    public int value;
    public Object listener;

    public SelectionState(SettingGeneralActivity activity, String type, LimitSelectionListener listener) {
        this.kind = 0;
        this.listener = listener;
        // The limit is read from the settings store with a default of 20; any type other than
        // "live" reads movie_limit.
        this.value = ((SharedPreferences) activity.settings.sharedPreferences).getInt(type.equals("live") ? "live_limit" : "movie_limit", 20);
        show(activity, activity.getString(type.equals("live") ? R.string.settings_live_limit : R.string.settings_movie_limit), new int[]{10, 20, 30, 40, 50});
    }

    public SelectionState(SettingGeneralActivity activity, LimitSelectionListener listener) {
        this.kind = 1;
        this.listener = listener;
        // Read from a different preferences holder than the limits, with a default of 1.
        this.value = ((SharedPreferences) activity.sharedPref.sharedPreferences).getInt("add_data", 1);
        show(activity, activity.getString(R.string.settings_add_data), new int[]{1, 3, 5, 7, 10});
    }

    private void show(SettingGeneralActivity activity, String title, int[] choices) {
        Dialog picker = new Dialog(activity);
        this.dialog = picker;
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker.setContentView(R.layout.dialog_select_value);
        ((TextView) picker.findViewById(R.id.tv_select_title)).setText(title);
        // kind is set before show runs, so the switch picks the right listener class for every
        // view.
        for (int mode = 0; mode < VIEWS.length; mode++) {
            View view = picker.findViewById(VIEWS[mode]);
            switch (this.kind) {
                case 0:
                    view.setOnClickListener(new ValueSelectClickListener(this, mode));
                    break;
                default:
                    view.setOnClickListener(new GeneralSettingsClickListener(this, mode));
            }
            // Radio mode m shows choices[m - 2]; for example, mode 4 shows 30 for a limit. If the
            // stored value matches none of the choices, no button starts checked.
            if (mode >= 2 && mode <= 6) {
                ((RadioButton) view).setText(String.valueOf(choices[mode - 2]));
                ((RadioButton) view).setChecked(choices[mode - 2] == this.value);
            }
        }
        picker.show();
    }
}
