/*
 * Works with one SelectionState shared by all buttons of a picker dialog. Option clicks record a
 * number in its value field, and the confirm click hands that number to the LimitSelectionListener
 * stored in its listener field. Nothing is saved until confirm, so after several option taps only
 * the last one counts.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.state.SelectionState;
import app.welmetro.ui.LimitSelectionListener;

/**
 * Modes 0 and 1 only close. Modes 2 to 6 pick a value. Any higher mode passes the value to
 * saveLimit, which writes the preference, then closes.
 */
public final class ValueSelectClickListener implements View.OnClickListener {
    public final SelectionState state;
    public final int mode;

    public ValueSelectClickListener(SelectionState selectionState, int i) {
        this.mode = i;
        this.state = selectionState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
            case 1: {
                Dialog dialog = (Dialog) this.state.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            // Modes 2 to 6 store 10, 20, 30, 40 and 50 in turn, and the dialog stays open so
            // confirm or cancel can still follow.
            case 2:
                this.state.value = 10;
                return;
            case 3:
                this.state.value = 20;
                return;
            case 4:
                this.state.value = 30;
                return;
            case 5:
                this.state.value = 40;
                return;
            case 6:
                this.state.value = 50;
                return;
            // If no option was clicked, saveLimit receives whatever value the SelectionState
            // already held.
            default: {
                ((LimitSelectionListener) this.state.listener).saveLimit(this.state.value);
                // Closed only after saveLimit has returned.
                Dialog dialog = (Dialog) this.state.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
