package app.welmetro.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * An episode row of MediaAdapter type 2; the adapter assigns the views after construction.
 */
public final class EpisodeViewHolder extends BaseViewHolder {

    public TextView titleView;
    public TextView plotView;
    public TextView durationView;
    public View container;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
