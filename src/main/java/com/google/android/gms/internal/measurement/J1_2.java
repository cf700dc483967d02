/*
 * Finishes a panel login once user info arrives. The constructor's kind decides where the account
 * type, display name and server URL come from. The first returned UserInfo supplies the
 * credentials and account details, which are all written to the settings editor in one apply.
 * Logins of any kind but 13 are also added to the database's saved users, and then the home screen
 * opens and the login screen closes.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;

import app.interfaces.UserInfoListener;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.UI.OneUIActivity;
import model.DeviceUserItem;
import model.PlaylistItem;
import model.UserInfo;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * The app's panel login callback, the kind picked by the constructor: 1 the sign-in form (r the
 * screen, s the server URL), 13 a saved user (s a PlaylistItem), 14 a user of this device (s a
 * DeviceUserItem). A granted login saves the account and opens the home screen.
 */
public final class J1_2 implements UserInfoListener {

    /**
     * Picks the source of the type, name and URL; kinds other than 1 and 13 read a DeviceUserItem.
     */
    public final int kind;
    public final Object r;
    public final Object s;

    public J1_2(Object r, int kind, Object s) {
        this.kind = kind;
        this.r = r;
        this.s = s;
    }

    @Override
    public void onUserInfo(ArrayList<UserInfo> items) {
        Activity activity = (Activity) this.r;
        String type;
        String name;
        String url;
        switch (this.kind) {
            case 1:
                // The sign-in spinner is hidden before the finishing check, so it stops even when
                // nothing else happens.
                SignInActivity.showLoading((SignInActivity) activity, false);
                // isXuiMode must be exactly TRUE to give "xui"; FALSE or null give "stream".
                type = Boolean.TRUE.equals(((SignInActivity) activity).isXuiMode) ? "xui" : "stream";
                // No name yet: it is filled in from the username below.
                name = null;
                url = (String) this.s;
                break;
            case 13:
                type = ((PlaylistItem) this.s).type;
                name = ((PlaylistItem) this.s).name;
                url = ((PlaylistItem) this.s).url;
                break;
            default:
                type = ((DeviceUserItem) this.s).userType;
                name = ((DeviceUserItem) this.s).userName;
                url = ((DeviceUserItem) this.s).serverUrl;
        }
        // A closing screen gets no toast, no save and no navigation.
        if (activity.isFinishing()) {
            return;
        }
        if (items == null || items.isEmpty()) {
            // null shows the generic error, and an empty list shows the refused-login message;
            // nothing is saved in either case.
            ToastUtils.show(activity, activity.getString(items == null ? R.string.err_generic : R.string.err_login_refused), Toast.LENGTH_SHORT);
            return;
        }
        // Only the first entry is used.
        UserInfo info = items.get(0);
        if (name == null) {
            name = info.username;
        }
        // The settings editor is cast to SharedPreferences.Editor, and every key lands in one
        // apply.
        ChannelSelectDialog settings = new ChannelSelectDialog(activity);
        ((SharedPreferences.Editor) settings.editor).putBoolean("is_logged", true).putString("login_type", type)
                .putString("any_name", name).putString("user_id", info.username).putString("username", info.username)
                .putString("password", info.password).putString("server_url", url).putString("status", info.status)
                .putString("exp_date", info.expDate).putString("active_cons", info.activeCons)
                .putString("max_connections", info.maxConnections).apply();
        // Kind 13 already came from the saved users, so it is not added again.
        if (this.kind != 13) {
            // The saved-users list prints the expiry as it is stored: as the date the profile shows.
            new DatabaseHelper(activity).addUser(type, name, info.username, info.password, url,
                    AppUtils.formatDate(info.expDate));
        }
        ToastUtils.show(activity, "Login successfully.", Toast.LENGTH_SHORT);
        Intent intent = new Intent(activity, OneUIActivity.class);
        // finish closes the login screen, so Back from the home screen doesn't return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
