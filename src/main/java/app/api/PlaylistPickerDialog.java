/*
 * Opens the sort dialog as soon as it is built. It reads the section's saved order flag from the
 * json_welmetro preferences through AppPrefs and colours the two choices to match that flag. The
 * two choice listeners and the reset and save listeners all receive this object, so they share
 * prefs, the flag that can change, the refresh callback and the dialog through its fields.
 */
package app.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.TextView;

import app.ui.listeners.OrderPreferenceClickListener;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ToggleTextColorClickListener;

import lantevik.welmetro.R;

import androidx.core.content.ContextCompat;

/**
 * The sort dialog of a list screen, section 1 live, 2 movies, 3 series: picks the reversed
 * (orderFlag TRUE) or the default order; save writes it, reset clears it, and both refresh the list.
 */
public final class PlaylistPickerDialog {
    public final Object prefs;
    public Object orderFlag;
    public final Object callback;
    public final Object dialog;

    public PlaylistPickerDialog(Activity activity, int section, RefreshCallback refreshCallback) {
        AppPrefs appPrefs = new AppPrefs(activity, 18);
        this.prefs = appPrefs;
        this.callback = refreshCallback;
        // Any section other than 1 or 2 falls through to the series key; for example, section 2
        // gives "movie_order".
        String key = section == 1 ? "live_order" : section == 2 ? "movie_order" : "series_order";
        // Held as a boxed Boolean, so the choice listeners can replace it before save writes it.
        this.orderFlag = ((SharedPreferences) appPrefs.preferences).getBoolean(key, false);
        Dialog sortDialog = new Dialog(activity);
        this.dialog = sortDialog;
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.dialog_sort_order);
        TextView reversed = sortDialog.findViewById(R.id.tv_order_reversed);
        TextView normal = sortDialog.findViewById(R.id.tv_order_default);
        // Both listeners get both views, with mode 0 for reversed and 1 for default, so that
        // either one can recolour the pair.
        reversed.setOnClickListener(new ToggleTextColorClickListener(this, reversed, activity, normal, 0));
        normal.setOnClickListener(new ToggleTextColorClickListener(this, reversed, activity, normal, 1));
        // Selected colour goes to reversed when the flag is TRUE and to default otherwise; a
        // missing key reads as false, so default starts selected.
        boolean isReversed = Boolean.TRUE.equals(this.orderFlag);
        reversed.setTextColor(ContextCompat.getColor(activity, isReversed ? R.color.text_selected : R.color.text_unselected));
        normal.setTextColor(ContextCompat.getColor(activity, isReversed ? R.color.text_unselected : R.color.text_selected));
        // Mode 0 is reset and mode 1 is save, each bound to this section's key.
        sortDialog.findViewById(R.id.btn_order_reset).setOnClickListener(new OrderPreferenceClickListener(this, section, 0));
        sortDialog.findViewById(R.id.btn_order_save).setOnClickListener(new OrderPreferenceClickListener(this, section, 1));
        sortDialog.show();
    }
}
