/*
 * Builds and shows the dialog with OK and close buttons, both wired to SessionClickListener with
 * this handler. The listener reaches the activity, the callback and the dialog through these
 * fields.
 */
package app.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

import app.ui.listeners.Clearable;
import app.ui.listeners.SessionClickListener;
import lantevik.welmetro.R;
import theme.ApplyThemes;

/**
 * The dialog a home screen shows while no live TV data is stored; OK hands over to the callback.
 */
public final class SessionHandler {
    public final Activity activity;
    public final Clearable callback;
    public final Dialog dialog;

    public SessionHandler(Activity activity, Clearable callback) {
        this.activity = activity;
        this.callback = callback;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_session);
        dialog.findViewById(R.id.btn_session_ok).setOnClickListener(new SessionClickListener(this, 0));
        dialog.findViewById(R.id.btn_session_close).setOnClickListener(new SessionClickListener(this, 1));
        // Clearing the window background lets the layout's own shape show; requireNonNull fails at
        // once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Runs after show, so the theme and the full-width, content-high layout are applied to the
        // window that is actually displayed.
        ApplyThemes.applyDialogWindow(dialog.getWindow());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The isShowing check makes a repeated call harmless.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
