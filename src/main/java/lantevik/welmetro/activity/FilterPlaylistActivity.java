/*
 * Runs the playlist version of the two-pane filter screen in landscape, with playlists in a
 * vertical list beside a five-column grid of streams. onCreate builds both lists, attaches a
 * ScrollListener in mode 1 to the grid and posts a FilterPlaylistRunnable. selectPlaylist stores
 * the chosen playlist's name in playlistId, cancels the previous FilteredLoadTask, empties
 * itemList and posts a FilterPlaylistItemRunnable. For a missing playlist it shows a toast
 * instead. loadItems starts a FilteredLoadTask from page and playlistId, and updateEmptyView shows
 * an empty-list view in place of the grid when itemList is empty.
 */
package lantevik.welmetro.activity;

import toast.ToastUtils;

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
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ActionListener;

import app.welmetro.ui.FilterPlaylistItemRunnable;
import app.welmetro.ui.FilterPlaylistRunnable;
import listener.PlaylistClickListener;
import listener.PlaylistLoadCallback;
import app.welmetro.ui.ScrollListener;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;

import lantevik.welmetro.R;

import utils.AppUtils;

import theme.ApplyThemes;

import app.tasks.FilteredLoadTask;

import model.Category;

import dialog.ProgressDialog;

public class FilterPlaylistActivity extends AppCompatActivity {

    public RecyclerView recyclerView, playlistRecyclerView;
    public ProgressBar progressBar;

    public FrameLayout emptyContainer;
    public ArrayList itemList;
    public ArrayList<Category> playlists;
    public LiveAdapter filterAdapter;
    public ChoiceAdapter playlistAdapter;
    public FilteredLoadTask loadTask;
    public ProgressDialog loadingDialog;
    public Boolean isLoading = false;
    public Boolean isScroll = false;
    public Boolean isOver = false;
    public int page = 1;
    public int selectedPosition;
    public static final int DEFAULT_POSITION = 0;
    public String playlistId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyNavigationBar(this);
        ApplyThemes.applyStatusBar(this);

        findViewById(R.id.bg_main_filter).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // The toolbar and switchBox clicks both go to PlaylistClickListener, distinguished by 0
        // and 1.
        findViewById(R.id.toolbar).setOnClickListener(new PlaylistClickListener(this, 0));

        if (AppUtils.isTvBox(this)){
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        loadingDialog = new ProgressDialog(this);
        itemList = new ArrayList<>();
        playlists = new ArrayList<>();
        ((TextView)findViewById(R.id.textview_title)).setText(getString(R.string.filter));
        progressBar = findViewById(R.id.progressBar);
        emptyContainer = findViewById(R.id.empty_category_view);

        recyclerView = findViewById(R.id.recyclerView_category);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The span count is fixed at five on every device, unlike the category filter screen,
        // which uses six on a TV box.
        layoutManager.setSpanCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new ScrollListener(this, layoutManager, 1));

        playlistRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        playlistRecyclerView.setLayoutManager(categoryLayoutManager);
        playlistRecyclerView.setItemAnimator(new DefaultItemAnimator());
        playlistRecyclerView.setHasFixedSize(true);

        findViewById(R.id.switchBox).setOnClickListener(new PlaylistClickListener(this, 1));

        // A zero delay still posts the runnable to the main thread's queue, so it runs only after
        // onCreate has finished wiring the views above.
        new Handler().postDelayed(new FilterPlaylistRunnable(this, 0), 0);

        // INVISIBLE hides the button but keeps its space in the layout.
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
        // The dialog is cancelled before super.onDestroy so it does not stay attached to a window
        // that is closing.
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
     * A field initializer, so this listener is built when the activity object is created, before
     * onCreate.
     */
    public final ActionListener categorySearchWatcher = new ActionListener(this, 2);

    /**
     * Each call replaces loadTask, and only the newest task is reachable for cancelling. No list
     * type is passed, unlike StreamLoadTask.
     */
    public final void loadItems() {
        loadTask = new FilteredLoadTask(FilterPlaylistActivity.this, page, playlistId, new PlaylistLoadCallback(this, 1));
        loadTask.execute();
    }

    public final void selectPlaylist(int position) {

        // Only the upper bound is checked here. An empty playlist list or a position at or past
        // the end shows the genres_empty toast and changes nothing.
        if (!playlists.isEmpty() && position < playlists.size()) {
            selectedPosition = position;
            // The playlist's name, not its id, becomes playlistId, and loadItems passes it to
            // FilteredLoadTask.
            playlistId = playlists.get(position).name;
            // playlistAdapter must already be assigned, since it is used here without a null
            // check.
            playlistAdapter.setFocusedPosition(position);

            // Cancelling the last task first keeps only one load tied to the new selection.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            if (!itemList.isEmpty()) {
                // The adapter is notified after the clear so the grid reflects the emptied list.
                itemList.clear();
            }
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }

            // isLoading is true from here until whatever the posted runnable and the load callback
            // do with it.
            isLoading = true;

            new Handler().postDelayed(new FilterPlaylistItemRunnable(this, position, 0), 0);
        }else {
            ToastUtils.show(this, getString(R.string.genres_empty), Toast.LENGTH_SHORT);
        }
    }

    public final void updateEmptyView() {
        if (!itemList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // A non-empty list shows the grid and hides the empty container.
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before adding, so repeated empty calls leave one empty
            // view. Its retry button is hidden.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_list, null);
            emptyView.findViewById(R.id.btn_try).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }
}
