/*
 * Loads a list for this device through a "get_device_user" request keyed by the Android ID, which
 * is also shown on screen. onCreate prepares a vertical RecyclerView. When online, it runs a
 * DataLoadTask whose result goes to an ActionHandler bound to this activity; when offline, it
 * shows a toast and goes straight to the empty state. updateContent chooses between the list and
 * an inflated placeholder based only on whether items is empty, so it should run after items is
 * filled. Back opens the same TV or phone exit dialog as SignInActivity.
 */
package lantevik.welmetro.activity;

import static constants.AppConstants.IS_TYPE_TV_BOX;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TaskController;

import app.welmetro.ui.ActionHandler;
import app.welmetro.ui.DataLoadTask;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissFinishClickListener;

import lantevik.welmetro.R;

import dialog.ChannelSelectDialog;

import toast.ToastUtils;

import utils.AppUtils;

import theme.ApplyThemes;

import network.NetworkUtils;

import dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.Objects;

public class SignInDeviceActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public FrameLayout container;
    public RecyclerView recyclerView;
    public ProgressDialog session;
    public TaskController apiClient;
    public ChannelSelectDialog prefs;
    /**
     * Raw untyped list, created empty in onCreate; updateContent only checks whether it is empty.
     */
    public ArrayList items;
    /**
     * "N/A" stays if reading the Android ID throws, and that value is then both displayed and sent
     * in the request.
     */
    public String deviceId = "N/A";

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_sign_in_device;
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

        session = new ProgressDialog(this);
        try {
            // Any exception from this lookup is swallowed so that the screen still opens.
            deviceId  = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        ((TextView) findViewById(R.id.txt_device)).setText("ID - " + deviceId);
        apiClient = new TaskController(this);
        prefs = new ChannelSelectDialog(this);

        items = new ArrayList<>();
        container = findViewById(R.id.fl_container);
        progressBar = findViewById(R.id.pb_signIn_device);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // load Device List
        if (NetworkUtils.isConnected(this)) {
            // The request carries the action name and deviceId, with empty strings for the other
            // three parameters; results are handled by ActionHandler with this activity.
            new DataLoadTask(new ActionHandler(0, this), apiClient.buildReportRequest("get_device_user", "", "", "", deviceId)).execute();
        } else {
            ToastUtils.show(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            // items is still empty here, so this always shows the empty placeholder.
            updateContent();
        }

        // set Cancel button click
        findViewById(R.id.btn_cancel).setOnClickListener(new ListenerAdapter(19, this));

    }

    /*
     Update and show UI content
    */
    public void updateContent() {
        // A non-empty list shows the RecyclerView and hides the spinner and placeholder. The empty
        // branch never hides the RecyclerView, so it keeps the visibility it had before.
        if(!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls from stacking several placeholders in the
            // container.
            container.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params on the placeholder's root element are not
            // applied.
            View view = inflater.inflate(R.layout.layout_no_item, null);
            // The placeholder's native_small_template_view child is hidden before the view is
            // added.
            view.findViewById(R.id.native_small_template_view).setVisibility(View.GONE);
            container.addView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit dialog as SignInActivity: with no super call, back only opens the dialog, and
        // leaving happens through its buttons.
        Boolean isTvBox = AppUtils.isTvBox(this);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Boolean.TRUE.equals(isTvBox)) {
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
        // Throws if the dialog has no window; otherwise the background is made transparent.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;
        dialog.show();
        if (Boolean.TRUE.equals(isTvBox)) {
            // Focus on cancel is requested after show(), when the dialog's views are attached.
            dialog.findViewById(R.id.rl_btn_cancel).requestFocus();
        }
        Window window = dialog.getWindow();
        if (window != null) {
            ApplyThemes.applyDialogWindow(window);
            // Applied after show(): full width, with height fitted to the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
