/*
 * The fields are shared Object slots whose meaning changes with kind, so each method casts them
 * and works only on an instance of the matching kind. The preference getters and setters need kind
 * 0, and setType, addFormField and buildBody need kind 2. dismissDialog acts only when a dialog
 * was stored, which here only the kind-1 constructor does. The password dialog keeps a kind-0
 * instance in helper and hands itself to its button and key listeners.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.listeners.BackKeyListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.ReloadListener;
import app.ui.listeners.ReportSubmitListener;
import app.welmetro.ui.ActionHandler;
import lantevik.welmetro.R;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import http.ApiRequest;

/**
 * One class, the kind picked by the constructor: 0 the settings helper over the "setting_welmetro"
 * preferences, 1 the locked-category password dialog, 2 the form builder, 3 the holder of a player
 * screen's channel-picker dialog (owner, dialog, listener).
 */
public final class ChannelSelectDialog {

    public final int kind;
    /**
     * For kind 0, sharedPreferences and editor hold the preference objects; for kind 1, dialog
     * holds the shown Dialog and target the reload listener; for kind 3, owner and listener are
     * set.
     */
    public Object sharedPreferences;
    public Object editor;
    public Object target;
    public Object helper;
    public Object dialog;
    public Object owner;
    public Object listener;
    public Object observer;
    public Object disposables;

    public ChannelSelectDialog(Context context) {
        this.kind = 0;
        // Every kind-0 instance opens the same named preferences, so values written by one are
        // read by the others.
        SharedPreferences preferences = context.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE);
        this.sharedPreferences = preferences;
        // One editor per instance, reused for every write, and each write ends with apply.
        this.editor = preferences.edit();
        // target points at the same editor, so writes through either field go into one edit.
        this.target = this.editor;
        this.helper = new ActionHandler(context, 25);
        this.owner = context;
    }

    public ChannelSelectDialog(Activity activity, int position, ReloadListener reloadListener) {
        this.kind = 1;
        this.owner = activity;
        this.target = reloadListener;
        // A kind-0 instance over the same preferences, so code reaching this dialog can read
        // values such as the adult password.
        this.helper = new ChannelSelectDialog(activity);
        Dialog lockDialog = new Dialog(activity);
        this.dialog = lockDialog;
        lockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etPassword = new EditText(activity);
        // Text class with the password variation masks the typed characters.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setHint(R.string.hint_locked_category);
        layout.addView(etPassword);
        Button btnOk = new Button(activity);
        btnOk.setText(android.R.string.ok);
        // The OK listener gets this instance, the password field and the activity.
        btnOk.setOnClickListener(new ReportSubmitListener(this, etPassword, activity, 0));
        layout.addView(btnOk);
        Button btnCancel = new Button(activity);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setOnClickListener(new DialogDismissListener(this, 0));
        layout.addView(btnCancel);
        lockDialog.setContentView(layout);
        lockDialog.setOnKeyListener(new BackKeyListener(this));
        lockDialog.show();
    }

    public ChannelSelectDialog(Activity activity, Object listener) {
        this.kind = 3;
        this.owner = activity;
        this.listener = listener;
    }

    public ChannelSelectDialog() {
        this.kind = 2;
        // An empty multipart builder; the three form methods below cast target back to it, so they
        // work only on this kind.
        this.target = new MultipartBody.Builder();
    }

    public void setType(MediaType type) {
        ((MultipartBody.Builder) this.target).setType(type);
    }

    public void addFormField(String name, String value) {
        ((MultipartBody.Builder) this.target).addFormDataPart(name, value);
    }

    public ApiRequest buildBody() {
        // OkHttp's build throws IllegalStateException when no part was added.
        return new ApiRequest(((MultipartBody.Builder) this.target).build());
    }

    public void dismissDialog() {
        Dialog shown = (Dialog) this.dialog;
        // Null for every kind but 1, and an already dismissed dialog is skipped, so a second call
        // does nothing.
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }

    private String getString(String key, String def) {
        // Values written with apply are in memory at once, so later reads on this instance see
        // them.
        return ((SharedPreferences) this.sharedPreferences).getString(key, def);
    }

    private void putString(String key, String value) {
        ((SharedPreferences.Editor) this.editor).putString(key, value).apply();
    }

    public String getLoginType() {
        return getString("login_type", "none");
    }

    public void setLoginType(String loginType) {
        putString("login_type", loginType);
    }

    public void setAnyName(String name) {
        putString("any_name", name);
    }

    public Boolean isLogged() {
        return ((SharedPreferences) this.sharedPreferences).getBoolean("is_logged", false);
    }

    public String getUserId() {
        return getString("user_id", "");
    }

    public String getUsername() {
        return getString("username", "");
    }

    public String getPassword() {
        return getString("password", "");
    }

    public String getServer() {
        // Appends the panel path to the saved base: a saved host:8080 gives
        // host:8080/player_api.php, and with no saved URL the result is just /player_api.php.
        return getServerUrl() + "/player_api.php";
    }

    public String getServerUrl() {
        return getString("server_url", "");
    }

    public String getAdultPassword() {
        String stored = getString("adult_password", "");
        // An empty stored value is returned as is; any other value goes through helper's decrypt.
        return stored.isEmpty() ? "" : ((ActionHandler) this.helper).decrypt(stored);
    }

    public String getLastUpdate(String tag) {
        return getString(tag, "");
    }

    public Boolean isShimmerPlaylist() {
        // Defaults differ by key: shimmer, download, radio and cast default to true, while
        // custom_loader and is_logged default to false.
        return ((SharedPreferences) this.sharedPreferences).getBoolean("isShimmerPlaylist", true);
    }

    public Boolean isDownloadEnabled() {
        return ((SharedPreferences) this.sharedPreferences).getBoolean("ui_download", true);
    }

    public Boolean isRadioEnabled() {
        return ((SharedPreferences) this.sharedPreferences).getBoolean("ui_radio", true);
    }

    public Boolean isCustomLoader() {
        return ((SharedPreferences) this.sharedPreferences).getBoolean("custom_loader", false);
    }

    public void setFormat(int format) {
        ((SharedPreferences.Editor) this.editor).putInt("live_format", format).apply();
    }

    public void logout() {
        ((SharedPreferences.Editor) this.editor).putBoolean("is_logged", false).putString("login_type", "none")
                .putString("user_id", "").putString("username", "").putString("password", "")
                .putString("date_tv", "").putString("date_movies", "").putString("date_series", "").apply();
    }

    public Boolean isCast() {
        return ((SharedPreferences) this.sharedPreferences).getBoolean("ui_cast", true);
    }

    public String getTimeFormat() {
        // live_format picks the pattern: 0 gives HH:mm (24-hour), 1 gives hh:mm a (12-hour with
        // marker), 2 gives hh:mm; a stored value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"HH:mm", "hh:mm a", "hh:mm"}[((SharedPreferences) this.sharedPreferences).getInt("live_format", 0)];
    }
}
