/*
 * Caches the four views of a setting row when the holder is created: its container, title, badge
 * text and icon, each found by id. An adapter can then set text, icon and click handling on every
 * bind without repeated lookups.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Row holder of a choice menu (MediaAdapter's setting rows): title, badge, icon and container.
 */
public final class SelectViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView badgeView;
    public final ImageView iconView;

    public SelectViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ll_setting);
        titleView = view.findViewById(R.id.tv_setting_title);
        badgeView = view.findViewById(R.id.tv_setting_badge);
        iconView = view.findViewById(R.id.iv_setting_icon);
    }
}
