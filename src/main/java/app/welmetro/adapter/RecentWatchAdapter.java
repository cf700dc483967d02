/*
 * Binds a typed list of ChannelItem into item_card layouts held by CardViewHolder. Each card gets
 * the item's title and rating text, and its icon is loaded with Picasso. The adapter sets no click
 * handling on the cards.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.welmetro.R;
import model.ChannelItem;

/**
 * Cards of recently watched titles: image, title and rating.
 */
public final class RecentWatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ChannelItem> items;

    public RecentWatchAdapter(Context context, ArrayList<ChannelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        ChannelItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.rating);
        // A null or empty icon skips the load, so the image view is not touched for that item.
        if (item.icon != null && !item.icon.isEmpty()) {
            Picasso.get().load(item.icon).into(holder.image, null);
        }
    }
}
