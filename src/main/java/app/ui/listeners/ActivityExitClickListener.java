/*
 * Closes an ExitConfirmDialog's dialog on click and then finishes the activity stored beside it.
 * The holder's dialog and activity fields are read at click time, so the holder must be fully
 * built before the listener fires.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


public final class ActivityExitClickListener implements View.OnClickListener {
    public final ExitConfirmDialog holder;
    public final int mode;

    public ActivityExitClickListener(ExitConfirmDialog activityDialogHolder, int i) {
        this.mode = i;
        this.holder = activityDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Dialog dialog = (Dialog) this.holder.dialog;
                // Finishing happens only when the dialog is non-null and still showing, so a
                // second click after dismissal does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    ((Activity) this.holder.activity).finish();
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.holder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    ((Activity) this.holder.activity).finish();
                }
            }
        }
    }
}
