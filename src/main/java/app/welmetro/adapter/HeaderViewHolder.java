/*
 * Keeps the title text and the clickable outer layout of a category header row, found once at
 * creation so MediaAdapter can set the name and attach click handling when binding.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final RelativeLayout container;

    public HeaderViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_cat_header);
        container = view.findViewById(R.id.r_main_layout_head);
    }
}
