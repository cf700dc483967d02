/*
 * Calls dismissDialog on an ActivityTitleSetter when clicked. The mode saved at construction only
 * chooses between two switch branches that make the identical call.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.ActivityTitleSetter;

public final class ReportCloseClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityTitleSetter titleSetter;

    public ReportCloseClickListener(ActivityTitleSetter activityTitleSetter, int i) {
        this.mode = i;
        this.titleSetter = activityTitleSetter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.titleSetter.dismissDialog();
                return;
            default:
                this.titleSetter.dismissDialog();
        }
    }
}
