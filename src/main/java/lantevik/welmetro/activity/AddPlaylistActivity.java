/*
 * Runs a landscape screen where the user adds a playlist either by typing a name and URL or by
 * picking a local file. onCreate builds the helpers and inputs, then gives five controls each
 * their own AddPlaylistClickListener with an index from 0 to 4. A picked file comes back through
 * onActivityResult under request code 1. There it is accepted only if its display name contains
 * ".m3u"; otherwise clearSelection resets the choice. filePath and isFile hold the state that the
 * rest of the screen reads, and toggleProgress swaps the submit row for a progress row. The back
 * key opens a title-less dialog from one of two layouts, chosen by whether the device is a TV box.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.api.AppPrefs;

import app.welmetro.ui.AddPlaylistClickListener;
import app.welmetro.ui.AddPlaylistErrorRunnable;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissFinishClickListener;

import database.DatabaseHelper;

import dialog.ChannelSelectDialog;

import theme.ApplyThemes;

import lantevik.welmetro.R;

import dialog.ProgressDialog;

import utils.AppUtils;

import java.util.Objects;

public class AddPlaylistActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * These fields are public, so objects handed this activity, such as the listeners and
     * runnables built below, can reach them without accessors.
     */
    public ChannelSelectDialog loader;
    public AppPrefs loadTask;
    public DatabaseHelper streamSaver;
    public ProgressDialog progressTracker;
    public EditText nameInput, urlInput;
    public TextView filePickerButton, fileNameText;
    /**
     * TRUE means a playlist file, FALSE a URL. Starts false and is set false again in onCreate next
     * to checking rb_api, so the flag and the checked button begin in agreement.
     */
    public Boolean isFile = false;
    /**
     * An empty string means no file is chosen. onActivityResult sets it to the picked URI's string
     * form, and clearSelection sets it back to empty.
     */
    public String filePath = "";

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is locked to landscape for every device, not just TV boxes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The theme helpers run before any view lookups, so window, status bar, navigation bar and
        // soft-input settings are in place when the layout is first shown.
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applySoftInputMode(this);

        findViewById(R.id.lyt_parent).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Each helper is created once per onCreate and kept in a public field. AppPrefs gets the
        // fixed argument 18, as in CategoriesActivity.
        progressTracker = new ProgressDialog(this);
        loadTask = new AppPrefs(this, 18);
        streamSaver = new DatabaseHelper(this);

        loader = new ChannelSelectDialog(this);

        nameInput = findViewById(R.id.edt_playlist_name);
        urlInput = findViewById(R.id.edt_m3u_url);
        filePickerButton = findViewById(R.id.tv_btnPath);
        fileNameText = findViewById(R.id.tv_path);

        RadioGroup protocolToggle = findViewById(R.id.type);
        // The API option is the default, and it matches isFile = false below.
        protocolToggle.check(R.id.rb_api);
        isFile = false;

        // Each listener gets this activity plus a distinct index (0 for rb_api, 1 for rb_m3u, 2
        // for submit, 3 for the file row, 4 for the path button). The one class then acts on the
        // index it was given.
        findViewById(R.id.rb_api).setOnClickListener(
                new AddPlaylistClickListener(this, 0));
        findViewById(R.id.rb_m3u).setOnClickListener(
                new AddPlaylistClickListener(this, 1));
        findViewById(R.id.btn_submit_add_playlist).setOnClickListener(
                new AddPlaylistClickListener(this, 2));
        findViewById(R.id.ll_file).setOnClickListener(
                new AddPlaylistClickListener(this, 3));
        filePickerButton.setOnClickListener(
                new AddPlaylistClickListener(this, 4));

        // On a TV box, focus starts in the name field, so the remote's D-pad lands on an input
        // instead of on no view.
        if (AppUtils.isTvBox(this)) {
            nameInput.requestFocus();
        }

    }

    /**
     * This is static and takes the activity explicitly. Showing makes ll_ProgressBar_add_playlist
     * visible and hides ll_submit_add_playlist, and on a TV box it also requests focus on the
     * submit button. Hiding reverses the two visibilities and leaves focus alone.
     */
    public static void toggleProgress(AddPlaylistActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.ll_ProgressBar_add_playlist).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_submit_add_playlist).setVisibility(View.GONE);
            if (AppUtils.isTvBox(activity)) {
                activity.findViewById(R.id.btn_submit_add_playlist).requestFocus();
            }
        } else {
            activity.findViewById(R.id.ll_ProgressBar_add_playlist).setVisibility(View.GONE);
            activity.findViewById(R.id.ll_submit_add_playlist).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the file choice: it empties filePath and the name label, restores the not-chosen
     * background and posts AddPlaylistErrorRunnable with index 1. onActivityResult calls it when
     * the picked name fails the .m3u test or when handling throws.
     */
    public final void clearSelection() {
        filePath = "";
        fileNameText.setText("");
        filePickerButton.setBackgroundResource(R.drawable.bg_device_add_playlist_false);
        // A Handler made with no arguments uses the calling thread's Looper. A zero delay queues
        // the runnable to run after the current callback returns, not inline.
        new Handler().postDelayed(new AddPlaylistErrorRunnable(this, 1), 0);
    }

    /**
     * Builds a fresh title-less Dialog on each press. On a TV box it uses dialog_exit_tv with
     * yes/no buttons; elsewhere it uses dialog_exit with rate, later and quit. Only the "no" and
     * "quit" buttons get a DismissFinishClickListener, which is also handed this activity.
     */
    @Override
    public final void onBackPressed() {
        boolean isTV = AppUtils.isTvBox(this);
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTV) {
            mDialog.setContentView(R.layout.dialog_exit_tv);
            mDialog.findViewById(R.id.btn_dia_yes).setOnClickListener(
                    new DismissClickListener(mDialog, 1));
            mDialog.findViewById(R.id.btn_dia_no).setOnClickListener(
                    new DismissFinishClickListener(mDialog, this, 0));
            // requireNonNull throws before show() if the dialog has no window, so the transparent
            // background and fade animation are always set before the dialog appears.
            Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
            mDialog.show();
            // Focus is requested after show(), so on a TV the remote starts on the "yes" button of
            // the visible dialog.
            mDialog.findViewById(R.id.btn_dia_yes).requestFocus();
        } else {
            mDialog.setContentView(R.layout.dialog_exit);

            mDialog.findViewById(R.id.btn_dia_rate).setOnClickListener(
                    new DismissClickListener(mDialog, 2));
            mDialog.findViewById(R.id.btn_dia_later).setOnClickListener(
                    new DismissClickListener(mDialog, 3));
            mDialog.findViewById(R.id.btn_dia_quit).setOnClickListener(
                    new DismissFinishClickListener(mDialog, this, 1));

            Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
            mDialog.show();
        }
        // Run after show() for both layouts: the window gets the shared dialog styling, then is
        // stretched to full width with height wrapping its content.
        Window window = mDialog.getWindow();
        if (window != null) {
            ApplyThemes.applyDialogWindow(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A BACK key-down builds the same dialog as onBackPressed and returns true, so the event stops
     * here. Every other key, and every BACK event that is not a key-down, goes to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                boolean isTV = AppUtils.isTvBox(AddPlaylistActivity.this);

                final Dialog mDialog = new Dialog(AddPlaylistActivity.this);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (isTV) {
                    mDialog.setContentView(R.layout.dialog_exit_tv);
                    mDialog.findViewById(R.id.btn_dia_yes).setOnClickListener(
                            new DismissClickListener(mDialog, 1));
                    mDialog.findViewById(R.id.btn_dia_no).setOnClickListener(
                            new DismissFinishClickListener(mDialog, this, 0));
                    Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
                    mDialog.show();
                    mDialog.findViewById(R.id.btn_dia_yes).requestFocus();
                } else {
                    mDialog.setContentView(R.layout.dialog_exit);

                    mDialog.findViewById(R.id.btn_dia_rate).setOnClickListener(
                            new DismissClickListener(mDialog, 2));
                    mDialog.findViewById(R.id.btn_dia_later).setOnClickListener(
                            new DismissClickListener(mDialog, 3));
                    mDialog.findViewById(R.id.btn_dia_quit).setOnClickListener(
                            new DismissFinishClickListener(mDialog, this, 1));

                    Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
                    mDialog.show();
                }
                Window window = mDialog.getWindow();
                if (window != null) {
                    ApplyThemes.applyDialogWindow(window);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A cancelled pick or any other code leaves
        // the current selection untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                // A null intent or an intent without a URI changes nothing; clearSelection is not
                // called on this path.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String _uriString = String.valueOf(uri);
                    String displayName = AppUtils.getFileName(this, uri);
                    // The test is a substring match anywhere in the display name. "news.m3u" and
                    // "news.m3u8" pass, and so does "a.m3u.txt"; "list.txt" and a null name go to
                    // clearSelection.
                    if (displayName != null && displayName.contains(".m3u")) {
                        filePath = _uriString;
                        fileNameText.setText(AppUtils.getFileName(this, uri));
                        filePickerButton.setBackgroundResource(R.drawable.bg_device_add_playlist_choosen_true);
                        // Queued after the current callback, like clearSelection's runnable, but
                        // with index 0 instead of 1.
                        new Handler().postDelayed(new AddPlaylistErrorRunnable(this, 0), 0);
                    } else {
                        clearSelection();
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the result, including one from getFileName, resets
                // the selection before the stack trace is printed.
                clearSelection();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 102 is checked. An empty grant array or a denied first permission
        // shows the toast; later entries in the array are not looked at.
        if (requestCode == 102) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, this.getResources().getString(R.string.allow_permission_to), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
