package app.welmetro.adapter;

import K1.E_2;
import K1.e0_2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.welmetro.ui.MultiCallback;
import lantevik.welmetro.R;
import model.NotificationItem;

/**
 * The notification list; a tap (ItemClickListener2 type 1) opens the notification's page.
 */
public final class NotificationAdapter extends E_2 {

    public final List items;
    public final Object listener;

    public NotificationAdapter(List items, MultiCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void f(e0_2 viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationItem item = (NotificationItem) items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        holder.container.setOnClickListener(new ItemClickListener2(this, position, holder, 1));
    }

    @Override
    public final e0_2 g(RecyclerView parent, int viewType) {
        return new NotificationViewHolder(androidx.fragment.app.e0_2.m(parent, R.layout.item_notification, parent, false));
    }
}
