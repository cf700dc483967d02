/*
 * Shows NotificationItem rows, each with a title and a message, by inflating item_notification
 * into a NotificationViewHolder. Each bind attaches an ItemClickListener2 that carries this
 * adapter, the row position, the holder and type 1.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import java.util.List;

import app.welmetro.ui.MultiCallback;
import lantevik.welmetro.R;
import model.NotificationItem;

/**
 * The notification list; a tap (ItemClickListener2 type 1) opens the notification's page.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    /**
     * A MultiCallback, stored typed as Object.
     */
    public final Object listener;

    public NotificationAdapter(List items, MultiCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationItem item = (NotificationItem) items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        // The position is captured at bind time. If items change without a rebind, the listener
        // still holds the old index.
        holder.container.setOnClickListener(new ItemClickListener2(this, position, holder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }
}
