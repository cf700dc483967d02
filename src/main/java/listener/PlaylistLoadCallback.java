/*
 * Drives the playlist filter screen's loading state from task callbacks, reading and writing the
 * screen's public fields directly. Kind 0 shows the loading dialog; on success it builds the group
 * adapter and selects the default group. Other kinds add pages of channels: the first page creates
 * the grid's adapter and later pages extend it. A successful empty page sets isOver, after which
 * later pages are dropped.
 */
package listener;

import android.view.View;

import java.util.ArrayList;

import app.welmetro.adapter.ChoiceAdapter;
import app.welmetro.adapter.LiveAdapter;
import app.welmetro.ui.FilterPlaylistCallback;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import model.Category;

/**
 * The loads of the playlist filter screen. Kind 0, the groups of the playlist: the list is filled
 * and the first group selected. Kind 1, a page of the group's channels: appended to the grid.
 */
public final class PlaylistLoadCallback implements LoadCallback, LiveListener {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public PlaylistLoadCallback(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        switch (this.kind) {
            case 0:
                // Kind 0 blocks the screen with a dialog while the groups load.
                activity.loadingDialog.show();
                return;
            default:
                // The progress bar replaces the empty view only when nothing is loaded yet; later
                // pages load without it.
                if (activity.itemList.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onFinished(String status, ArrayList list) {
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before the finishing check, so it closes even when the
                // screen is going away.
                activity.loadingDialog.dismiss();
                if (activity.isFinishing()) {
                    return;
                }
                // A success with no groups is handled like a failure: only the empty view is
                // updated.
                if (status.equals("1") && !list.isEmpty()) {
                    activity.playlists.addAll((ArrayList<Category>) list);
                    activity.playlistAdapter = new ChoiceAdapter(activity, activity.playlists, new FilterPlaylistCallback(activity, 1));
                    activity.playlistRecyclerView.setAdapter(activity.playlistAdapter);
                    activity.selectPlaylist(FilterPlaylistActivity.DEFAULT_POSITION);
                } else {
                    activity.updateEmptyView();
                }
                return;
            default:
                // Once isOver is set, pages that arrive late are dropped without touching the
                // views.
                if (activity.isFinishing() || Boolean.TRUE.equals(activity.isOver)) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                // A successful empty page marks the end of the channel list.
                if (status.equals("1") && list.isEmpty()) {
                    activity.isOver = Boolean.TRUE;
                    activity.updateEmptyView();
                } else if (status.equals("1")) {
                    activity.itemList.addAll(list);
                    activity.page++;
                    // When isScroll is false, the grid's adapter is created here. Otherwise the
                    // existing adapter is told that the last position changed; for example, 20
                    // items plus 20 new ones notifies position 39.
                    if (Boolean.FALSE.equals(activity.isScroll)) {
                        activity.filterAdapter = new LiveAdapter(activity, activity.itemList, new FilterPlaylistCallback(activity, 0));
                        activity.recyclerView.setAdapter(activity.filterAdapter);
                        activity.updateEmptyView();
                    } else {
                        activity.filterAdapter.notifyItemChanged(activity.itemList.size() - 1);
                    }
                } else {
                    activity.updateEmptyView();
                }
                // Set back to false on every handled page; the early returns above leave it
                // unchanged.
                activity.isLoading = Boolean.FALSE;
        }
    }
}
