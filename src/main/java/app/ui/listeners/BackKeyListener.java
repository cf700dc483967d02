/*
 * Closes a ChannelSelectDialog by calling its dismissDialog when the Back key goes down while the
 * dialog has key focus.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialog.ChannelSelectDialog;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ChannelSelectDialog dialog;

    public BackKeyListener(ChannelSelectDialog channelSelectDialog) {
        this.dialog = channelSelectDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key pressed: close the dialog and consume the event
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismissDialog();
            return true;
        }
        // Any other key, and the Back key's up event, return false so they are left unconsumed for
        // the dialog's default handling.
        return false;
    }
}
