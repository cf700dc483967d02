/*
 * One class serves both sign-in buttons, chosen by kind. The login path validates the form, checks
 * connectivity, builds the server address, shows the loading state and only then starts
 * PlaylistLoadTask with a J1_2 callback made from the activity and server; every failed check
 * returns early, so no request is sent.
 */
package ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.J1_2;

import app.api.TaskController;
import app.tasks.PlaylistLoadTask;
import constants.AppConstants;
import item.ItemDns;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.WebActivity;
import network.NetworkUtils;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * The buttons of the sign-in form: 0 opens the provider's page to create an account, 1 checks the
 * fields and logs in to the typed host or the chosen DNS.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final SignInActivity activity;
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SignInActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", AppConstants.webUrl);
                intent.putExtra("page_title", activity.getString(R.string.create_account));
                activity.startActivity(intent);
                return;
            default:
                // Position 0 of the DNS list stands for a typed host; any other position uses that
                // saved entry's URL and leaves the host field optional.
                boolean external = activity.dnsAdapter.selectedPosition == 0;
                EditText focusView = null;
                // Every field's error is cleared first, then fields are checked password, user,
                // host, so the last blank one gets focus: with user and password both blank, focus
                // lands on user.
                for (EditText field : new EditText[]{activity.et_pass, activity.et_user, activity.et_host}) {
                    field.setError(null);
                    if (TextUtils.isEmpty(field.getText().toString().trim()) && (field != activity.et_host || external)) {
                        field.setError(AppUtils.formatError(activity.getString(R.string.err_field_required)));
                        focusView = field;
                    }
                }
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtils.show(activity, activity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT);
                    return;
                }
                String port = activity.et_port.getText().toString().trim();
                String server = external ? activity.et_host.getText().toString().trim() + (port.isEmpty() ? "" : ":" + port)
                        : ((ItemDns) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedPosition)).url;
                SignInActivity.showLoading(activity, true);
                // The user name is trimmed but the password is sent as typed, so spaces inside or
                // around it are kept.
                new PlaylistLoadTask(new J1_2(activity, 1, server), server,
                        TaskController.createCredentialsRequest(activity.et_user.getText().toString().trim(), activity.et_pass.getText().toString())).execute();
        }
    }
}
