/*
 * Looks up the row container, poster and the two text views once per holder, so binding does not
 * search the layout again.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * A titled row with a poster: single streams, and the movies of MovieAdapter.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each id must exist in the inflated row; a missing view would be stored as null here.
     */
    public ChannelViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.rl_stream);
        posterView = itemView.findViewById(R.id.iv_stream_poster);
        titleView = itemView.findViewById(R.id.tv_stream_title);
        subtitleView = itemView.findViewById(R.id.tv_stream_subtitle);
    }
}
