/*
 * Applies an ordering choice from a PlaylistPickerDialog to one of three boolean preferences and
 * then closes the picker. The index passed at construction picks the key: 1 is live_order, 2 is
 * movie_order, 3 is series_order, and any other index writes nothing. Mode 0 writes false, and any
 * other mode writes the picker's orderFlag, which ToggleTextColorClickListener sets. Either way
 * the picker's RefreshCallback runs before the dialog is dismissed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.api.AppPrefs;
import app.api.PlaylistPickerDialog;

public final class OrderPreferenceClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistPickerDialog picker;
    public final int index;

    public OrderPreferenceClickListener(PlaylistPickerDialog playlistPickerDialog, int i, int i2) {
        this.mode = i2;
        this.picker = playlistPickerDialog;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // The picker and index are copied to locals once, but the picker's prefs, orderFlag,
        // callback and dialog are still read from it at click time.
        PlaylistPickerDialog picker = this.picker;
        int index = this.index;
        AppPrefs prefs = (AppPrefs) picker.prefs;
        switch (this.mode) {
            case 0:
                // Reset the order of the chosen section
                if (index == 1) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("live_order", false);
                    editor.apply();
                } else if (index == 2) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("movie_order", false);
                    editor.apply();
                } else if (index == 3) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("series_order", false);
                    editor.apply();
                }
                break;
            default:
                // Save the order picked in the dialog for the chosen section
                if (index == 1) {
                    // Unboxing orderFlag throws a NullPointerException if it is null, so it must
                    // hold a Boolean before this mode runs.
                    boolean ordered = (Boolean) picker.orderFlag;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("live_order", ordered);
                    editor.apply();
                } else if (index == 2) {
                    boolean ordered = (Boolean) picker.orderFlag;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("movie_order", ordered);
                    editor.apply();
                } else if (index == 3) {
                    boolean ordered = (Boolean) picker.orderFlag;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("series_order", ordered);
                    editor.apply();
                }
                break;
        }
        ((RefreshCallback) picker.callback).refresh();
        // Reached after refresh for every index, even one that matched no key, so the picker still
        // closes.
        Dialog dialog = (Dialog) picker.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
