/*
 * Opens a ListController when a recent-watch card, channel row or playlist row is long-pressed,
 * choosing the branch by the type code given at construction. The adapter and holder are wrapped
 * in a MovieRowListener with code 22, 23 or 24.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;

import app.api.ListController;

import listener.MovieRowListener;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    public final int type;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Every branch returns true, so the long press is consumed and the view's click listener does
     * not fire as well. Any type other than 0 or 1 assumes a MultiViewAdapter with a
     * PlaylistViewHolder.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                RecentWatchAdapter rtlRecentWatchAdapter = (RecentWatchAdapter) this.adapter;
                CardViewHolder cardViewHolder = (CardViewHolder) this.holder;
                new ListController(rtlRecentWatchAdapter.context, new MovieRowListener(rtlRecentWatchAdapter, 22, cardViewHolder));
                return true;
            case 1:
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) this.adapter;
                ChannelViewHolder holder = (ChannelViewHolder) this.holder;
                new ListController((Context) multiViewAdapter.context, new MovieRowListener(multiViewAdapter, 23, holder));
                return true;
            default:
                MultiViewAdapter multiViewAdapter1 = (MultiViewAdapter) this.adapter;
                PlaylistViewHolder holder1 = (PlaylistViewHolder) this.holder;
                new ListController((Context) multiViewAdapter1.context, new MovieRowListener(multiViewAdapter1, 24, holder1));
                return true;
        }
    }
}
