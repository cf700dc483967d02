/*
 * Keeps a playlist row's background layout and its title, validity date and user detail text
 * views, found once so MultiViewAdapter's playlist binding fills all three texts and attaches
 * click and long-click listeners to the layout.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public PlaylistViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ly_main_bg);
        titleView = view.findViewById(R.id.tv_content_title);
        subtitleView = view.findViewById(R.id.tv_validity_date);
        detailView = view.findViewById(R.id.tv_user_details);
    }
}
