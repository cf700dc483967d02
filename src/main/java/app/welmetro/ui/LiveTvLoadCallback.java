/*
 * Drives the live TV screen's loading and clicks by writing into LiveTvActivity's public fields,
 * with each callback's branch picked by kind. The category load fills the list with three fixed
 * entries plus the loaded categories, wires up the search field, and selects the saved or first
 * loaded category through the activity's selectCategory. Category taps, refresh and the default
 * onClick branch also go through that method. Page results are appended to the shared streams list
 * and update pageIndex, isOver and isLoading, which the scroll listener reads before it asks for
 * another page.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.EditText;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.ItemSelectListener;
import app.welmetro.adapter.LiveAdapter;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;
import listener.LiveListener;
import listener.LoadCallback;
import model.Category;

import java.util.ArrayList;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.LiveTvActivity;

/**
 * Callbacks of the live screen: 0 the category list, 1 a page of channels, 2 a category tap,
 * 3 the password and sort dialogs, 4 a channel tap (through the ad gate).
 */
public final class LiveTvLoadCallback implements LoadCallback, LiveListener, ItemListener, ItemSelectListener, ReloadListener, RefreshCallback {
    /**
     * The screen whose fields each callback reads and writes.
     */
    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvLoadCallback(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        // Page loads show the inline spinner only over an empty grid; kind 0 uses the dialog
        // instead.
        switch (kind) {
            case 0:
                activity.progressDialog.show();
                return;
            default:
                if (activity.streams.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onFinished(String status, ArrayList list) {
        switch (kind) {
            case 0:
                // Dismissed before the finishing check, so the dialog is gone either way.
                activity.progressDialog.dismiss();
                if (activity.isFinishing()) {
                    return;
                }
                if (status.equals("1") && !list.isEmpty()) {
                    // The fixed entries 0-2 load StreamLoadTask types 1-3, the loaded categories follow.
                    activity.categories.add(new Category("01", activity.getString(R.string.fav_channel)));
                    activity.categories.add(new Category("02", activity.getString(R.string.recently_watch)));
                    activity.categories.add(new Category("03", activity.getString(R.string.live_top)));
                    activity.categories.addAll(list);
                    activity.categoryAdapter = new ChoiceAdapter(activity, activity.categories, new LiveTvLoadCallback(activity, 2));
                    activity.categoryList.setAdapter(activity.categoryAdapter);
                    EditText searchField = activity.findViewById(R.id.searchEt);
                    // The search field gets both an editor-action listener and the category filter
                    // watcher.
                    searchField.setOnEditorActionListener(new EditorActionListener(activity, 3));
                    searchField.addTextChangedListener(activity.categorySearchWatcher);
                    // listType 1 to 3 reopens entries 0 to 2; listType 0 starts on position 3, the
                    // first loaded category.
                    activity.selectCategory(activity.listType > 0 ? activity.listType - 1 : 3);
                    return;
                }
                activity.updateEmptyView();
                return;
            default:
                // A result for a list already over (TRUE or null), or for a closing screen, is
                // dropped, and isLoading stays as it was.
                if (activity.isFinishing() || !Boolean.FALSE.equals(activity.isOver)) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    if (list.isEmpty()) {
                        activity.isOver = Boolean.TRUE;
                        activity.updateEmptyView();
                    } else {
                        activity.streams.addAll(list);
                        // Advances once per non-empty page.
                        activity.pageIndex++;
                        // Favourites, recents and the top list come whole: there is no next page.
                        activity.isOver = activity.listType != 0;
                        // First page: a new adapter over the shared streams list, with a kind-4
                        // instance for channel taps; later pages reuse that adapter.
                        if (Boolean.FALSE.equals(activity.isScroll)) {
                            activity.adapter = new LiveAdapter(activity, activity.streams, new LiveTvLoadCallback(activity, 4));
                            activity.gridRecycler.setAdapter(activity.adapter);
                            activity.updateEmptyView();
                        } else {
                            activity.adapter.notifyItemChanged(activity.streams.size() - 1);
                        }
                    }
                } else {
                    activity.updateEmptyView();
                }
                // Reached after every result that wasn't dropped, so the next scroll can load
                // again.
                activity.isLoading = Boolean.FALSE;
        }
    }

    @Override
    public void onClick(int position) {
        switch (kind) {
            case 4:
                // Channel taps go to the ad manager with their position.
                activity.adManager.onItemClicked(position);
                return;
            default:
                // Every other kind treats the position as a category.
                activity.selectCategory(position);
        }
    }

    @Override
    public void onReload() {
        // Reloads with the state the last category selection left behind.
        activity.loadStreams();
    }

    @Override
    public void refresh() {
        // Reselects the current category, just as a tap on it would.
        activity.selectCategory(activity.selectedCategory);
    }
}
