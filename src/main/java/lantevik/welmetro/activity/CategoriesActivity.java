/*
 * Shows categories in a landscape grid that has five columns on TV boxes and three elsewhere.
 * onCreate wires the back button and builds the progress dialog, AppPrefs and a TaskController
 * that takes a CategoryListener. It then creates the empty categories list, sets up the
 * RecyclerView and, as its last step, starts a CategoriesTask. updateEmptyState picks between the
 * grid and an inflated empty placeholder based on whether categories has any items. onDestroy
 * cancels the progress dialog if it is still showing.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppPrefs;
import app.api.TaskController;

import app.welmetro.ui.CategoriesTask;
import app.welmetro.ui.CategoryListener;

import java.util.ArrayList;

import lantevik.welmetro.R;

import utils.AppUtils;

import theme.ApplyThemes;

import dialog.ProgressDialog;

public class CategoriesActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public AppPrefs loadTask;
    public ProgressDialog progressTracker;
    public RecyclerView categoryList;
    /**
     * This is a raw ArrayList, created empty in onCreate before the task starts. updateEmptyState
     * reads only whether it is empty.
     */
    public ArrayList categories;
    public TaskController contentLoader;
    public FrameLayout emptyContainer;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_categories;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);
        
        findViewById(R.id.lyt_parent).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // ListenerAdapter gets index 6 here, where CatchUpActivity passes 5. On TV boxes the
        // button is hidden, and BACK is handled in onKeyDown.
        findViewById(R.id.btn_back).setOnClickListener(
                new ListenerAdapter(6, this));

        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progressTracker = new ProgressDialog(this);
        loadTask = new AppPrefs(this, 18);

        // The controller is built with a CategoryListener bound to this activity, the fixed value
        // 22 and false.
        contentLoader = new TaskController(this, new CategoryListener(this), 22, false);
        categories = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty_category);

        categoryList = findViewById(R.id.category_listView);
        // Five columns on TV, three elsewhere. The same count goes to the constructor and to setSpanCount.
        GridLayoutManager gridLayoutManager;
        if (AppUtils.isTvBox(this)) {
            gridLayoutManager = new GridLayoutManager(this, 5);
            gridLayoutManager.setSpanCount(5);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanCount(3);
        }
        categoryList.setLayoutManager(gridLayoutManager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, so it can skip a full relayout on updates.
        categoryList.setHasFixedSize(true);

        // This runs last, so categoryList, its layout manager, emptyContainer and the empty
        // categories list all exist before the task begins.
        new CategoriesTask(this, 1).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK finishes right away and HOME goes to AppUtils.handleHomeKey; both return true, and
        // every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(CategoriesActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // ProgressDialog is used as a Dialog here. Cancelling it while it is showing keeps its
        // window from outliving the destroyed activity, which Android reports as a leaked window.
        Dialog dialog = progressTracker;
        if (dialog != null && dialog.isShowing()){
            progressTracker.cancel();
        }
        super.onDestroy();
    }

    /**
     * If categories has items, the grid shows, the placeholder hides and a TV box moves focus to
     * the grid. If it is empty, the grid hides and a fresh empty layout, with tv_note hidden, is
     * put in the container.
     */
    public final void updateEmptyState() {
        if (!categories.isEmpty()) {
            categoryList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (AppUtils.isTvBox(this)) {
                categoryList.requestFocus();
            }
        } else {
            categoryList.setVisibility(View.GONE);

            emptyContainer.setVisibility(View.VISIBLE);
            // Removing the old children first keeps repeated calls with an empty list from
            // stacking several placeholders in the container.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root's layout_* attributes from the XML, so
            // addView gives the view default layout params; the lint warning about this is
            // suppressed.
            @SuppressLint("InflateParams") View emptyView = inflater.inflate(R.layout.empty, null);
            emptyView.findViewById(R.id.tv_note).setVisibility(View.GONE);

            emptyContainer.addView(emptyView);
        }
    }
}
