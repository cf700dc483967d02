/*
 * Dismisses the Dialog stored in a ChannelSelectDialog's dialog field when clicked. The field is
 * read at click time, and the mode only selects between two branches that do the same thing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import dialog.ChannelSelectDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final ChannelSelectDialog dialog;
    public final int mode;

    public DialogDismissListener(ChannelSelectDialog channelSelectDialog, int i) {
        this.mode = i;
        this.dialog = channelSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Dialog shown = (Dialog) this.dialog.dialog;
                // The null and isShowing checks make a click with no dialog, or with one already
                // closed, do nothing.
                if (shown != null && shown.isShowing()) {
                    shown.dismiss();
                }
                return;
            }
            default: {
                Dialog shown = (Dialog) this.dialog.dialog;
                if (shown != null && shown.isShowing()) {
                    shown.dismiss();
                }
            }
        }
    }
}
