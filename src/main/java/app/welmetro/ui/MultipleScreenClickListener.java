/*
 * Turns a click in the multi-screen view into one of two actions on the activity, chosen by the
 * fixed kind: change the screen layout or open a channel picker.
 */
package app.welmetro.ui;

import android.view.View;

import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MultipleScreenActivity activity = this.activity;
        // Kinds 2 to 5 open the picker with request code 99 plus kind, so kind 3 gives 102. Kinds
        // 6, 1 and 0 select layouts 1, 4 and 3, and any other kind selects layout 2.
        switch (kind) {
            case 6:
                activity.setScreenLayout(1);
                break;
            case 5:
                activity.openChannelPicker(104);
                break;
            case 4:
                activity.openChannelPicker(103);
                break;
            case 3:
                activity.openChannelPicker(102);
                break;
            case 2:
                activity.openChannelPicker(101);
                break;
            case 1:
                activity.setScreenLayout(4);
                break;
            case 0:
                activity.setScreenLayout(3);
                break;
            default:
                activity.setScreenLayout(2);
                break;
        }
    }
}
