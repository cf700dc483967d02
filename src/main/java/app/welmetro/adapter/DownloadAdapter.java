/*
 * Binds downloaded items into card rows. A tap is handled by MultiClickListener with 7, which
 * receives the adapter and the holder, and through them the activity, items and callback.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import app.model.StreamItem;
import app.welmetro.ui.MultiClickListener;

import java.io.File;
import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * The downloaded movies: saved icon, name and container; a tap plays the file.
 */
public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Raw list; onBindViewHolder casts every element to StreamItem.
     */
    public final ArrayList items;
    public final Object callback;

    public DownloadAdapter(Activity activity, ArrayList items, Object callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Uses the shared card layout, with CardViewHolder holding its views.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        StreamItem item = (StreamItem) items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.container);
        // streamIcon is treated as a local file path; when no such file exists, the image is left
        // as it is.
        if (new File(item.streamIcon).exists()) {
            holder.image.setImageBitmap(BitmapFactory.decodeFile(item.streamIcon));
        }
        // A new listener on each bind carries the current holder, so its position can be found
        // when tapped.
        holder.container.setOnClickListener(new MultiClickListener(this, 7, holder));
    }
}
