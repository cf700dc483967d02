/*
 * Shows a landscape screen with a vertical category list beside a grid of live streams loaded
 * through StreamLoadTask. onCreate sets up the theme, views, click and scroll listeners and a
 * TaskController, then posts an ActivityRunnable to run once onCreate has returned. loadStreams
 * builds each task from the shared fields pageIndex, categoryId and listType. selectCategory
 * changes categoryId, cancels the current task, empties streams and posts follow-up work.
 * updateEmptyView swaps between the grid and a placeholder depending on whether streams has items,
 * and onDestroy cancels the dialog and the pending task.
 */
package lantevik.welmetro.activity;

import common.IndexedRunnable;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ActionListener;

import app.api.TaskController;

import app.welmetro.ui.ToolbarClickListener;
import app.welmetro.ui.CallbackListener;
import app.welmetro.ui.LiveTvLoadCallback;
import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.ScrollListener;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;

import lantevik.welmetro.R;

import utils.AppUtils;

import app.tasks.StreamLoadTask;

import dialog.ProgressDialog;

import theme.ApplyThemes;

import model.Category;

public class LiveTvActivity extends AppCompatActivity {

    public TaskController adManager;

    /**
     * Boxed Boolean flags; selectCategory sets isLoading to true just before it posts its
     * follow-up runnable.
     */
    public Boolean isLoading = false;
    public Boolean isScroll = false;
    public Boolean isOver = false;
    /**
     * Page counter starting at 1; its current value goes into every StreamLoadTask that
     * loadStreams builds.
     */
    public int pageIndex = 1;
    /**
     * Used below as the postDelayed delay, so it means 0 ms: posted runnables wait only for the
     * main thread's queue, not for any time.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Starts as "0" and is replaced by the chosen category's id in selectCategory; each load sends
     * its current value.
     */
    public String categoryId = "0";
    /**
     * Overwritten in onCreate from the intent extra "type", which falls back to 0 when absent, and
     * passed on to StreamLoadTask.
     */
    public int listType = 0;
    /**
     * Starts at 1 rather than DEFAULT_POSITION; selectCategory stores each accepted index here.
     */
    public int selectedCategory = 1;

    public FrameLayout emptyContainer;
    public StreamLoadTask loadTask;
    public RecyclerView categoryList, gridRecycler;
    public ProgressBar progressBar;
    public ChoiceAdapter categoryAdapter;
    public LiveAdapter adapter;
    public ProgressDialog progressDialog;

    public ArrayList<Category> categories;
    /**
     * Raw list; updateEmptyView decides between the grid and the placeholder by whether it is
     * empty.
     */
    public ArrayList streams;

    public final ActionListener categorySearchWatcher = new ActionListener(this, 3);

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getIntent().getIntExtra("type", 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.main_content).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.backBtn).setOnClickListener(new ToolbarClickListener(this, 0));
        // On a TV box the back button is hidden, so the remote's BACK key, handled in onKeyDown,
        // is the way to leave.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(LiveTvActivity.this);

        adManager = new TaskController(this, new CallbackListener(this, 2), 22, false);

        streams = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView)findViewById(R.id.tv_categories_name)).setText(getString(R.string.title_live_tv));
        progressBar = findViewById(R.id.pbar_load);
        emptyContainer = findViewById(R.id.empty_container);
        gridRecycler = findViewById(R.id.gridRecycler);
        // Built with one span, then set to 6 columns on a TV box or 5 elsewhere.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LiveTvActivity.this, 1);
        gridLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        gridRecycler.setHasFixedSize(true);
        // The scroll listener is given the grid's layout manager together with the activity.
        gridRecycler.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 2));
        categoryList = findViewById(R.id.tab_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveTvActivity.this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(linearLayoutManager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.setHasFixedSize(true);

        findViewById(R.id.cat_menu_btn).setOnClickListener(new ToolbarClickListener(this, 1));

        // The Handler binds to the main thread's looper because onCreate runs there; with a 0 ms
        // delay the runnable runs after onCreate has returned.
        new Handler().postDelayed(new ActivityRunnable(3, this), DEFAULT_POSITION);

        findViewById(R.id.sub_menu_btn).setOnClickListener(new ToolbarClickListener(this, 2));
    }

    /**
     * Each call builds a new task from the current pageIndex, categoryId and listType. loadTask
     * keeps only the latest one, so only that one can be cancelled.
     */
    public void loadStreams() {
        loadTask = new StreamLoadTask(LiveTvActivity.this, pageIndex, categoryId, listType, new LiveTvLoadCallback(this, 1));
        loadTask.execute();
    }

    /**
     * Ignores any position outside 0 to categories.size() - 1. For a valid one it records the
     * index and category id, moves the focus highlight, stops the running load, empties streams
     * and posts an IndexedRunnable for that position.
     */
    public void selectCategory(int position){
        if (position >= 0 && position < categories.size()) {
            selectedCategory = position;
            categoryId = categories.get(position).id;
            categoryAdapter.setFocusedPosition(position);
            // Only the latest task is held, so this cancels the load started for the previously
            // selected category.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            if (!streams.isEmpty()) {
                streams.clear();
            }
            // The adapter may not exist yet; when it does, it has to be told the list was cleared
            // so the RecyclerView keeps no positions past the new size.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            isLoading = true;
            new Handler().postDelayed(new IndexedRunnable(position, 3, this), DEFAULT_POSITION);
        }
    }

    public void updateEmptyView() {
        if (!streams.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews(); // Clear any existing views
            // Inflating with a null parent drops the layout root's own parameters;
            // FrameLayout.addView then gives the view match-parent width and height.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.view_empty, null);
            // Add the inflated view to the empty container
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled only if it is showing, and both it and the load task are stopped
        // before super.onDestroy tears the activity down.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: BACK finishes the activity and HOME goes to
        // AppUtils.handleHomeKey, both consumed; every other key or action falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
