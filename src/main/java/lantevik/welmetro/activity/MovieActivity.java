/*
 * Shows a landscape screen with a vertical category list beside a grid of movies loaded through
 * StreamLoadTask. onCreate applies the theme, binds views and toolbar listeners, creates a
 * TaskController and posts an ActivityRunnable that runs after onCreate returns. loadMovies starts
 * a task from the shared fields pageIndex, categoryId and listType, with a LiveStreamFilter as its
 * callback. updateEmptyView shows the grid when movies holds items and an inflated placeholder
 * when it is empty. onDestroy cancels the dialog and the latest load task before the activity is
 * destroyed.
 */
package lantevik.welmetro.activity;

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

import app.welmetro.ui.ToolbarClickListener2;
import app.welmetro.ui.CallbackListener2;
import app.welmetro.ui.LiveStreamFilter;
import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.ScrollListener;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.MovieAdapter;

import lantevik.welmetro.R;

import utils.AppUtils;

import app.tasks.StreamLoadTask;

import dialog.ProgressDialog;

import theme.ApplyThemes;

import model.Category;

public class MovieActivity extends AppCompatActivity {

    public TaskController adManager;

    /**
     * Boxed Boolean flags that start false; they are public alongside the other state, since
     * helper objects built here receive the activity.
     */
    public Boolean isLoading = false;
    public Boolean isScroll = false;
    public Boolean isOver = false;
    /**
     * Page counter starting at 1, passed unchanged into every StreamLoadTask that loadMovies
     * builds.
     */
    public int pageIndex = 1;
    /**
     * Serves as the postDelayed delay in onCreate, so the runnable is queued with no wait.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Starts as "0" and goes with each load request as the category filter.
     */
    public String categoryId = "0";
    /**
     * Set in onCreate from the intent extra "type", or 0 when the extra is missing.
     */
    public int listType = 0;
    public int selectedCategory = 1;

    public FrameLayout emptyContainer;
    public StreamLoadTask loadTask;
    public RecyclerView categoryList, gridRecycler;
    public ProgressBar progressBar;
    public MovieAdapter adapter;
    public ChoiceAdapter categoryAdapter;
    public ProgressDialog progressDialog;

    public ArrayList<Category> categories;
    /**
     * Raw list; its emptiness alone decides what updateEmptyView shows.
     */
    public ArrayList movies;

    public final ActionListener categorySearchWatcher = new ActionListener(this, 4);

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

        findViewById(R.id.backBtn).setOnClickListener(new ToolbarClickListener2(this, 0));
        // On a TV box the back button is hidden and the remote's BACK key, caught in onKeyDown,
        // closes the screen instead.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }

        adManager = new TaskController(this, new CallbackListener2(this, 2), 22, false);

        progressDialog = new ProgressDialog(MovieActivity.this);

        movies = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView)findViewById(R.id.tv_categories_name)).setText(getString(R.string.title_movies));
        progressBar = findViewById(R.id.pbar_load);
        emptyContainer = findViewById(R.id.empty_container);
        gridRecycler = findViewById(R.id.gridRecycler);
        // Created with one span, then widened to 6 columns on a TV box or 5 otherwise.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MovieActivity.this, 1);
        gridLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        gridRecycler.setHasFixedSize(true);
        // The grid's layout manager is handed to the scroll listener together with the activity.
        gridRecycler.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 3));
        categoryList = findViewById(R.id.tab_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MovieActivity.this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(linearLayoutManager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.setHasFixedSize(true);

        findViewById(R.id.cat_menu_btn).setOnClickListener(new ToolbarClickListener2(this, 1));

        // The 0 ms delay still defers the runnable until the main thread's current work, including
        // the rest of onCreate, has finished.
        new Handler().postDelayed(new ActivityRunnable(5, this), DEFAULT_POSITION);

        findViewById(R.id.sub_menu_btn).setOnClickListener(new ToolbarClickListener2(this, 2));
    }

    /**
     * Every call starts a new task from the current pageIndex, categoryId and listType. loadTask
     * holds only the most recent one.
     */
    public void loadMovies() {
        // The task is started straight away; since loadTask is replaced, an earlier task is no
        // longer reachable for onDestroy to cancel.
        loadTask = new StreamLoadTask(MovieActivity.this, pageIndex, categoryId, listType, new LiveStreamFilter(this, 1));
        loadTask.execute();
    }

    /**
     * Safe to call repeatedly, because the empty branch clears the container before adding a fresh
     * placeholder.
     */
    public void updateEmptyView() {
        if (!movies.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews(); // Clear any existing views
            // A null parent means the placeholder's own root layout parameters are dropped;
            // addView then applies FrameLayout's match-parent defaults.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.view_empty, null);
            // Add the inflated view to the empty container
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the visible dialog and the latest load task before super.onDestroy runs.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are acted on: BACK finishes, HOME is passed to
        // AppUtils.handleHomeKey and both return true; anything else goes to super.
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
