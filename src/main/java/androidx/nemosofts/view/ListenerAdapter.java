package androidx.nemosofts.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.welmetro.ui.ActionHandler;
import dialog.ChannelSelectDialog;

/**
 * The app's shared click listener for back, cancel and close buttons. kind picks the action:
 * 5, 6, 14, 18 and 19 finish the screen in target; 24 closes the channel-list dialog of a
 * ChannelSelectDialog; 25 closes the info dialog an ActionHandler holds.
 */
public class ListenerAdapter implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 24:
                ((Dialog) ((ChannelSelectDialog) target).dialog).dismiss();
                break;
            case 25:
                ((Dialog) ((ActionHandler) target).target).dismiss();
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
