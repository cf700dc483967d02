/*
 * Closes a ListController's dialog on click. For mode 0, and for any mode outside 1 to 3, it first
 * calls onConfirm on the MovieRowListener held in the controller's listener field.
 */
package app.ui.listeners;

import android.view.View;

import app.api.ListController;
import listener.MovieRowListener;

public final class ListActionClickListener implements View.OnClickListener {
    public final ListController value;
    public final int mode;

    public ListActionClickListener(ListController controller, int i) {
        this.mode = i;
        this.value = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Modes 1, 2 and 3 only dismiss. Where onConfirm is called, it runs before
            // dismissDialog, while the dialog is still open.
            case 0:
                ((MovieRowListener) this.value.listener).onConfirm();
                this.value.dismissDialog();
                return;
            case 1:
                this.value.dismissDialog();
                return;
            case 2:
                this.value.dismissDialog();
                return;
            case 3:
                this.value.dismissDialog();
                return;
            default:
                ((MovieRowListener) this.value.listener).onConfirm();
                this.value.dismissDialog();
        }
    }
}
