package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;


/**
 * An episode row of MediaAdapter type 2; the adapter assigns the views after construction.
 */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView plotView;
    public TextView durationView;
    public View container;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
