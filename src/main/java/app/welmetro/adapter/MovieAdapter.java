/*
 * Binds posters for either EpgItem lists (kind 0) or ChannelItem lists (kind 1) into the
 * item_poster layout. Kind is fixed by the constructor that was called. It decides the holder type
 * created, the cast and field names used when binding, and the code passed to MultiClickListener
 * on a tap: 14 for kind 0, 10 for kind 1. Both kinds share loadPoster and the ui_card_title
 * preference that shows or hides the title.
 */
package app.welmetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.ui.MultiClickListener;
import model.ChannelItem;
import model.EpgItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;

/**
 * Poster grid of the movie, series and search screens. The listener's type picks the kind:
 * 0 series (EpgItem, OnSearchClickListener), 1 movies (ChannelItem, OnMovieClickListener).
 */
public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final Activity activity;
    /**
     * The caller's list, not a copy. Its elements must match kind, or the cast in onBindViewHolder
     * fails.
     */
    public final List items;
    public final Object listener;

    public MovieAdapter(Activity activity, ArrayList items, OnSearchClickListener listener) {
        this.kind = 0;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public MovieAdapter(Activity activity, ArrayList items, OnMovieClickListener listener) {
        this.kind = 1;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false);
        // Read per created holder with a default of true, so titles show unless the preference
        // turns them off.
        itemView.findViewById(R.id.tv_stream_title).setVisibility(activity.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).getBoolean("ui_card_title", true) ? View.VISIBLE : View.GONE);
        // Any kind but 0 yields a ChannelViewHolder, which matches the default branch of
        // onBindViewHolder.
        return switch (kind) {
            case 0 -> new EpgViewHolder(itemView);
            default -> new ChannelViewHolder(itemView);
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            case 0: {
                EpgViewHolder holder = (EpgViewHolder) viewHolder;
                EpgItem item = (EpgItem) items.get(position);
                holder.titleView.setText(item.name);
                // Both kinds fill the subtitle with the item's rating text.
                holder.subtitleView.setText(item.rating);
                loadPoster(item.cover, holder.posterView);
                // Series taps carry code 14 to MultiClickListener; movie taps below carry code 10.
                holder.container.setOnClickListener(new MultiClickListener(this, 14, holder));
                break;
            }
            default: {
                ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
                ChannelItem item = (ChannelItem) items.get(position);
                holder.titleView.setText(item.title);
                holder.subtitleView.setText(item.rating);
                loadPoster(item.icon, holder.posterView);
                holder.container.setOnClickListener(new MultiClickListener(this, 10, holder));
                break;
            }
        }
    }

    /**
     * Used by both kinds. The placeholder shows while Picasso loads the url, and the null callback
     * means no notice of success or failure is sent back.
     */
    private void loadPoster(String url, android.widget.ImageView view) {
        RequestCreator request = Picasso.get().load(url);
        request.placeholder(R.drawable.ic_poster_placeholder);
        request.into(view, null);
    }
}
