/*
 * Click handler for FilterActivity: action 0 closes the screen, and any other action opens a
 * PlaylistPickerDialog.
 */
package app.welmetro.ui;

import android.view.View;

import app.api.PlaylistPickerDialog;
import lantevik.welmetro.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final int action;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // The dialog gets FilterCallbacks with type 0, so picking an item there returns
                // its stream_id and finishes the activity.
                new PlaylistPickerDialog(activity, 1, new FilterCallbacks(activity, 0));
                break;
            }
        }
    }
}
