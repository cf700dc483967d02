package rowholder;

import K1.e0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the live player's channel list. MediaListAdapter assigns the views after building the holder.
 */
public final class LiveRowViewHolder extends e0_2 {

    public ImageView image;
    public LinearLayout container;
    public TextView number;
    public TextView title;

    public LiveRowViewHolder(View itemView) {
        super(itemView);
    }
}
