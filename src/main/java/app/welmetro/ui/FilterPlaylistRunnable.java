/*
 * Kind 0 starts a ListLoadTask that loads playlists into the activity; any other kind reselects
 * the activity's current playlist.
 */
package app.welmetro.ui;

import lantevik.welmetro.activity.FilterPlaylistActivity;
import app.tasks.ListLoadTask;
import listener.PlaylistLoadCallback;

public final class FilterPlaylistRunnable implements Runnable {
    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistRunnable(FilterPlaylistActivity filterPlaylistActivity, int i) {
        this.kind = i;
        this.activity = filterPlaylistActivity;
    }

    @Override
    public final void run() {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The task runs with type 4 and an empty argument array, and the
                // PlaylistLoadCallback receives the result.
                new ListLoadTask(filterPlaylistActivity, 4, new PlaylistLoadCallback(filterPlaylistActivity, 0)).execute(new String[0]);
                return;
            default:
                // selectedPosition is read when run() executes, not when this runnable is built.
                filterPlaylistActivity.selectPlaylist(filterPlaylistActivity.selectedPosition);
                return;
        }
    }
}
