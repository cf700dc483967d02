/*
 * Drives a landscape screen that shows live channels in a grid next to a vertical category list.
 * onCreate builds both lists and posts the first load. loadStreams starts a FilteredLoadTask for
 * the current pageNumber and categoryId. selectCategory empties the channel list and posts a
 * reload for the new category. The public fields hold the shared state (page, category, loaded
 * items, flags, adapters, running task), and any helper built with this activity can reach them.
 * updateEmptyView switches between the grid and an empty-message layout, depending on whether
 * items has entries.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import app.welmetro.ui.LiveTvChannelRunnable;
import app.welmetro.ui.LiveTvDataCallback;
import app.welmetro.ui.LiveTvLoadRunnable;
import app.welmetro.ui.LiveTvPlaylistClickListener;
import ui.LiveTvTaskListener;
import app.welmetro.ui.ScrollListener;
import app.tasks.FilteredLoadTask;

import listener.ActionListener;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;

import utils.AppUtils;

import model.Category;

import dialog.ProgressDialog;

import theme.ApplyThemes;

import lantevik.welmetro.R;

import java.util.ArrayList;

public class PlaylistLiveTvActivity extends AppCompatActivity {

    /**
     * These are boxed Boolean flags that start false. Among the shown methods, only selectCategory
     * changes one, setting isLoading before a reload is posted.
     */
    public Boolean isLoading = false, isScroll = false, isOver = false;
    public ProgressBar progressBar;
    public RecyclerView categoryRecycler;
    /**
     * pageNumber starts at 1 and goes unchanged into each FilteredLoadTask. selectedPosition
     * records the last category index that passed the range check.
     */
    public int pageNumber = 1, selectedPosition = 0;
    /**
     * Set from the chosen Category's name field, not from a separate id, and passed to every
     * FilteredLoadTask that loadStreams builds.
     */
    public String categoryId = "";
    public ArrayList<Category> categories;
    public ChoiceAdapter categoryAdapter;
    /**
     * Raw list of loaded channel entries. selectCategory clears it and updateEmptyView checks
     * whether it is empty.
     */
    public ArrayList items;
    public LiveAdapter adapter;
    public RecyclerView channelRecycler;
    public FrameLayout emptyContainer;
    public TaskController adManager;
    public ProgressDialog progressDialog;
    /**
     * Holds the most recent load task, so selectCategory can cancel it before a new category is
     * loaded.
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

    public final ActionListener categorySearchWatcher = new ActionListener(PlaylistLiveTvActivity.this, 5);

    /**
     * Cancels a dialog that is still showing before the activity is torn down, so it does not stay
     * tied to a window that is going away.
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
        // Only key-down events are handled here. Back closes the screen and Home is passed to
        // AppUtils.handleHomeKey. Both return true, so the key is treated as consumed. Other keys
        // and actions fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(PlaylistLiveTvActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to landscape before any views are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(PlaylistLiveTvActivity.this);
        ApplyThemes.applyStatusBar(PlaylistLiveTvActivity.this);
        ApplyThemes.applyNavigationBar(PlaylistLiveTvActivity.this);

        findViewById(R.id.layout_bg).setBackgroundResource(AppUtils.getBackgroundResource(PlaylistLiveTvActivity.this));
        findViewById(R.id.btn_back).setOnClickListener(new LiveTvPlaylistClickListener(PlaylistLiveTvActivity.this, 0));
        // On TV boxes the on-screen back button is hidden, leaving the remote's Back key, handled
        // in onKeyDown, to close the screen.
        if (AppUtils.isTvBox(PlaylistLiveTvActivity.this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(PlaylistLiveTvActivity.this);
        adManager = new TaskController(PlaylistLiveTvActivity.this, new LiveTvTaskListener(PlaylistLiveTvActivity.this, 2), 22, false);

        // Both lists start empty but non-null, which selectCategory and updateEmptyView rely on
        // when they call size and isEmpty.
        items = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_nav)).setText(getString(R.string.live_tv));
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        channelRecycler = findViewById(R.id.rv);
        GridLayoutManager mLayoutManager;
        // TV boxes pass 3*2 = 6 to setSpanCount. Other devices pass 5.
        if (AppUtils.isTvBox(PlaylistLiveTvActivity.this)) {
            mLayoutManager = new GridLayoutManager(PlaylistLiveTvActivity.this, 1);
            mLayoutManager.setSpanCount(3*2);
        } else {
            mLayoutManager = new GridLayoutManager(PlaylistLiveTvActivity.this, 1);
            mLayoutManager.setSpanCount(5);
        }
        channelRecycler.setLayoutManager(mLayoutManager);
        channelRecycler.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes never change its own size, so item updates
        // can skip a full relayout of the view.
        channelRecycler.setHasFixedSize(true);
        channelRecycler.addOnScrollListener(new ScrollListener(PlaylistLiveTvActivity.this, mLayoutManager, 4));

        categoryRecycler = findViewById(R.id.vertical_rv);
        LinearLayoutManager mLayoutCategory = new LinearLayoutManager(PlaylistLiveTvActivity.this);
        categoryRecycler.setLayoutManager(mLayoutCategory);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        categoryRecycler.setHasFixedSize(true);

        findViewById(R.id.btn_up).setOnClickListener(new LiveTvPlaylistClickListener(PlaylistLiveTvActivity.this, 1));

        // Even with a zero delay, the runnable is queued on this thread's looper and runs only
        // after onCreate has returned.
        new Handler().postDelayed(new LiveTvLoadRunnable(PlaylistLiveTvActivity.this, 0), 0);

        findViewById(R.id.btn_down).setOnClickListener(new LiveTvPlaylistClickListener(PlaylistLiveTvActivity.this, 2));
    }

    public final void loadStreams() {
        // Each call builds a fresh task from the current pageNumber and categoryId. It is stored
        // in loadTask before execute, so a later selectCategory can cancel it.
        loadTask = new FilteredLoadTask(PlaylistLiveTvActivity.this, pageNumber, categoryId, new LiveTvDataCallback(PlaylistLiveTvActivity.this, 1));
        loadTask.execute();
    }

    public final void selectCategory(int position) {
        // Out-of-range positions are logged and ignored. For example, position 3 with two
        // categories fails the size check and leaves selection, items and the running task
        // untouched.
        if (position < 0 || position >= categories.size()) {
            Log.e("PlaylistLiveTvActivity", "Invalid position: " + position);
            return;
        }
        selectedPosition = position;
        categoryId = categories.get(position).name;
        categoryAdapter.setFocusedPosition(position);

        // The previous category's task is cancelled before the list is cleared and the new load is
        // posted.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // Clearing and then notifying empties the grid at once. The adapter is not assigned
        // anywhere in this activity's shown code, so it is checked for null first.
        if (!items.isEmpty()) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // isLoading is already true while the reload runnable waits in the queue.
        isLoading = true;
        new Handler().postDelayed(new LiveTvChannelRunnable(PlaylistLiveTvActivity.this, position, 0), 0);
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            channelRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            channelRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing old children first stops repeated empty states from stacking several copies
            // of the message.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied; addView gives the view the container's defaults.
            View noMovie = inflater.inflate(R.layout.list_empty_text, null);
            emptyContainer.addView(noMovie);
        }
    }
}
