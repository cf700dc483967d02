/*
 * Hands the tapped channel to the live player through shared static state in AppConstants instead
 * of intent extras.
 */
package app.welmetro.ui;

import android.content.Intent;

import app.interfaces.ItemClickListener;
import constants.AppConstants;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;

/**
 * The live grid's tap after the ad gate (kind 2): plays the channel with the shown list.
 */
public final class CallbackListener implements ItemClickListener {
    public final LiveTvActivity activity;
    public final int kind;

    public CallbackListener(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the shared list that is refilled below. Both are set before the
        // player activity starts.
        AppConstants.playPosition = position;
        // The list is cleared and then refilled from activity.streams, so it holds exactly the
        // channels now shown and no earlier entries.
        AppConstants.liveList.clear();
        AppConstants.liveList.addAll(activity.streams);
        activity.startActivity(new Intent(activity, PlayerLiveActivity.class));
    }
}
