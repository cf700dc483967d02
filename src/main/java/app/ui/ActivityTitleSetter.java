/*
 * Creates the helper objects when built and builds the report dialog only when setTitle is called.
 * The submit and close listeners receive this object. After submission, onTaskFinished hides the
 * progress dialog and the report dialog together.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.api.TaskController;
import app.ui.listeners.ReportCloseClickListener;
import app.ui.listeners.ReportSubmitListener;
import dialog.ChannelSelectDialog;
import dialog.ProgressDialog;
import lantevik.welmetro.R;

/**
 * The problem-report dialog of a screen: setTitle shows it for the named item, and the submit
 * button posts the report to the backend.
 */
public final class ActivityTitleSetter {

    public final Object activity;
    public final Object prefs;
    public final Object controller;
    public final Object progressDialog;
    /**
     * Replaced on each setTitle call and null before the first one.
     */
    public Dialog dialog;

    public ActivityTitleSetter(Activity activity) {
        this.activity = activity;
        this.prefs = new ChannelSelectDialog(activity);
        this.controller = new TaskController(activity);
        this.progressDialog = new ProgressDialog(activity);
    }

    public void setTitle(String title) {
        // A new dialog is made on every call; only the latest one is kept for dismissDialog.
        dialog = new Dialog((Activity) activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        ((TextView) dialog.findViewById(R.id.tv_report_title)).setText(title);
        EditText etReport = dialog.findViewById(R.id.et_report);
        // The listener gets the input box and the title, so it can read the text when tapped.
        dialog.findViewById(R.id.btn_report_submit).setOnClickListener(new ReportSubmitListener(this, etReport, title));
        // The close icon and the cancel button share one listener class, with modes 0 and 1.
        dialog.findViewById(R.id.iv_report_close).setOnClickListener(new ReportCloseClickListener(this, 0));
        dialog.findViewById(R.id.btn_report_cancel).setOnClickListener(new ReportCloseClickListener(this, 1));
        dialog.show();
    }

    public void dismissDialog() {
        // The null check covers calls made before setTitle.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog first, then the report dialog if it is showing.
     */
    public void onTaskFinished() {
        ((ProgressDialog) progressDialog).dismiss();
        dismissDialog();
    }
}
