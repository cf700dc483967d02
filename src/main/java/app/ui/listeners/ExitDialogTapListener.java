/*
 * Handles the two buttons of the touch-layout exit dialog that ExitConfirmDialog builds in mode 1,
 * with tv_cancel getting mode 0 and tv_exit mode 1. Every mode dismisses the shared dialog and
 * then finishes the activity stored beside it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class ExitDialogTapListener implements View.OnClickListener {
    public final ExitConfirmDialog listener;
    public final int mode;

    public ExitDialogTapListener(ExitConfirmDialog exitDialog, int i) {
        this.mode = i;
        this.listener = exitDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ExitConfirmDialog exitDialog = this.listener;
                Dialog dialog = exitDialog.dialog;
                // Both steps are skipped when the dialog is null or no longer showing, so later
                // clicks are ignored.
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
