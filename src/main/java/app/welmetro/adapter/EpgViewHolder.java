/*
 * Keeps the views of a series poster row, looked up once when the holder is created.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * A series poster of MovieAdapter.
 */
public final class EpgViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Uses the same view ids as ChannelViewHolder, so both can bind to the same row layout.
     */
    public EpgViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.rl_stream);
        posterView = itemView.findViewById(R.id.iv_stream_poster);
        titleView = itemView.findViewById(R.id.tv_stream_title);
        subtitleView = itemView.findViewById(R.id.tv_stream_subtitle);
    }
}
