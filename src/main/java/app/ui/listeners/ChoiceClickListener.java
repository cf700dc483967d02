/*
 * Reports one of five choices to the MultiCallback held in a ChannelSelectDialog's target, then
 * closes that dialog. The constructor's mode picks the choice, and the callback always runs before
 * dismissDialog.
 */
package app.ui.listeners;

import android.view.View;

import dialog.ChannelSelectDialog;
import app.welmetro.ui.MultiCallback;

public final class ChoiceClickListener implements View.OnClickListener {
    public final ChannelSelectDialog holder;
    public final int mode;

    public ChoiceClickListener(ChannelSelectDialog channelSelectDialog, int i) {
        this.mode = i;
        this.holder = channelSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        // Each mode sends its own value plus one: mode 0 sends 1 and mode 3 sends 4. Any mode of 4
        // or more, or below 0, falls to default and sends 5.
        switch (this.mode) {
            case 0:
                ((MultiCallback) this.holder.target).onSelect(1);
                this.holder.dismissDialog();
                return;
            case 1:
                ((MultiCallback) this.holder.target).onSelect(2);
                this.holder.dismissDialog();
                return;
            case 2:
                ((MultiCallback) this.holder.target).onSelect(3);
                this.holder.dismissDialog();
                return;
            case 3:
                ((MultiCallback) this.holder.target).onSelect(4);
                this.holder.dismissDialog();
                return;
            default:
                ((MultiCallback) this.holder.target).onSelect(5);
                this.holder.dismissDialog();
        }
    }
}
