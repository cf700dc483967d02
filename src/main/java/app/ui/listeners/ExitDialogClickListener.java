/*
 * Handles the two buttons of the plain exit-confirmation dialog that ExitConfirmDialog builds for
 * any mode other than 1. Mode 0 is attached to tv_cancel and mode 1 to tv_exit, and both branches
 * dismiss the shared dialog and then finish the activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final ExitConfirmDialog listener;
    public final int mode;

    public ExitDialogClickListener(ExitConfirmDialog exitDialog, int i) {
        this.mode = i;
        this.listener = exitDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ExitConfirmDialog exitDialog = this.listener;
                Dialog dialog = exitDialog.dialog;
                // Requiring a showing dialog means a repeated click after dismissal does not call
                // finish a second time.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    exitDialog.activity.finish();
                }
                return;
            }
            default: {
                ExitConfirmDialog exitDialog = this.listener;
                Dialog dialog = exitDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    exitDialog.activity.finish();
                }
            }
        }
    }
}
