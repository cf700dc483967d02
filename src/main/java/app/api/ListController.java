/*
 * Shows a delete-confirmation dialog as soon as it is built. The row listener and the dialog are
 * kept in fields so that the button listeners can reach them through this object.
 */
package app.api;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.ui.listeners.ListActionClickListener;
import lantevik.welmetro.R;
import listener.MovieRowListener;

/**
 * Asks before a list row is deleted: delete runs the row listener's onConfirm, cancel only closes.
 */
public final class ListController {

    /**
     * The MovieRowListener whose onConfirm runs when the user confirms.
     */
    public final Object listener;
    public final Object dialog;

    public ListController(Context context, MovieRowListener listener) {
        this.listener = listener;
        Dialog dialog = new Dialog(context);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        // Modes 0 and 1 of the shared click listener stand for confirm and cancel on this
        // controller.
        dialog.findViewById(R.id.btn_delete_yes).setOnClickListener(new ListActionClickListener(this, 0));
        dialog.findViewById(R.id.btn_delete_cancel).setOnClickListener(new ListActionClickListener(this, 1));
        dialog.show();
    }

    public void dismissDialog() {
        ((Dialog) this.dialog).dismiss();
    }
}
