package app.welmetro.adapter;

import android.content.Context;
import android.view.View;

import K1.E_2;
import K1.e0_2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import image.ImageLoader;
import lantevik.welmetro.R;
import model.ChannelItem;

/**
 * Cards of recently watched titles: image, title and rating.
 */
public final class RecentWatchAdapter extends E_2 {
    public final Context context;
    public final ArrayList<ChannelItem> items;

    public RecentWatchAdapter(Context context, ArrayList<ChannelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public e0_2 g(RecyclerView parent, int viewType) {
        View itemView = androidx.fragment.app.e0_2.m(parent, R.layout.item_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void f(e0_2 viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        ChannelItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.rating);
        if (item.icon != null && !item.icon.isEmpty()) {
            ImageLoader.getInstance().load(item.icon).into(holder.image, null);
        }
    }
}
