/*
 * Looks up the views of an episode card once, including the rating bar and the episode count, so
 * that each bind only sets values.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Episode card of the series details: image, rating, title, count and subtitle.
 */
public final class EpisodeCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final RatingBar ratingBar;
    public final TextView title;
    public final TextView countText;
    public final TextView subtitle;
    /**
     * The card's outer layout, which is also the view a tap handler can be set on.
     */
    public final LinearLayout container;

    /**
     * All six ids must be present in the inflated card layout.
     */
    public EpisodeCardViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_episode_card_image);
        ratingBar = itemView.findViewById(R.id.rb_episode_card);
        title = itemView.findViewById(R.id.tv_episode_card_title);
        countText = itemView.findViewById(R.id.tv_episode_card_count);
        subtitle = itemView.findViewById(R.id.tv_episode_card_subtitle);
        container = itemView.findViewById(R.id.ll_episode_card);
    }
}
