/*
 * Holds the label and container of a row, each found by id once. Both item_season and
 * item_device_user use it, so each needs ll_season as a RelativeLayout and season_count.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public final TextView label;
    public final RelativeLayout container;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id. ll_season);
        label = itemView.findViewById(R.id. season_count);
    }

}
