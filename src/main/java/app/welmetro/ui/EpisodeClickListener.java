/*
 * Opens the episode player for a tapped episode by handing data over through static fields: it
 * stores the position, replaces the shared episode list with the series activity's seasonEpisodes,
 * then starts PlayerEpisodesActivity. Both statics are set before startActivity because the intent
 * carries no extras.
 */
package app.welmetro.ui;

import android.content.Intent;

import callback.ChannelOpenListener;
import constants.AppConstants;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.PlayerEpisodesActivity;

public final class EpisodeClickListener implements ChannelOpenListener {

    public final DetailsSeriesActivity activity;

    public EpisodeClickListener(DetailsSeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }

    @Override
    public void onChannelOpen(int position) {
        Intent seriesIntent = new Intent(activity, PlayerEpisodesActivity.class);
        AppConstants.episodePosition = position;
        if (!AppConstants.episodeItems.isEmpty()) {
            AppConstants.episodeItems.clear();
        }
        AppConstants.episodeItems.addAll(activity.seasonEpisodes);
        activity.startActivity(seriesIntent);
    }
}
