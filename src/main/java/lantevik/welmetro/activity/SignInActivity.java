/*
 * Presents a sign-in form with host, user, password and port fields, plus an optional horizontal
 * list of stored DNS entries. An intent extra "from" equal to "stream" switches off XUI mode,
 * which changes the preference flag and database table that feed the list. The list always begins
 * with an "External" entry with an empty value, and that entry is marked as selected. The create
 * and login buttons share SignInClickListener, told apart by its second argument. showLoading
 * swaps the form for a loader, and the back key or system back opens an exit dialog whose layout
 * depends on whether the device is a TV.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TaskController;

import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultiClickListener;
import ui.SignInClickListener;

import app.welmetro.adapter.MediaListAdapter;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissFinishClickListener;

import lantevik.welmetro.R;

import dialog.ChannelSelectDialog;

import utils.AppUtils;

import theme.ApplyThemes;

import item.ItemDns;

import database.DatabaseHelper;

import dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.Objects;

public class SignInActivity extends AppCompatActivity {

    /**
     * Progress dialog built in onCreate for this activity.
     */
    public ProgressDialog session;
    public ChannelSelectDialog prefs;
    public TaskController config;
    public DatabaseHelper database;
    public LinearLayout ll_form;
    /**
     * Set up in onCreate with selectedPosition 0, which points at the "External" entry.
     */
    public MediaListAdapter dnsAdapter;
    public EditText et_host, et_user, et_port, et_pass;
    /**
     * isPasswordShown starts false, so the eye icon first shows the hidden-password state.
     * isXuiMode stays true unless launched with "from" = "stream".
     */
    public Boolean isPasswordShown = false, isXuiMode = true;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Boolean.TRUE.equals(IS_TYPE_TV_BOX)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applySoftInputMode(this);

        findViewById(R.id.rl_main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // A missing extra (null) or any value other than "stream" leaves XUI mode on.
        String name = getIntent().getStringExtra("from");
        if (name != null && name.equals("stream")) {
            isXuiMode = Boolean.FALSE;
        }
        // These helpers must exist before the DNS list below is built, because that code reads
        // prefs and database.
        session = new ProgressDialog(SignInActivity.this);
        config = new TaskController(this);
        prefs = new ChannelSelectDialog(this);
        database = new DatabaseHelper(this);

        ll_form = findViewById(R.id.ll_form);
        et_host = findViewById(R.id.et_host);
        et_user = findViewById(R.id.et_user);
        et_pass = findViewById(R.id.et_pass);
        et_port = findViewById(R.id.et_port);
        //set show pass
        ImageView iv_pass_show = findViewById(R.id.iv_pass_show);
        // isPasswordShown is still false at this point, so the start icon is always ic_eye_hide;
        // clicks are handled by the MultiClickListener built with this icon.
        iv_pass_show.setImageResource(Boolean.TRUE.equals(isPasswordShown) ? R.drawable.ic_eye_show : R.drawable.ic_eye_hide);
        MultiClickListener multiClickListener = new MultiClickListener(this, 3, iv_pass_show);
        iv_pass_show.setOnClickListener(multiClickListener);

        // set create account button click
        findViewById(R.id.rl_btn_create).setOnClickListener(new SignInClickListener(this, 0));
        // set login button click
        findViewById(R.id.rl_btn_login).setOnClickListener(new SignInClickListener(this, 1));

        //Select DNS
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so entries run left to right starting with "External".
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        // "External" is added before any lookup, so the adapter is never empty and index 0 is a
        // valid selection even when no entries are stored or loading fails.
        ArrayList<ItemDns> dnsArrayList = new ArrayList<>();
        dnsArrayList.add(new ItemDns("External", ""));
        try {
            if (Boolean.TRUE.equals(isXuiMode)) {
                // Each mode has its own flag (is_xui_dns or is_stream_dns, default false) and
                // table (tbl_dns_xui or tbl_dns_stream); with the flag off the list is hidden, but
                // the adapter still holds "External".
                if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_xui_dns", false))) {
                    // The loaded rows are copied into a new list and appended only if there are
                    // any.
                    ArrayList<ItemDns> list = new ArrayList<>(database.loadDnsList("tbl_dns_xui"));
                    if (!list.isEmpty()) {
                        dnsArrayList.addAll(list);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_stream_dns", false))) {
                    ArrayList<ItemDns> list = new ArrayList<>(database.loadDnsList("tbl_dns_stream"));
                    if (!list.isEmpty()) {
                        dnsArrayList.addAll(list);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the flag or the table is printed, and the list keeps
            // whatever it held by then, at least "External".
            e.printStackTrace();
        }
        this.dnsAdapter = new MediaListAdapter((Context) this, dnsArrayList, new MultiCallback(9, this));
        recyclerView.setAdapter(dnsAdapter);
        // select the first entry
        dnsAdapter.selectedPosition = 0;
        // Must follow the selectedPosition assignment so the redraw shows the first entry as
        // chosen.
        dnsAdapter.notifyDataSetChanged();

        if (Boolean.TRUE.equals(AppUtils.isTvBox(this))) {
            et_host.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is consumed (returns true) and sent to onBackPressed, which shows
        // the exit dialog; every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and given the activity explicitly. true hides the login area behind the loader and,
     * on a TV device, moves focus to the create button; false restores the form without moving
     * focus.
     */
    public static void showLoading(SignInActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_login).setVisibility(View.GONE);
            if (Boolean.TRUE.equals(AppUtils.isTvBox(activity))) {
                activity.findViewById(R.id.rl_btn_create).requestFocus();
            }
        } else {
            activity.findViewById(R.id.loader).setVisibility(View.GONE);
            activity.findViewById(R.id.ll_login).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // No super call here, so back alone never closes the screen; leaving depends on the
        // buttons of the dialog built below.
        Boolean isTvBox = AppUtils.isTvBox(this);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Boolean.TRUE.equals(isTvBox)) {
            // The TV layout offers cancel and exit, while the phone layout offers rate, more apps
            // and exit.
            dialog.setContentView(R.layout.layout_dialog_exit_tablet);
            // set Cancel button click
            dialog.findViewById(R.id.rl_btn_cancel).setOnClickListener(new DismissClickListener(dialog, 1));

            // set Exit button click
            dialog.findViewById(R.id.rl_btn_exit).setOnClickListener(new DismissFinishClickListener(dialog, this, 0));
        } else {
            dialog.setContentView(R.layout.layout_dialog_exit);

            // set Rate Us button click
            dialog.findViewById(R.id.btn_rate).setOnClickListener(new DismissClickListener(dialog, 2));

            // set More Apps button click
            dialog.findViewById(R.id.btn_more_apps).setOnClickListener(new DismissClickListener(dialog, 3));

            // set Exit button click
            dialog.findViewById(R.id.btn_exit).setOnClickListener(new DismissFinishClickListener(dialog, this, 1));
        }
        // requireNonNull throws if the dialog has no window; the transparent background lets the
        // layout's own drawing show at the edges.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The animation style is set on the window attributes before show() so it applies when the
        // dialog opens.
        wmlp.windowAnimations = R.style.DialogAnimation;
        dialog.show();
        if (Boolean.TRUE.equals(isTvBox)) {
            // Focus is requested after show() so that remote navigation starts on cancel.
            dialog.findViewById(R.id.rl_btn_cancel).requestFocus();
        }
        Window window = dialog.getWindow();
        if (window != null) {
            ApplyThemes.applyDialogWindow(window);
            // Sizing is applied after show(): full screen width, and height wrapped to the
            // content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
