/*
 * Dismisses a given Dialog on click. Modes 0 to 3 dismiss without a check, while any other mode
 * first checks that the dialog is showing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DismissClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog field is not checked for null, so the constructor must receive a non-null
        // Dialog or the click throws.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
        }
    }
}
