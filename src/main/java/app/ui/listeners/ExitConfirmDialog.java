/*
 * Builds and shows an exit-confirmation Dialog for an Activity during construction, keeping both
 * as fields for the button listeners to read. Mode 1 inflates the touch layout and wires
 * ExitDialogTapListener; any other mode inflates the plain layout and wires
 * ExitDialogClickListener. In both cases tv_cancel gets listener mode 0 and tv_exit gets mode 1.
 * Both layouts must contain these two views, or findViewById returns null and setting the listener
 * throws.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import lantevik.welmetro.R;

public final class ExitConfirmDialog {
    public final Activity activity;
    public final Dialog dialog;

    public ExitConfirmDialog(Activity activity, int i) {
        switch (i) {
            case 1:
                this.activity = activity;
                Dialog dialog = new Dialog(activity);
                this.dialog = dialog;
                // The no-title feature has to be requested before setContentView, as Android
                // rejects window feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_exit_confirm_touch);
                // With cancelable off, the Back key and outside taps leave the dialog open.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new ExitDialogTapListener(this, 0));
                dialog.findViewById(R.id.tv_exit).setOnClickListener(new ExitDialogTapListener(this, 1));
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                Objects.requireNonNull(dialogWindow);
                // After show(), widens the dialog window to match its parent while its height
                // wraps the content.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            default:
                this.activity = activity;
                Dialog dialog2 = new Dialog(activity);
                this.dialog = dialog2;
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.dialog_exit_confirm);
                dialog2.setCancelable(false);
                dialog2.findViewById(R.id.tv_cancel).setOnClickListener(new ExitDialogClickListener(this, 0));
                dialog2.findViewById(R.id.tv_exit).setOnClickListener(new ExitDialogClickListener(this, 1));
                Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
                dialog2.show();
                Window dialogWindow2 = dialog2.getWindow();
                Objects.requireNonNull(dialogWindow2);
                dialogWindow2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
