/*
 * Adapts the live TV playlist screen to several listener interfaces, and only onClick depends on
 * the mode. In mode 0, a click goes to the ad manager. In every other mode, a click is posted as a
 * LiveTvChannelRunnable that selects that category. onReload always loads streams, and refresh
 * selects the current category again on the next pass. onChannelOpen fills the shared
 * AppConstants.liveList and playPosition that the live player reads, then starts that player.
 */
package app.welmetro.ui;

import android.content.Intent;
import android.os.Handler;

import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.ItemSelectListener;
import callback.ChannelOpenListener;
import constants.AppConstants;
import item.LiveStream;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;

import java.util.ArrayList;

import lantevik.welmetro.activity.PlayerLiveActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;

public final class LiveTvPlaylistCallback implements ItemSelectListener, ReloadListener, ChannelOpenListener, RefreshCallback, ItemListener {
    public final PlaylistLiveTvActivity activity;
    public final int mode;

    public LiveTvPlaylistCallback(PlaylistLiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(int i) {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.adManager.onItemClicked(i);
                return;
            default:
                // new Handler() uses the calling thread's looper. A zero delay still defers the
                // work until the current event has finished.
                new Handler().postDelayed(new LiveTvChannelRunnable(activity, i, 1), 0L);
                return;
        }
    }

    @Override
    public void onReload() {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.mode) {
            // Both branches call loadStreams, so the mode has no effect here.
            case 1:
                activity.loadStreams();
                return;
            default:
                activity.loadStreams();
                return;
        }
    }

    @Override
    public void refresh() {
        PlaylistLiveTvActivity activity = this.activity;
        new Handler().postDelayed(new LiveTvLoadRunnable(activity, 1), 0L);
    }

    @Override
    public void onChannelOpen(int i) {
        PlaylistLiveTvActivity activity = this.activity;
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        // playPosition is set together with the copied list, so it indexes the same channels the
        // player will read.
        AppConstants.playPosition = i;
        ArrayList<LiveStream> arrayList = AppConstants.liveList;
        // The list is cleared and refilled in place, so any holder of this same list object sees
        // the new channels.
        if (!arrayList.isEmpty()) {
            arrayList.clear();
        }
        arrayList.addAll(activity.items);
        activity.startActivity(intent);
    }
}
