/*
 * Drives the movie screen's loading and clicks by writing straight into MovieActivity's public
 * fields, with each callback's branch picked by kind. A category load (kind 0) builds the category
 * list from three fixed entries plus the loaded categories, then taps the saved or first real
 * category. That tap resets the paging state and calls loadMovies, and the default branch of
 * onFinished handles the page results. The shared isLoading, isOver and isScroll flags, together
 * with pageIndex, keep a page from loading twice or after the end of the list.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.EditText;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.MovieAdapter;
import app.welmetro.adapter.OnMovieClickListener;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;
import dialog.ChannelSelectDialog;
import listener.LoadCallback;
import model.Category;
import ui.MovieLoadCallback;
import utils.AppUtils;

import java.util.ArrayList;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MovieActivity;

/**
 * Callbacks of the movie screen: 0 the category list, 1 a page of movies, 2 a category tap,
 * 3 a movie tap (through the ad gate), 4 the password and sort dialogs.
 */
public final class LiveStreamFilter implements LoadCallback, MovieLoadCallback, ItemListener, OnMovieClickListener, ReloadListener, RefreshCallback {
    /**
     * The screen whose public fields every callback reads and writes.
     */
    public final MovieActivity activity;
    /**
     * Selects the branch in each callback; the default branches serve every kind the switch
     * doesn't name, so page results are handled for any kind but 0.
     */
    public final int kind;

    public LiveStreamFilter(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        // Kind 0 covers the screen with the dialog; page loads show the inline spinner only while
        // the grid is empty, so a later page never hides rows already shown.
        switch (kind) {
            case 0:
                activity.progressDialog.show();
                return;
            default:
                if (activity.movies.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onFinished(String status, ArrayList list) {
        switch (kind) {
            case 0:
                activity.progressDialog.dismiss();
                // The dialog is dismissed before this check, so it never outlives the load, even
                // on a closing screen.
                if (activity.isFinishing()) {
                    return;
                }
                // Any status other than "1", or an empty list, falls through to the empty view.
                if (status.equals("1") && !list.isEmpty()) {
                    // The fixed entries 0-2 load StreamLoadTask types 1-3, the loaded categories follow.
                    activity.categories.add(new Category("01", activity.getString(R.string.fav_channel)));
                    activity.categories.add(new Category("02", activity.getString(R.string.recently_watch)));
                    activity.categories.add(new Category("03", activity.getString(R.string.movie_top)));
                    activity.categories.addAll(list);
                    // Category taps go to a new kind-2 instance, whose onClick takes the category
                    // branch.
                    activity.categoryAdapter = new ChoiceAdapter(activity, activity.categories, new LiveStreamFilter(activity, 2));
                    activity.categoryList.setAdapter(activity.categoryAdapter);
                    ((EditText) activity.findViewById(R.id.searchEt)).addTextChangedListener(activity.categorySearchWatcher);
                    // Reopens the list type kept from before, else the first loaded category:
                    // listType 2 gives position 1, listType 0 gives position 3.
                    onClick(activity.listType > 0 ? activity.listType - 1 : 3);
                    return;
                }
                activity.updateEmptyView();
                return;
            default:
                // Drops the result when the screen is closing or isOver is TRUE or null, so no
                // rows are added after the end and isLoading is left as it was.
                if (activity.isFinishing() || !Boolean.FALSE.equals(activity.isOver)) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    // An empty page ends paging and shows the empty state.
                    if (list.isEmpty()) {
                        activity.isOver = Boolean.TRUE;
                        activity.updateEmptyView();
                    } else {
                        activity.movies.addAll(list);
                        // Counts non-empty pages loaded; a category tap resets it to 1.
                        activity.pageIndex++;
                        // Favourites, recents and the top list come whole: there is no next page.
                        activity.isOver = activity.listType != 0;
                        // isScroll FALSE, as a category tap leaves it, marks the first page: a new
                        // adapter is built over the shared movies list, with a kind-3 instance for
                        // movie taps; later pages reuse that adapter.
                        if (Boolean.FALSE.equals(activity.isScroll)) {
                            activity.adapter = new MovieAdapter(activity, activity.movies, (OnMovieClickListener) new LiveStreamFilter(activity, 3));
                            activity.gridRecycler.setAdapter(activity.adapter);
                            activity.updateEmptyView();
                        } else {
                            activity.adapter.notifyItemChanged(activity.movies.size() - 1);
                        }
                    }
                } else {
                    activity.updateEmptyView();
                }
                // Cleared on every path that reaches here, so the scroll listener may ask for the
                // next page.
                activity.isLoading = Boolean.FALSE;
        }
    }

    @Override
    public void onClick(int position) {
        switch (kind) {
            case 3:
                // Movie taps go to the ad manager with the grid position.
                activity.adManager.onItemClicked(position);
                return;
            default:
                // Out-of-range positions are ignored without touching any state.
                if (position < 0 || position >= activity.categories.size()) {
                    return;
                }
                activity.selectedCategory = position;
                activity.categoryId = activity.categories.get(position).id;
                // Positions 0 to 2 map to list types 1 to 3, any later one to the paged type 0:
                // position 1 gives 2, position 5 gives 0.
                activity.listType = position < 3 ? position + 1 : 0;
                activity.categoryAdapter.setFocusedPosition(position);
                // The running load is cancelled before the list is cleared, so its rows don't mix
                // into the new category.
                if (activity.loadTask != null) {
                    activity.loadTask.cancel(true);
                }
                activity.movies.clear();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                // Resets paging; isLoading TRUE holds off the scroll listener until this load
                // reports back.
                activity.pageIndex = 1;
                activity.isOver = Boolean.FALSE;
                activity.isScroll = Boolean.FALSE;
                activity.isLoading = Boolean.TRUE;
                // A locked category opens the password dialog with a kind-4 instance instead of
                // loading at once.
                if (AppUtils.isLocked(activity.categories.get(position).name)) {
                    new ChannelSelectDialog(activity, position, new LiveStreamFilter(activity, 4));
                } else {
                    activity.loadMovies();
                }
        }
    }

    @Override
    public void onReload() {
        // Loads with the state the last category tap set up.
        activity.loadMovies();
    }

    @Override
    public void refresh() {
        // Repeats the tap on the current category through a kind-2 instance, so the grid is
        // cleared and loaded again from page 1.
        new LiveStreamFilter(activity, 2).onClick(activity.selectedCategory);
    }
}
