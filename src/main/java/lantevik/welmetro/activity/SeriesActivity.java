/*
 * Pages through series by category, with a vertical category list beside a grid whose scroll
 * listener drives further loads. onCreate wires the views and posts an ActivityRunnable for the
 * rest of the setup. selectCategory resets the paging state and the list, then loads through
 * loadSeries, or first opens a ChannelSelectDialog for a locked category name. Each loadSeries
 * call sends the current page, category id and listType to a StreamLoadTask whose
 * SeriesLoadCallback reports back. updateEmptyState swaps the grid for an empty view whenever
 * seriesList has nothing.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.StreamLoadTask;
import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.MovieAdapter;
import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.ScrollListener;
import app.welmetro.ui.SeriesCallback;
import app.welmetro.ui.SeriesClickListener2;
import app.welmetro.ui.SeriesLoadCallback;
import dialog.ChannelSelectDialog;
import dialog.ProgressDialog;
import listener.ActionListener;
import model.Category;
import theme.ApplyThemes;
import utils.AppUtils;

import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * Series screen: a category list next to a paging grid of series. The first three categories are
 * all (the top 50), favourites and recently watched.
 */
public class SeriesActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Boxed paging flags; selectCategory sets all three back to false each time the category
     * changes.
     */
    public Boolean isOver = false, isScroll = false, isLoading = false;
    /**
     * page counts from 1 and is reset to 1 on every category change; listType starts as the
     * intent's "type" and selectCategory replaces it.
     */
    public int page = 1, categoryPosition = 3, listType = 0;
    /**
     * The category id given to StreamLoadTask; replaced by the picked category's id.
     */
    public String selectedCategoryId = "0";

    public ArrayList seriesList;
    public ArrayList<Category> categoryList;
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public RecyclerView seriesRecycler, categoryRecycler;
    public MovieAdapter seriesAdapter;
    public ChoiceAdapter categoryAdapter;
    public ProgressDialog progressDialog;
    public StreamLoadTask loadTask;

    public final TextWatcher categorySearchWatcher = new ActionListener(this, 7);

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_series;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "type" extra, listType stays 0.
        listType = getIntent().getIntExtra("type", 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        findViewById(R.id.main_content).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.backBtn).setOnClickListener(new SeriesClickListener2(this, 0));
        // On a TV box the back button is hidden and the remote's back key, handled in onKeyDown,
        // closes the screen.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }
        findViewById(R.id.cat_menu_btn).setOnClickListener(new SeriesClickListener2(this, 1));
        findViewById(R.id.sub_menu_btn).setOnClickListener(new SeriesClickListener2(this, 2));

        progressDialog = new ProgressDialog(this);
        seriesList = new ArrayList<>();
        categoryList = new ArrayList<>();

        progressBar = findViewById(R.id.pbar_load);
        emptyView = findViewById(R.id.empty_container);
        seriesRecycler = findViewById(R.id.gridRecycler);
        // Six columns on a TV box, five otherwise; the same manager instance is also handed to the
        // scroll listener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, AppUtils.isTvBox(this) ? 6 : 5);
        seriesRecycler.setLayoutManager(gridLayoutManager);
        seriesRecycler.setItemAnimator(new DefaultItemAnimator());
        seriesRecycler.setHasFixedSize(true);
        seriesRecycler.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 6));

        categoryRecycler = findViewById(R.id.tab_layout);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        categoryRecycler.setHasFixedSize(true);

        // Even with a delay of zero, the runnable runs only after onCreate has returned.
        new Handler().postDelayed(new ActivityRunnable(11, this), DEFAULT_VALUE);
    }

    /**
     * Loads the next page of the view in listType (the StreamLoadTask type: first the intent's
     * "type", then the picked position: 0 the top 50, 1 the favourites, 2 the recently watched, any
     * other a category page).
     */
    public void loadSeries() {
        // The task is kept in a field so selectCategory and onDestroy can cancel it.
        loadTask = new StreamLoadTask(this, page, selectedCategoryId, listType, new SeriesLoadCallback(this, 1));
        loadTask.execute();
    }

    public void selectCategory(int position) {
        // Out-of-range positions, such as -1 or categoryList.size(), are ignored without changing
        // any state.
        if (position < 0 || position >= categoryList.size()) {
            return;
        }
        categoryPosition = position;
        // Position 0 gives type 3, positions 1 and 2 keep their own number, and any position from
        // 3 up gives 0, so position 5 loads category 5's id with type 0.
        listType = position == 0 ? 3 : position < 3 ? position : 0;
        selectedCategoryId = categoryList.get(position).id;
        categoryAdapter.setFocusedPosition(position);
        // Any earlier task is cancelled before the list is cleared and paging restarts from page
        // 1.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        seriesList.clear();
        // seriesAdapter is null until an adapter is assigned, so the grid is only notified once
        // one exists.
        if (seriesAdapter != null) {
            seriesAdapter.notifyDataSetChanged();
        }
        page = 1;
        isOver = false;
        isScroll = false;
        isLoading = false;
        // A locked category name does not load here: the dialog gets the position and a
        // SeriesCallback, after the state reset above has already run.
        if (AppUtils.isLocked(categoryList.get(position).name)) {
            new ChannelSelectDialog(this, position, new SeriesCallback(this, 3));
        } else {
            loadSeries();
        }
    }

    public void updateEmptyState() {
        if (!seriesList.isEmpty()) {
            seriesRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            seriesRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty views.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            emptyView.addView(inflater.inflate(R.layout.view_empty, null));
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is cancelled so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        // Cancels a page request that may still be running.
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home goes to AppUtils.handleHomeKey; both are consumed, and
        // every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
