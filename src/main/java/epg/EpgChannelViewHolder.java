package epg;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * A channel row of the EPG screen (MediaListAdapter type 2): logo, name and the selection mark.
 */
public final class EpgChannelViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final ImageView image;
    public final TextView title;
    public final View indicator;

    public EpgChannelViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_channel);
        image = itemView.findViewById(R.id.iv_channel_logo);
        title = itemView.findViewById(R.id.tv_channel_name);
        indicator = itemView.findViewById(R.id.v_channel_selected);
    }
}
