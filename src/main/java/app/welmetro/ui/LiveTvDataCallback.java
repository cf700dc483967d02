/*
 * Receives load progress and results for the live TV playlist screen. Mode 0 handles the category
 * list, and any other mode handles the paged streams. A result counts as success only when the
 * status string equals "1". The category branch fills the category list, focuses the first entry,
 * and then starts the stream load, either directly or through the lock dialog. The stream branch
 * appends each page and counts pages in pageNumber. An empty page sets isOver, and later results
 * are then ignored.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.EditText;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;
import listener.LiveListener;
import listener.LoadCallback;
import dialog.ChannelSelectDialog;
import model.Category;
import utils.AppUtils;

import java.util.ArrayList;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;

public final class LiveTvDataCallback implements LoadCallback, LiveListener {
    public final PlaylistLiveTvActivity activity;
    public final int mode;

    public LiveTvDataCallback(PlaylistLiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStarted() {
        switch (this.mode) {
            case 0:
                // Category loading blocks the screen with a progress dialog.
                activity.progressDialog.show();
                return;
            default:
                PlaylistLiveTvActivity activity = this.activity;
                // The progress bar only shows when the list is still empty, so later pages load
                // without hiding channels already shown.
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFinished(String str, ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                PlaylistLiveTvActivity activity = this.activity;
                activity.progressDialog.dismiss();
                // The dialog is dismissed first, then the method stops if the activity is closing,
                // so views are not touched after it leaves.
                if (activity.isFinishing()) {
                    return;
                }
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        activity.updateEmptyView();
                        return;
                    }
                    activity.categories.addAll(arrayList);
                    activity.categoryId = ((Category) arrayList.get(0)).id;
                    // The adapter's callback is in mode 4. A tap there posts a
                    // LiveTvChannelRunnable in mode 1, which calls selectCategory with the tapped
                    // position.
                    activity.categoryAdapter = new ChoiceAdapter(activity, activity.categories, new LiveTvPlaylistCallback(activity, 4));
                    activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                    activity.categoryAdapter.setFocusedPosition(0);
                    activity.categoryId = ((Category) activity.categories.get(0)).name;
                    activity.selectedPosition = 0;
                    // A locked first category opens the dialog with callback mode 5, whose
                    // onReload calls loadStreams. Otherwise streams load at once.
                    if (AppUtils.isLocked(((Category) activity.categories.get(0)).name)) {
                        new ChannelSelectDialog(activity, activity.selectedPosition, new LiveTvPlaylistCallback(activity, 5));
                    } else {
                        activity.loadStreams();
                    }
                    ((EditText) activity.findViewById(R.id.searchEt)).setOnEditorActionListener(new EditorActionListener(activity, 4));
                    ((EditText) activity.findViewById(R.id.searchEt)).addTextChangedListener(activity.categorySearchWatcher);
                    return;
                }
                activity.updateEmptyView();
                return;
            default:
                PlaylistLiveTvActivity playlistActivity = this.activity;
                // Returns when the activity is finishing or isOver is not FALSE, and a null isOver
                // also returns. These exits leave isLoading as it was.
                if (playlistActivity.isFinishing() || !Boolean.FALSE.equals(playlistActivity.isOver)) {
                    return;
                }
                playlistActivity.progressBar.setVisibility(View.GONE);
                boolean success = str.equals("1");
                if (success) {
                    if (arrayList.isEmpty()) {
                        playlistActivity.isOver = Boolean.TRUE;
                        playlistActivity.updateEmptyView();
                    } else {
                        playlistActivity.items.addAll(arrayList);
                        // Counts pages actually received. For example, pageNumber starts at 1 and
                        // becomes 2 after the first non-empty page.
                        playlistActivity.pageNumber++;
                        // When isScroll is FALSE, the page is treated as the first one and gets a
                        // new LiveAdapter. Otherwise the existing adapter is only told that the
                        // last item changed.
                        if (Boolean.FALSE.equals(playlistActivity.isScroll)) {
                            LiveAdapter liveAdapter = new LiveAdapter(playlistActivity, playlistActivity.items, new LiveTvPlaylistCallback(playlistActivity, 0));
                            playlistActivity.adapter = liveAdapter;
                            playlistActivity.channelRecycler.setAdapter(liveAdapter);
                            playlistActivity.updateEmptyView();
                        } else {
                            playlistActivity.adapter.notifyItemChanged(playlistActivity.items.size() - 1);
                        }
                    }
                } else {
                    playlistActivity.updateEmptyView();
                }
                // isLoading is cleared after success, failure or an empty page, so another load
                // can start.
                playlistActivity.isLoading = Boolean.FALSE;
                return;
        }
    }
}
