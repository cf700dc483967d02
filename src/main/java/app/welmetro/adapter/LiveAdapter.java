/*
 * Binds LiveStream items as either channel tiles or radio station tiles. The listener's type,
 * given at construction, fixes which one and is stored in kind as 9 or 11. Both onCreateViewHolder
 * and onBindViewHolder switch on kind, so the holder built always matches the cast made when
 * binding. Taps are routed through a MultiClickListener built from this adapter, the kind code and
 * the holder.
 */
package app.welmetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultiClickListener;
import item.LiveStream;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;

/**
 * Channel grid of the live, filter and search screens; a tap goes to the listener with the position.
 */
public final class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The caller's list itself, not a copy; each element is cast to LiveStream when bound.
     */
    public final List items;
    /**
     * Holds either an ItemSelectListener or a MultiCallback, typed as Object; kind records which
     * one it is.
     */
    public final Object listener;
    public final int kind;

    public LiveAdapter(Activity activity, ArrayList items, ItemSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.kind = 9;
    }

    /**
     * Radio stations (kind 11): a tap goes to the RadioActivity behind the MultiCallback.
     */
    public LiveAdapter(Activity activity, ArrayList items, MultiCallback listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.kind = 11;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
        switch (kind) {
            case 11:
                return new RadioViewHolder(itemView);
        }
        // Title visibility follows the ui_card_title preference, which defaults to shown. It is
        // read once per created holder, so a recycled holder keeps the visibility it was inflated
        // with.
        itemView.findViewById(R.id.tv_live_title).setVisibility(activity.getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).getBoolean("ui_card_title", true) ? View.VISIBLE : View.GONE);
        return new LiveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            case 11:
                RadioViewHolder radio = (RadioViewHolder) viewHolder;
                radio.titleView.setText(((LiveStream) items.get(position)).name);
                // Radio rows set only the name. The tap carries code 11 to MultiClickListener.
                radio.container.setOnClickListener(new MultiClickListener(this, 11, radio));
                return;
        }
        // Every kind other than 11 reaches here, which matches the LiveViewHolder made in
        // onCreateViewHolder.
        LiveViewHolder holder = (LiveViewHolder) viewHolder;
        LiveStream item = (LiveStream) items.get(position);
        holder.titleView.setText(item.name);
        // The logo loads asynchronously, and the placeholder drawable shows while it loads.
        RequestCreator request = Picasso.get().load(item.streamIcon);
        request.placeholder(R.drawable.tv_play_2);
        request.into(holder.logoView, null);
        holder.container.setOnClickListener(new MultiClickListener(this, 9, holder));
    }
}
