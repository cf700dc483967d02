/*
 * Runs a two-pane filter screen in landscape, with a list of categories beside a grid of streams
 * for the chosen category. onCreate sets up both RecyclerViews and posts an ActivityRunnable.
 * Given a valid position, selectCategory records the category, cancels any running StreamLoadTask,
 * empties itemList and posts an IndexedRunnable. loadItems starts a StreamLoadTask from the
 * current page, categoryId and listType and passes a FilterLoadCallback for its results.
 * updateEmptyView swaps the grid for an empty-list view whenever itemList has nothing.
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

import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.FilterClickListener;
import app.welmetro.ui.FilterLoadCallback;
import app.welmetro.ui.ScrollListener;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;

import lantevik.welmetro.R;

import utils.AppUtils;

import theme.ApplyThemes;

import app.tasks.StreamLoadTask;

import model.Category;

import dialog.ProgressDialog;

public class FilterActivity extends AppCompatActivity {

    public RecyclerView recyclerView, categoryRecyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public ArrayList itemList;
    public ArrayList<Category> categories;
    public LiveAdapter filterAdapter;
    public ChoiceAdapter categoryAdapter;
    public StreamLoadTask loadTask;
    public ProgressDialog loadingDialog;
    public Boolean isLoading = false;
    public Boolean isScroll = false;
    public Boolean isOver = false;
    /**
     * page, categoryId and listType are read afresh on every loadItems call. selectCategory is what
     * changes categoryId.
     */
    public int page = 1;
    public String categoryId = 0 + "";
    public int listType = 0;
    public int selectedPosition = 1;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applyStatusBar(this);

        findViewById(R.id.bg_main_filter).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // The toolbar and the switchBox view share the FilterClickListener class and are told
        // apart only by the second argument, 0 or 1.
        findViewById(R.id.toolbar).setOnClickListener(new FilterClickListener(this, 0));

        // On a TV box the toolbar is hidden, but the Back key handled in onKeyDown still closes
        // the screen.
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        loadingDialog = new ProgressDialog(this);
        itemList = new ArrayList<>();
        categories = new ArrayList<>();
        ((TextView)findViewById(R.id.textview_title)).setText(getString(R.string.filter));
        progressBar = findViewById(R.id.progressBar);
        emptyContainer = findViewById(R.id.empty_category_view);

        recyclerView = findViewById(R.id.recyclerView_category);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // Six columns on a TV box and five elsewhere. The span count of 1 passed to the
        // constructor is replaced at once.
        layoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // The scroll listener gets the same layout manager whose span count was just set.
        recyclerView.addOnScrollListener(new ScrollListener(this, layoutManager, 0));

        categoryRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        categoryRecyclerView.setHasFixedSize(true);

        findViewById(R.id.switchBox).setOnClickListener(new FilterClickListener(this, 1));

        // Even with a zero delay, the runnable is deferred to a later pass of the main thread's
        // message queue, so it runs after onCreate has returned and every view above is set up.
        new Handler().postDelayed(new ActivityRunnable(0, this), 0);

        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        findViewById(R.id.generalPrefButton).setVisibility(View.INVISIBLE);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_filter;
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy so it is not left showing over a window
        // that is being torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Built by a field initializer, so it exists as soon as the activity object is constructed,
     * before onCreate runs.
     */
    public final ActionListener categorySearchWatcher = new ActionListener(this, 1);

    public final void loadItems() {
        loadTask = new StreamLoadTask(FilterActivity.this, page, categoryId, listType, new FilterLoadCallback(this, 1));
        loadTask.execute();
    }

    public final void selectCategory(int position) {

        // Positions outside the list, including any position on an empty list, are ignored without
        // feedback. categoryAdapter must already be assigned, because it is used without a null
        // check.
        if (position >= 0 && position < categories.size()) {
            selectedPosition = position;
            categoryId = categories.get(position).id;
            categoryAdapter.setFocusedPosition(position);

            // loadTask holds only the newest task, so it is cancelled here before the category
            // change leads to a new one.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            if (!itemList.isEmpty()) {
                // The adapter is notified after clearing so the grid matches the emptied list.
                itemList.clear();
            }
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }

            // isLoading is set before the posted runnable runs, so it is already true while the
            // load for the new category is pending.
            isLoading = true;

            new Handler().postDelayed(new IndexedRunnable(position, 2, this), 0);
        }
    }

    public final void updateEmptyView() {
        // An empty list replaces the grid with a fresh empty view. The container's old children
        // are removed first so repeated calls leave exactly one empty view, and its retry button
        // is hidden.
        if (!itemList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_list, null);
            emptyView.findViewById(R.id.btn_try).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }
}
