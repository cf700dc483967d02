/*
 * Forwards a click to a TaskController by calling its dismissDialog. The mode passed to the
 * constructor selects a switch branch, but every branch makes that same call.
 */
package app.ui.listeners;

import android.view.View;

import app.api.TaskController;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskController target;

    public ActionClickListener(TaskController target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.target.dismissDialog();
                return;
            default:
                this.target.dismissDialog();
        }
    }
}
