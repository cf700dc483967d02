/*
 * Handles a tap on a search result and opens the screen that fits the result type held in mode.
 * Live results (0) reach the live player through the static liveList and playPosition, series
 * results (1) open series details with the item's fields as extras, and every other mode opens
 * either a direct player or movie details, depending on the saved login type. The items list is
 * indexed by the tapped position, and each mode expects its own element type: EpgItem for series
 * and ChannelItem for the last branch.
 */
package app.welmetro.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.welmetro.adapter.ItemSelectListener;
import app.welmetro.adapter.OnMovieClickListener;
import app.welmetro.adapter.OnSearchClickListener;
import constants.AppConstants;
import model.ChannelItem;
import model.EpgItem;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.PlayerLiveActivity;
import lantevik.welmetro.activity.PlayerSingleURLActivity;
import lantevik.welmetro.activity.SearchActivity;

public final class SearchItemClickListener implements ItemSelectListener, OnSearchClickListener, OnMovieClickListener {

    public final SearchActivity activity;
    public final ArrayList items;
    // 0: live, 1: series, otherwise movies
    public final int mode;

    public SearchItemClickListener(SearchActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(int position) {
        switch (mode) {
            case 0:
                Intent intentLive = new Intent(activity, PlayerLiveActivity.class);
                // The player reads the list and the start index from statics, so both are set
                // before the activity starts; clearing first keeps earlier results out.
                AppConstants.playPosition = position;
                if (!AppConstants.liveList.isEmpty()) {
                    AppConstants.liveList.clear();
                }
                AppConstants.liveList.addAll(items);
                activity.startActivity(intentLive);
                break;
            case 1:
                Intent seriesIntent = new Intent(activity, DetailsSeriesActivity.class);
                seriesIntent.putExtra("series_id", ((EpgItem) items.get(position)).id);
                seriesIntent.putExtra("series_name", ((EpgItem) items.get(position)).name);
                seriesIntent.putExtra("series_rating", ((EpgItem) items.get(position)).rating);
                seriesIntent.putExtra("series_cover", ((EpgItem) items.get(position)).cover);
                activity.startActivity(seriesIntent);
                break;
            default:
                ActionHandler activityRef = new ActionHandler(activity, 25);
                SharedPreferences sharedpreferences = activity.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE);
                sharedpreferences.edit();
                // The login type defaults to "none" when never saved, which leads to the
                // movie-details branch.
                String lastAuthMethod = sharedpreferences.getString("login_type", "none");
                // With a playlist login the stream field is passed as the URL to play directly;
                // otherwise the same field is passed as the stream id to movie details.
                if (lastAuthMethod.equals("playlist")) {
                    Intent intentPlaylist = new Intent(activity, PlayerSingleURLActivity.class);
                    intentPlaylist.putExtra("channel_title", ((ChannelItem) items.get(position)).title);
                    intentPlaylist.putExtra("channel_url", ((ChannelItem) items.get(position)).stream);
                    activity.startActivity(intentPlaylist);
                } else {
                    Intent intentMovie = new Intent(activity, DetailsMovieActivity.class);
                    intentMovie.putExtra("stream_id", ((ChannelItem) items.get(position)).stream);
                    intentMovie.putExtra("stream_name", ((ChannelItem) items.get(position)).title);
                    intentMovie.putExtra("stream_icon", ((ChannelItem) items.get(position)).icon);
                    intentMovie.putExtra("stream_rating", ((ChannelItem) items.get(position)).rating);
                    activity.startActivity(intentMovie);
                }
                break;
        }
    }
}
