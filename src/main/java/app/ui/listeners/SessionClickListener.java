/*
 * Closes a SessionHandler's dialog on click. For mode 0, and for any mode outside 1 to 3, it first
 * calls clear on the Clearable held in the handler's callback field.
 */
package app.ui.listeners;

import android.view.View;

import app.api.SessionHandler;

public final class SessionClickListener implements View.OnClickListener {
    public final SessionHandler holder;
    public final int mode;

    public SessionClickListener(SessionHandler sessionHandler, int i) {
        this.mode = i;
        this.holder = sessionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // clear runs before dismissDialog, while the dialog is still open, and modes 1 to 3
            // skip it.
            case 0:
                ((Clearable) this.holder.callback).clear();
                this.holder.dismissDialog();
                return;
            case 1:
                this.holder.dismissDialog();
                return;
            case 2:
                this.holder.dismissDialog();
                return;
            case 3:
                this.holder.dismissDialog();
                return;
            default:
                ((Clearable) this.holder.callback).clear();
                this.holder.dismissDialog();
        }
    }
}
