/*
 * Caches the four views of a card row, each found by id once when the holder is built. Binding
 * code such as RecentWatchAdapter's can then set the text and image and attach click handling
 * without repeating the lookups.
 */
package app.welmetro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final View container;
    public final RoundedImageView image;

    public CardViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id. ll_cards);
        image = itemView.findViewById(R.id. iv_cardImage);
        title = itemView.findViewById(R.id. tv_cardTitle);
        subtitle = itemView.findViewById(R.id. tv_cardSubTitle);
    }

}
