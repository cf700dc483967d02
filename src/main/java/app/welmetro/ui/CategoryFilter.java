/*
 * Receives load callbacks for PlaylistMovieActivity and updates its shared fields. Kind 0 handles
 * the category list. On success it builds the category ChoiceAdapter, selects position 0, attaches
 * the search watcher and runs DelayedRunnable kind 0 at once to start paging. Every other kind
 * handles movie pages: it appends each page, advances pageNumber, marks the end on an empty page
 * and clears isLoading. DelayedRunnable resets the same flags and page counter before each new
 * category.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.EditText;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.MovieAdapter;
import app.welmetro.adapter.OnMovieClickListener;
import listener.LoadCallback;
import listener.MovieListener;
import model.Category;
import ui.MovieTaskListener;

import java.util.ArrayList;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.PlaylistMovieActivity;

/**
 * Load callbacks of the playlist movie screen: 0 the category list, 1 a page of movies.
 */
public final class CategoryFilter implements LoadCallback, MovieListener {
    public final PlaylistMovieActivity activity;
    public final int kind;

    public CategoryFilter(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        switch (kind) {
            case 0:
                activity.progressDialog.show();
                return;
            default:
                // Only the first page shows the full progress bar; later pages load while the
                // existing items stay visible.
                if (activity.items.isEmpty()) {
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
                if (activity.isFinishing()) {
                    return;
                }
                // A failed status or an empty list both fall through to updateEmptyView, and
                // nothing is selected.
                if (status.equals("1") && !list.isEmpty()) {
                    activity.categories.addAll(list);
                    activity.categoryAdapter = new ChoiceAdapter(activity, activity.categories, new MovieTaskListener(activity, 4));
                    activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                    activity.categoryAdapter.setFocusedPosition(0);
                    activity.selectedPosition = 0;
                    // categoryId is set from the first category's name.
                    activity.categoryId = ((Category) list.get(0)).name;
                    ((EditText) activity.findViewById(R.id.searchEt)).addTextChangedListener(activity.categorySearchWatcher);
                    // Called directly rather than posted, so paging on the first category starts
                    // before this callback returns.
                    new DelayedRunnable(activity, 0).run();
                    return;
                }
                activity.updateEmptyView();
                return;
            default:
                // Pages are dropped unless isOver is exactly FALSE, so a null flag also drops
                // them.
                if (activity.isFinishing() || !Boolean.FALSE.equals(activity.isOver)) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    // An empty page with status "1" sets isOver, and the check above then drops
                    // any further pages.
                    if (list.isEmpty()) {
                        activity.isOver = Boolean.TRUE;
                        activity.updateEmptyView();
                    } else {
                        activity.items.addAll(list);
                        // pageNumber advances only when a page brings items; for example, after
                        // page 1 arrives it becomes 2.
                        activity.pageNumber++;
                        // isScroll FALSE is treated as the first page of this category, so a new
                        // MovieAdapter is built over items. Otherwise the existing adapter is
                        // notified at the last position.
                        if (Boolean.FALSE.equals(activity.isScroll)) {
                            activity.adapter = new MovieAdapter(activity, activity.items, (OnMovieClickListener) new MovieTaskListener(activity, 0));
                            activity.movieRecycler.setAdapter(activity.adapter);
                            activity.updateEmptyView();
                        } else {
                            activity.adapter.notifyItemChanged(activity.items.size() - 1);
                        }
                    }
                } else {
                    activity.updateEmptyView();
                }
                // Cleared after success, empty or failed pages, but not on the early return above.
                activity.isLoading = Boolean.FALSE;
        }
    }
}
