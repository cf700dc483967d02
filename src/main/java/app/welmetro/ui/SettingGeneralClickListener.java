/*
 * Opens the limit pickers on the general settings screen, or closes the screen for action 0. Each
 * picker is wired to a LimitSelectionListener that stores the chosen value.
 */
package app.welmetro.ui;

import android.view.View;

import lantevik.welmetro.activity.SettingGeneralActivity;
import app.state.SelectionState;

public final class SettingGeneralClickListener implements View.OnClickListener {

    public final int action;
    public final SettingGeneralActivity activity;

    public SettingGeneralClickListener(SettingGeneralActivity activity, int action) {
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
            case 1: {
                // Action 1 pairs the movie picker with limitType 1, and action 2 pairs the live
                // picker with limitType 0.
                new SelectionState(activity, "movie", new LimitSelectionListener(activity, 1));
            break;
            }
            case 2: {
                new SelectionState(activity, "live", new LimitSelectionListener(activity, 0));
           break;
            }
            default: {
                // This picker gets no label string, and its limitType 2 is saved as movie_limit.
                new SelectionState(activity, new LimitSelectionListener(activity, 2));
           break;
            }
        }
    }
}
