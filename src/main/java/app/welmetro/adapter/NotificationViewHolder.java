/*
 * Looks up the row's container, title and message views once when the holder is created.
 * NotificationAdapter can then fill and wire them on every bind without searching the view tree
 * again.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Row holder for the notification list: the row, its title and its message.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView title;
    public final TextView message;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_notification);
        title = itemView.findViewById(R.id.tv_notification_title);
        message = itemView.findViewById(R.id.tv_notification_message);
    }
}
