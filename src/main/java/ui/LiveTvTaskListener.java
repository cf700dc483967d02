package ui;

import app.interfaces.ItemClickListener;
import app.welmetro.ui.LiveTvPlaylistCallback;

import lantevik.welmetro.activity.PlaylistLiveTvActivity;

/**
 * The playlist live grid's tap after the ad gate (kind 2): opens the channel in the player.
 */
public final class LiveTvTaskListener implements ItemClickListener {
    public final PlaylistLiveTvActivity activity;
    public final int kind;

    public LiveTvTaskListener(PlaylistLiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        new LiveTvPlaylistCallback(activity, kind).onChannelOpen(position);
    }
}
