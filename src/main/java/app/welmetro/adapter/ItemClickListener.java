/*
 * Handles taps on category header rows by reading the tapped row's current adapter position and
 * passing it to the host's content loader.
 */
package app.welmetro.adapter;

import android.view.View;

import model.Category;
import app.welmetro.ui.CategoryListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaAdapter adapter;
    public final HeaderViewHolder holder;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                var adapter = this.adapter;
                HeaderViewHolder holder = this.holder;

                // The position is read at click time, not bind time; if the holder is no longer
                // attached it is -1 and the list lookup throws. Both modes take the same steps,
                // and host must be a CategoryListener or the cast fails.
                Category category = (Category) adapter.items.get(holder.getAdapterPosition());
                ((CategoryListener) adapter.host).owner.contentLoader.onItemClicked(holder.getAdapterPosition());
                break;
            }
            default: {
                var adapter = this.adapter;
                HeaderViewHolder holder = this.holder;

                Category category = (Category) adapter.items.get(holder.getAdapterPosition());
                ((CategoryListener) adapter.host).owner.contentLoader.onItemClicked(holder.getAdapterPosition());
                break;
            }
        }
    }

    public ItemClickListener(MediaAdapter adapter, HeaderViewHolder holder, int impl) {
        mode = impl;
        this.adapter = adapter;
        this.holder = holder;
    }
}
