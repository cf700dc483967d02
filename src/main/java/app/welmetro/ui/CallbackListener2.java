/*
 * On a movie tap, reads the ChannelItem at that position from activity.movies. It then starts
 * DetailsMovieActivity with the item's id, name, icon and rating as extras.
 */
package app.welmetro.ui;

import android.content.Intent;

import app.interfaces.ItemClickListener;
import model.ChannelItem;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.MovieActivity;

/**
 * The movie grid's tap after the ad gate (kind 2): opens the movie's details.
 */
public final class CallbackListener2 implements ItemClickListener {
    public final MovieActivity activity;
    public final int kind;

    public CallbackListener2(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        // The position must be a valid index into activity.movies, and the element there is cast
        // to ChannelItem.
        ChannelItem item = (ChannelItem) activity.movies.get(position);
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        intent.putExtra("stream_id", item.stream);
        intent.putExtra("stream_name", item.title);
        intent.putExtra("stream_icon", item.icon);
        intent.putExtra("stream_rating", item.rating);
        activity.startActivity(intent);
    }
}
