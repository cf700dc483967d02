/*
 * Runs a landscape screen with name and URL inputs for adding a single stream. onCreate applies
 * the theme and builds the progress dialog, ChannelSelectDialog and DatabaseHelper into public
 * fields, which two AddSingleUrlClickListener instances can reach through the activity they are
 * given. toggleProgress swaps the submit row and the progress row. Back handling shows the same
 * two exit-dialog variants as the playlist screen, and onDestroy closes the DatabaseHelper before
 * handing off to super.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import dialog.ChannelSelectDialog;

import java.util.Objects;

import utils.AppUtils;

import theme.ApplyThemes;

import app.welmetro.ui.AddSingleUrlClickListener;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissFinishClickListener;

import database.DatabaseHelper;

import lantevik.welmetro.R;

import dialog.ProgressDialog;

public class AddSingleURLActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * These are public, so code handed this activity, such as the click listeners wired in
     * onCreate, can use the loader, the progress dialog, the database helper and both inputs.
     */
    public ChannelSelectDialog loader;
    public ProgressDialog progressTracker;
    public DatabaseHelper streamSaver;
    public EditText nameInput, urlInput;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is locked to landscape for every device type.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applySoftInputMode(this);

        findViewById(R.id.lyt_parent).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // All three helpers are created on every onCreate. Only streamSaver is released, in
        // onDestroy.
        progressTracker = new ProgressDialog(this);
        loader = new ChannelSelectDialog(this);
        streamSaver = new DatabaseHelper(this);

        nameInput = findViewById(R.id.edt_playlist_name);
        urlInput = findViewById(R.id.edt_m3u_url);

        // Index 0 is wired to the submit button and index 1 to the ll_file_url row, so one
        // listener class serves both through the index it receives.
        findViewById(R.id.btn_submit_add_playlist).setOnClickListener(
                new AddSingleUrlClickListener(this, 0));
        findViewById(R.id.ll_file_url).setOnClickListener(
                new AddSingleUrlClickListener(this, 1));

        // On a TV box, the URL row cannot take focus in touch mode, and focus starts in the name
        // field for D-pad input.
        if (AppUtils.isTvBox(AddSingleURLActivity.this)) {
            findViewById(R.id.ll_file_url).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

    }

    /**
     * Showing the loader hides the submit row, and hiding it does the reverse.
     */
    public static void toggleProgress(AddSingleURLActivity activity, boolean show) {
        // This version never moves focus, unlike the playlist screen's toggleProgress, which
        // focuses the submit button on a TV box.
        if (show) {
            activity.findViewById(R.id.ll_ProgressBar_add_playlist).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_submit_add_playlist).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.ll_ProgressBar_add_playlist).setVisibility(View.GONE);
            activity.findViewById(R.id.ll_submit_add_playlist).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a new title-less dialog on each press. TV boxes get dialog_exit_tv with yes/no; other
     * devices get dialog_exit with rate, later and quit. The "no" and "quit" buttons take a
     * DismissFinishClickListener holding this activity.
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
            // requireNonNull makes a missing window fail before show(), so the transparent
            // background and fade animation are set on the shown dialog.
            Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
            mDialog.show();
            // Focus is requested only after show(), so the TV remote starts on "yes".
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
        // Applies to both variants after show(): the shared dialog styling, then full width and a
        // height that wraps the content.
        Window window = mDialog.getWindow();
        if (window != null) {
            ApplyThemes.applyDialogWindow(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * On a BACK key-down this builds the same dialog as onBackPressed; inside this method, "this"
     * is the activity itself. Other keys and other BACK actions fall through to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                boolean isTV = AppUtils.isTvBox(AddSingleURLActivity.this);

                final Dialog mDialog = new Dialog(AddSingleURLActivity.this);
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
                // Returning true consumes the BACK key-down, so super.onKeyDown never sees it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the database helper first. An exception from close is printed rather than thrown, so
     * super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            streamSaver.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
