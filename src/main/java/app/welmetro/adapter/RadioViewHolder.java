package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Station tile of the radio screen (LiveAdapter kind 11): the logo and the name; a tap plays it.
 */
public final class RadioViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView logoView;
    public final TextView titleView;

    public RadioViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ll_live_item);
        logoView = view.findViewById(R.id.iv_live_logo);
        titleView = view.findViewById(R.id.tv_live_title);
    }
}
