/*
 * Receives load results for FilterActivity and the password dialog's reload. Kind 0 fills the
 * category ChoiceAdapter and selects FilterActivity.DEFAULT_POSITION. Any other kind appends pages
 * of channels to itemList, advances page, builds a LiveAdapter on the first page and sets isOver
 * on an empty page. For every kind, onReload calls loadItems on the activity. Results are ignored
 * only when isOver is TRUE, so a null flag still lets pages through.
 */
package app.welmetro.ui;

import android.view.View;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;
import app.ui.listeners.ReloadListener;
import listener.LiveListener;
import listener.LoadCallback;
import model.Category;

import java.util.ArrayList;

import lantevik.welmetro.activity.FilterActivity;

/**
 * Callbacks of the channel picker: 0 the category list (the first category is selected), 1 a page
 * of channels, 2 the password dialog of a locked category.
 */
public final class FilterLoadCallback implements LoadCallback, LiveListener, ReloadListener {
    public final FilterActivity activity;
    public final int kind;

    public FilterLoadCallback(FilterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        switch (kind) {
            case 0:
                activity.loadingDialog.show();
                return;
            default:
                // The progress bar replaces the empty view only while nothing is listed yet.
                if (activity.itemList.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onFinished(String status, ArrayList list) {
        switch (kind) {
            case 0:
                activity.loadingDialog.dismiss();
                if (activity.isFinishing()) {
                    return;
                }
                if (status.equals("1") && !list.isEmpty()) {
                    // Unchecked cast, so every list element must be a Category.
                    activity.categories.addAll((ArrayList<Category>) list);
                    activity.categoryAdapter = new ChoiceAdapter(activity, activity.categories, new FilterCallbacks(activity, 1));
                    activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);
                    activity.selectCategory(FilterActivity.DEFAULT_POSITION);
                } else {
                    activity.updateEmptyView();
                }
                return;
            default:
                // Only TRUE stops here; FALSE or null both continue.
                if (activity.isFinishing() || Boolean.TRUE.equals(activity.isOver)) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                // An empty page with status "1" marks the end; a non-empty one is appended below.
                if (status.equals("1") && list.isEmpty()) {
                    activity.isOver = Boolean.TRUE;
                    activity.updateEmptyView();
                } else if (status.equals("1")) {
                    activity.itemList.addAll(list);
                    activity.page++;
                    // isScroll FALSE builds a new LiveAdapter over itemList. Otherwise the
                    // existing adapter is notified at the last position.
                    if (Boolean.FALSE.equals(activity.isScroll)) {
                        // FilterCallbacks kind 0 takes channel taps here, and kind 1 takes
                        // category taps above.
                        activity.filterAdapter = new LiveAdapter(activity, activity.itemList, new FilterCallbacks(activity, 0));
                        activity.recyclerView.setAdapter(activity.filterAdapter);
                        activity.updateEmptyView();
                    } else {
                        activity.filterAdapter.notifyItemChanged(activity.itemList.size() - 1);
                    }
                } else {
                    activity.updateEmptyView();
                }
                // Cleared on all three outcomes, but not on the early return above.
                activity.isLoading = Boolean.FALSE;
        }
    }

    @Override
    public void onReload() {
        activity.loadItems();
    }
}
