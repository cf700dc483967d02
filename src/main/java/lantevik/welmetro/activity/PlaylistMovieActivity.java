/*
 * Runs the landscape movie screen: a grid of movies on one side and a vertical category list on
 * the other. onCreate sets up both lists and posts a DelayedRunnable for the first load.
 * loadStreams starts a FilteredLoadTask built from pageNumber and categoryId. selectCategory
 * resets the grid and posts a reload for the chosen category. Shared state such as page, category,
 * items, flags and the current task sits in public fields, open to the helpers that get this
 * activity. updateEmptyView shows either the grid or an inflated empty message.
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

import app.api.TaskController;
import app.welmetro.ui.BackClickListener;
import app.welmetro.ui.CategoryFilter;
import app.welmetro.ui.DelayedRunnable;
import ui.MovieTaskListener;
import app.welmetro.ui.ScrollListener;
import app.tasks.FilteredLoadTask;

import listener.ActionListener;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.MovieAdapter;

import utils.AppUtils;

import model.Category;

import dialog.ProgressDialog;

import theme.ApplyThemes;

import lantevik.welmetro.R;

import java.util.ArrayList;

public class PlaylistMovieActivity extends AppCompatActivity {

    /**
     * Boxed flags, all false at start. The only shown change is selectCategory raising isLoading
     * before it queues a reload.
     */
    public Boolean isLoading = false, isScroll = false, isOver = false;
    public ProgressBar progressBar;
    public RecyclerView categoryRecycler;
    /**
     * pageNumber begins at 1 and is handed as is to each FilteredLoadTask. selectedPosition keeps
     * the last index accepted by selectCategory.
     */
    public int pageNumber = 1, selectedPosition = 0;
    /**
     * Takes the selected Category's name, not an id field, and is what every new FilteredLoadTask
     * filters by.
     */
    public String categoryId = "";
    public ArrayList<Category> categories;
    public ChoiceAdapter categoryAdapter;
    /**
     * Untyped list of loaded movie entries, emptied by selectCategory and checked by
     * updateEmptyView.
     */
    public ArrayList items;
    public MovieAdapter adapter;
    public RecyclerView movieRecycler;
    public FrameLayout emptyContainer;
    public TaskController adManager;
    public ProgressDialog progressDialog;
    /**
     * The latest task started by loadStreams, kept so a category change can cancel it.
     */
    public FilteredLoadTask loadTask;

    public final static int DEFAULT_SELECTION = 0;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_playlist_events;
    }

    public final ActionListener categorySearchWatcher = new ActionListener(PlaylistMovieActivity.this, 6);

    /**
     * A progress dialog still on screen is cancelled before the activity is destroyed, so it does
     * not remain attached to the closing window.
     */
    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only key-down events. Back finishes the activity and Home is sent to
        // AppUtils.handleHomeKey, and both report the key as consumed. Everything else goes to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(PlaylistMovieActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces landscape before the views are built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(PlaylistMovieActivity.this);
        ApplyThemes.applyStatusBar(PlaylistMovieActivity.this);
        ApplyThemes.applyNavigationBar(PlaylistMovieActivity.this);

        findViewById(R.id.layout_bg).setBackgroundResource(AppUtils.getBackgroundResource(PlaylistMovieActivity.this));
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(PlaylistMovieActivity.this , 0));

        // TV boxes drop the on-screen back button; the remote's Back key, handled in onKeyDown,
        // closes the screen instead.
        if (AppUtils.isTvBox(PlaylistMovieActivity.this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(PlaylistMovieActivity.this);
        adManager = new TaskController(PlaylistMovieActivity.this, new MovieTaskListener(PlaylistMovieActivity.this, 2), 22, false);

        // Both lists start empty but never null, so the size and isEmpty calls in selectCategory
        // and updateEmptyView are valid before any data arrives.
        items = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_nav)).setText(getString(R.string.movies));
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        movieRecycler = findViewById(R.id.rv);
        GridLayoutManager mLayoutManager;
        // TV boxes pass 7 to setSpanCount. Other devices pass 3*1+2 = 5.
        if (AppUtils.isTvBox(PlaylistMovieActivity.this)) {
            mLayoutManager = new GridLayoutManager(PlaylistMovieActivity.this, 1);
            mLayoutManager.setSpanCount(7);
        } else {
            mLayoutManager = new GridLayoutManager(PlaylistMovieActivity.this, 1);
            mLayoutManager.setSpanCount(3*1+2);
        }
        movieRecycler.setLayoutManager(mLayoutManager);
        movieRecycler.setItemAnimator(new DefaultItemAnimator());
        // Declares that adapter content never changes the RecyclerView's own size, which lets item
        // changes avoid a full relayout.
        movieRecycler.setHasFixedSize(true);
        movieRecycler.addOnScrollListener(new ScrollListener(PlaylistMovieActivity.this, mLayoutManager, 5));

        categoryRecycler = findViewById(R.id.vertical_rv);
        LinearLayoutManager mLayoutCategory = new LinearLayoutManager(PlaylistMovieActivity.this);
        categoryRecycler.setLayoutManager(mLayoutCategory);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        categoryRecycler.setHasFixedSize(true);

        findViewById(R.id.btn_up).setOnClickListener(new BackClickListener(PlaylistMovieActivity.this , 1));

        // The zero delay still queues the runnable on this thread's looper, so the first load runs
        // only after onCreate finishes.
        new Handler().postDelayed(new DelayedRunnable(PlaylistMovieActivity.this, 1), 0);

        findViewById(R.id.btn_down).setOnClickListener(new BackClickListener(PlaylistMovieActivity.this , 2));
    }

    public final void loadStreams() {
        // A new task is built on every call from the current pageNumber and categoryId, then
        // stored before execute so selectCategory can stop it later.
        loadTask = new FilteredLoadTask(PlaylistMovieActivity.this, pageNumber, categoryId, new CategoryFilter(PlaylistMovieActivity.this, 1));
        loadTask.execute();
    }

    public final void selectCategory(int position) {
        // Invalid positions return silently, with no log. With three categories, position 3 or -1
        // changes nothing.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        selectedPosition = position;
        categoryId = categories.get(position).name;
        categoryAdapter.setFocusedPosition(position);

        // Cancels the task for the old category before the list is emptied and the next load is
        // posted.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // The grid is emptied and refreshed right away. adapter is not assigned in this activity's
        // shown code and may still be null, hence the check.
        if (!items.isEmpty()) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Set before posting, so isLoading already reads true while the runnable waits.
        isLoading = true;
        new Handler().postDelayed(new DelayedRunnable(PlaylistMovieActivity.this, 0), 0);
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            movieRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so calling this several times with no items leaves
            // one empty message, not a stack of them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout's root parameters from the XML are ignored, and
            // addView applies the FrameLayout's defaults.
            View noMovie = inflater.inflate(R.layout.list_empty_text, null);
            emptyContainer.addView(noMovie);
        }
    }
}
