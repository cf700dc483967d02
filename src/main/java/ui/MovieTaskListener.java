/*
 * One listener object fills several roles for the playlist movie screen, chosen by the kind given
 * at construction; each callback works straight on the activity's public state (adManager, items,
 * selectedPosition) and its methods.
 */
package ui;

import android.content.Intent;

import app.interfaces.ItemClickListener;
import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.OnMovieClickListener;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;
import model.ChannelItem;

import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;

/**
 * Clicks of the playlist movie screen: 0 a movie tap (through the ad gate), 2 the movie after the
 * gate (plays it), other a category tap; the password and sort dialogs reload.
 */
public final class MovieTaskListener implements ItemClickListener, OnMovieClickListener, ItemListener, ReloadListener, RefreshCallback {
    public final PlaylistMovieActivity activity;
    public final int kind;

    public MovieTaskListener(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(int position) {
        switch (kind) {
            case 0:
                activity.adManager.onItemClicked(position);
                return;
            default:
                activity.selectCategory(position);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes activity.items, so it must lie inside the current list or get throws;
        // the entry is cast to ChannelItem.
        ChannelItem item = (ChannelItem) activity.items.get(position);
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", item.title);
        // For playlist movies stream holds the playable URL, so it goes to the single-URL player
        // unchanged.
        intent.putExtra("channel_url", item.stream);
        activity.startActivity(intent);
    }

    @Override
    public void onReload() {
        activity.loadStreams();
    }

    @Override
    public void refresh() {
        // Calls selectCategory again with the remembered position, so the current category is
        // kept.
        activity.selectCategory(activity.selectedPosition);
    }
}
