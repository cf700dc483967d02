/*
 * Makes two TextViews act as a two-way toggle for a PlaylistPickerDialog's orderFlag. Mode 0 sets
 * the flag to TRUE and highlights the first view; any other mode sets it to FALSE and highlights
 * the second. The flag stays in the picker until OrderPreferenceClickListener reads it when the
 * choice is saved.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.api.PlaylistPickerDialog;

import androidx.core.content.ContextCompat;

import lantevik.welmetro.R;

public final class ToggleTextColorClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistPickerDialog picker;
    public final TextView firstOption;
    public final Context context;
    public final TextView secondOption;

    public ToggleTextColorClickListener(PlaylistPickerDialog playlistPickerDialog, TextView textView, Context context, TextView textView2, int i) {
        this.mode = i;
        this.picker = playlistPickerDialog;
        this.firstOption = textView;
        this.context = context;
        this.secondOption = textView2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.picker.orderFlag = Boolean.TRUE;
                // Both views are recolored on each click, so the highlight matches the last option
                // picked even when the same option is clicked twice.
                this.firstOption.setTextColor(ContextCompat.getColor(this.context, R.color.text_selected));
                this.secondOption.setTextColor(ContextCompat.getColor(this.context, R.color.text_unselected));
                return;
            default:
                this.picker.orderFlag = Boolean.FALSE;
                this.firstOption.setTextColor(ContextCompat.getColor(this.context, R.color.text_unselected));
                this.secondOption.setTextColor(ContextCompat.getColor(this.context, R.color.text_selected));
        }
    }
}
