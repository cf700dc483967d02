/*
 * Serves two submit buttons, chosen by which constructor runs. The ChannelSelectDialog constructor
 * sets mode 0 and ignores its int argument, and the ActivityTitleSetter constructor sets mode 1.
 * Mode 0 checks a password field against getAdultPassword and, on a match, calls onReload and
 * closes the dialog. Mode 1 builds a post_report request from a report field and the string in
 * extra, then sends it on a MultiLoadTask when the device is online.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.TaskController;
import app.welmetro.ui.ActionHandler;
import app.tasks.MultiLoadTask;
import app.ui.ActivityTitleSetter;
import dialog.ChannelSelectDialog;
import network.NetworkUtils;

import okhttp3.RequestBody;

import lantevik.welmetro.R;

public final class ReportSubmitListener implements View.OnClickListener {
    public final int mode;
    /**
     * host and extra hold different types per mode: a ChannelSelectDialog and a Context in mode 0,
     * an ActivityTitleSetter and a String in mode 1. onClick casts them back by mode.
     */
    public final Object host;
    /**
     * Mode 1 reads the report text from this field.
     */
    public final EditText etPassword;
    public final Object extra;

    public ReportSubmitListener(ChannelSelectDialog channelSelectDialog, EditText editText, Context context, int i) {
        this.mode = 0;
        this.host = channelSelectDialog;
        this.etPassword = editText;
        this.extra = context;
    }

    public ReportSubmitListener(ActivityTitleSetter activityTitleSetter, EditText editText, String str) {
        this.mode = 1;
        this.host = activityTitleSetter;
        this.etPassword = editText;
        this.extra = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ChannelSelectDialog selectDialog = (ChannelSelectDialog) this.host;
                EditText etPassword = this.etPassword;
                Context context = (Context) this.extra;
                int errorRes;
                // A blank field and a wrong password share the error path below and differ only in
                // the message resource chosen.
                if (etPassword.getText().toString().trim().isEmpty()) {
                    errorRes = R.string.err_field_required;
                } else {
                    // The password comes from the ChannelSelectDialog held in selectDialog.helper,
                    // not from selectDialog itself, and is compared with the untrimmed text.
                    if (((ChannelSelectDialog) selectDialog.helper).getAdultPassword().equals(etPassword.getText().toString())) {
                        ((ReloadListener) selectDialog.target).onReload();
                        // Dismissed only after onReload has run, and only while the dialog is
                        // still showing.
                        Dialog dialog = (Dialog) selectDialog.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    errorRes = R.string.err_wrong_password;
                }
                etPassword.setError(context.getString(errorRes));
                etPassword.requestFocus();
                return;
            }
            default: {
                ActivityTitleSetter titleSetter = (ActivityTitleSetter) this.host;
                EditText etReport = this.etPassword;
                Context context = (Activity) titleSetter.activity;
                // A report of only whitespace is rejected before any network check.
                if (etReport.getText().toString().trim().isEmpty()) {
                    etReport.setError(context.getString(R.string.err_report_required));
                    etReport.requestFocus();
                } else {
                    String reportText = etReport.getText().toString();
                    // When offline, only a short toast is shown, and the report text stays in the
                    // field.
                    if (NetworkUtils.isConnected(context)) {
                        // buildReportRequest gets post_report, the string from extra, the report
                        // text and the credentials read from prefs. The task is then started with
                        // no string arguments, and the ActionHandler wraps the title setter.
                        ActionHandler handler = new ActionHandler(15, titleSetter);
                        ChannelSelectDialog prefs = (ChannelSelectDialog) titleSetter.prefs;
                        String userName = prefs.getUsername();
                        String userPassword = prefs.getPassword();
                        String streamId = (String) this.extra;
                        RequestBody request = ((TaskController) titleSetter.controller).buildReportRequest("post_report", streamId, reportText, userName, userPassword);
                        new MultiLoadTask(handler, request).execute(new String[0]);
                    } else {
                        Toast.makeText(context, context.getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
