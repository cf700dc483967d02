package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Channel tile of LiveAdapter: the logo and the name; a tap on container opens the channel.
 */
public final class LiveViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView logoView;
    public final TextView titleView;

    public LiveViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ll_live_item);
        logoView = view.findViewById(R.id.iv_live_logo);
        titleView = view.findViewById(R.id.tv_live_title);
    }
}
