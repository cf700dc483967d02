package rowholder;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the live player's channel list. MediaListAdapter assigns the views after building the holder.
 */
public final class LiveRowViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public LinearLayout container;
    public TextView number;
    public TextView title;

    public LiveRowViewHolder(View itemView) {
        super(itemView);
    }
}
