/*
 * Sends Boolean.FALSE to a TaskController's onDialogResult on click. The mode stored at
 * construction chooses between two branches that make that same call, so no mode sends TRUE.
 */
package app.ui.listeners;

import android.view.View;

import app.api.TaskController;

public final class FlagClickListener implements View.OnClickListener {
    public final TaskController callback;
    public final int mode;

    public FlagClickListener(TaskController controller, int i) {
        this.mode = i;
        this.callback = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.callback.onDialogResult(Boolean.FALSE);
                return;
            default:
                this.callback.onDialogResult(Boolean.FALSE);
        }
    }
}
