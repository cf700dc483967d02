/*
 * Drives a value-picking dialog whose state lives in a shared SelectionState, with option buttons
 * storing a number and a confirm button saving it. Modes 0 and 1 close the dialog. Modes 2 to 6
 * store 1, 3, 5, 7 or 10 in state.value and leave the dialog open. Any other mode, including a
 * negative one, saves the stored value and then closes.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.state.SelectionState;
import app.welmetro.ui.LimitSelectionListener;

import lantevik.welmetro.activity.SettingGeneralActivity;

public final class GeneralSettingsClickListener implements View.OnClickListener {
    public final SelectionState state;
    public final int mode;

    public GeneralSettingsClickListener(SelectionState selectionState, int i) {
        this.mode = i;
        this.state = selectionState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
            case 1: {
                Dialog dialog = (Dialog) this.state.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            case 2:
                this.state.value = 1;
                return;
            case 3:
                this.state.value = 3;
                return;
            case 4:
                this.state.value = 5;
                return;
            case 5:
                this.state.value = 7;
                return;
            case 6:
                this.state.value = 10;
                return;
            default: {
                // Read at click time, so it holds whatever the last option click stored.
                int value = this.state.value;
                SettingGeneralActivity activity = ((LimitSelectionListener) this.state.listener).activity;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.sharedPref.target;
                // Saved under add_data through the settings activity's editor. updateAddData is
                // then called on that activity, and only after that is the dialog dismissed.
                editor.putInt("add_data", value);
                editor.apply();
                activity.updateAddData();
                Dialog dialog = (Dialog) this.state.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
