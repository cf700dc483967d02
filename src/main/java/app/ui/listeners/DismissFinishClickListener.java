/*
 * Dismisses a Dialog and then finishes an Activity on click, for every mode, so the dialog is
 * closed before its host activity is finished.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissFinishClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int mode;

    public DismissFinishClickListener(Dialog dialog, Activity activity, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // No isShowing check is made, so both calls run on every click.
                this.dialog.dismiss();
                this.activity.finish();
                return;
            default:
                this.dialog.dismiss();
                this.activity.finish();
        }
    }
}
