/*
 * Binds compact rows for categories, seasons, EPG channels and numbered episode and live-channel
 * rows used in a player's channel dialog. One selectedPosition marks the highlighted row, and on
 * TV boxes that row also requests focus. ItemClickListener2 moves the highlight and then calls
 * notifyDataSetChanged so every row rebinds. Besides choosing the holder, the constructor also
 * decides what the untyped context and listener fields hold. Clicks go to MultiClickListener with
 * codes 6, 12 and 15, or to ItemClickListener2 with types 4 and 5.
 */
package app.welmetro.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import callback.EpgItemCallback;
import utils.AppUtils;
import epg.EpgChannelViewHolder;
import item.ItemDns;
import model.EpisodeItem;
import item.LiveStream;
import item.Season;
import rowholder.EpisodeRowViewHolder;
import rowholder.LiveRowViewHolder;
import app.welmetro.ui.EpisodeClickListener;
import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultiClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.EPGActivity;

/**
 * One adapter for five list kinds. viewType is fixed by the constructor used and decides what
 * items holds, which holder onCreateViewHolder creates and how onBindViewHolder binds:
 * 0 CategoryItem, 1 SeasonItem, 2 and 4 LiveStreamItem, 3 EpisodeItem.
 */
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Object context;
    /**
     * Index of the highlighted row. Because it starts at 0, row 0 is highlighted before any click,
     * while -1 or an index outside the list highlights none.
     */
    public int selectedPosition = 0;
    public final Object listener;
    public final int viewType;
    /**
     * Every constructor except the viewType 0 one sets this from AppUtils.isTvBox; that one leaves
     * it false.
     */
    public Boolean isTv = false;

    /**
     * viewType 3. Java picks the most specific overload, so an argument whose static type is
     * Activity lands here rather than in the Context constructor below.
     */
    public MediaListAdapter(Activity context, ArrayList tvCategories, MultiCallback listener) {
        this.viewType = 3;
        this.items = tvCategories;
        this.context = context;
        this.listener = listener;
        this.isTv = AppUtils.isTvBox(context);
    }

    /**
     * viewType 0, reached only when the argument's static type is a Context that is not an
     * Activity. The MultiCallback is kept in context and the TV-box Boolean in listener, so
     * category binding reads listener as a Boolean and never casts context.
     */
    public MediaListAdapter(Context context,  ArrayList categories, MultiCallback listener) {
        this.viewType = 0;
        this.items = categories;
        this.context = listener;
        this.listener = AppUtils.isTvBox(context);
    }

    public MediaListAdapter(DetailsSeriesActivity context, ArrayList seasonList, EpisodeClickListener listener) {
        this.viewType = 1;
        this.items = seasonList;
        this.context = context;
        this.listener = listener;
        this.isTv = AppUtils.isTvBox(context);
    }

    /**
     * viewType 2: EPG channel rows with an icon, a name and a selection indicator.
     */
    public MediaListAdapter(EPGActivity context, ArrayList itemsList, EpgItemCallback listener) {
        this.items = itemsList;
        this.context = context;
        this.listener = listener;
        this.isTv = AppUtils.isTvBox(context);
        this.viewType = 2;
    }

    /**
     * viewType 4. The trailing byte gives this constructor a signature distinct from the viewType
     * 3 one, so callers select live-channel rows by passing it.
     */
    public MediaListAdapter(Activity context, ArrayList epgTvList, MultiCallback listener, byte b) {
        this.viewType = 4;
        this.items = epgTvList;
        this.context = context;
        this.listener = listener;
        this.isTv = AppUtils.isTvBox(context);
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
            case 3:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
        }
        return items.size();
    }

    /**
     * Category and season rows use their position as id; the other modes keep RecyclerView's
     * default, NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0:
            case 1:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Binding branches on the adapter's viewType, not on the holder passed in. Each cast must
     * match the holder onCreateViewHolder creates for the same viewType.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (this.viewType) {
            case 0:
                CategoryViewHolder catViewHolder = (CategoryViewHolder) viewHolder;
                String title = ((ItemDns) items.get(position)).name;
                catViewHolder.titleView.setText(title);

                // The focus request needs both isTv and the Boolean held in listener. The icon's
                // visibility is set in both branches because a recycled holder keeps the previous
                // row's state.
                if (selectedPosition > -1 && selectedPosition == position) {
                    if (isTv && (Boolean) listener) {
                        catViewHolder.container.requestFocus();
                    }
                    catViewHolder.iconView.setVisibility(View.VISIBLE);
                } else {
                    catViewHolder.iconView.setVisibility(View.GONE);
                }

                // A new listener is made on each bind so that it holds this holder.
                catViewHolder.container.setOnClickListener(new MultiClickListener(this, 6, catViewHolder));
                return;
            case 1:
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) viewHolder;
                seasonViewHolder.label.setText(((Season)items.get(position)).name);
                seasonViewHolder.container.setOnClickListener(new MultiClickListener(this, 12, seasonViewHolder));

                if (selectedPosition > -1 && selectedPosition == position) {
                    if (Boolean.TRUE.equals(isTv) ) {
                        seasonViewHolder.container.requestFocus();
                    }
                    // Both colours are set on every bind so a recycled holder does not carry a
                    // highlight over from another season.
                    seasonViewHolder.label.setTextColor(ContextCompat.getColor((Context) context, R.color.text_selected));
                }else {
                    seasonViewHolder.label.setTextColor(ContextCompat.getColor((Context) context, R.color.text_normal));
                }

                return;
            case 2:
                LiveStream evg = (LiveStream) items.get(position);
                EpgChannelViewHolder holder = (EpgChannelViewHolder) viewHolder;

                try {
                    // Picasso rejects an empty path, so an empty icon is loaded as the text
                    // "null". A null icon field throws and is only logged.
                    RequestCreator imageRequest = Picasso.get()
                            .load(((LiveStream) items.get(position)).streamIcon.isEmpty() ? "null" : ((LiveStream) items.get(position)).streamIcon);
                    imageRequest.resize(300, 300);
                    imageRequest.centerCrop();
                    imageRequest.placeholder(R.color.image_placeholder);
                    // A null callback means nothing is notified on success or error.
                    imageRequest.into(holder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.title.setText(evg.name);
                holder.container.setOnClickListener(new MultiClickListener(this, 15, holder));

                // The selection drives both the title colour and the indicator, and each is set in
                // both branches for the same recycling reason.
                if (selectedPosition > -1 && selectedPosition == position) {
                    if (Boolean.TRUE.equals(isTv) ) {
                        holder.container.requestFocus();
                    }
                    holder.title.setTextColor(ContextCompat.getColor((Context) context, R.color.text_selected));
                    holder.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setTextColor(ContextCompat.getColor((Context) context, R.color.text_normal));
                    holder.indicator.setVisibility(View.GONE);
                }
                return;
            case 3:
                EpisodeRowViewHolder mainViewHolder = (EpisodeRowViewHolder) viewHolder;

                try {
                    RequestCreator imageRequest = Picasso.get()
                            .load(((EpisodeItem) items.get(position)).coverImage.isEmpty() ? "null" : ((EpisodeItem) items.get(position)).coverImage);
                    imageRequest.resize(300, 300);
                    imageRequest.centerCrop();
                    // noFade drops Picasso's fade-in, which would otherwise replay when
                    // notifyDataSetChanged rebinds every row after a click.
                    imageRequest.noFade();
                    imageRequest.placeholder(R.color.image_placeholder);
                    imageRequest.into(mainViewHolder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // the shown number is position + 1
                int adapterPosition = 1;
                // Trace: position 0 skips the loop and shows 1; position 2 runs it twice and shows
                // 3.
                int index = 1;
                while (index < position + 1) {
                    index++;
                    adapterPosition++;
                }
                mainViewHolder.number.setText(String.valueOf(adapterPosition));

                String characters = ((EpisodeItem) items.get(position)).title;
                mainViewHolder.title.setText(characters);
                // Type 4 in ItemClickListener2 plays the episode and moves selectedPosition to
                // this row.
                mainViewHolder.container.setOnClickListener(new ItemClickListener2(this, position, mainViewHolder, 4));

                if (this.selectedPosition > -1 && this.selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTv)) {
                        // Episode rows give focus to the title rather than to the container.
                        mainViewHolder.title.requestFocus();
                    }
                    mainViewHolder.number.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_selected));
                    mainViewHolder.title.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_selected));
                } else {
                    mainViewHolder.number.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_normal));
                    mainViewHolder.title.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_normal));
                }
                return;
            default:
                // Any viewType outside 0 to 3, in practice 4, binds numbered live-channel rows
                // from LiveStream items.
                LiveRowViewHolder mainViewHolder1 = (LiveRowViewHolder) viewHolder;

                try {
                    RequestCreator imageRequest = Picasso.get()
                            .load(((LiveStream) items.get(position)).streamIcon.isEmpty() ? "null" : ((LiveStream) items.get(position)).streamIcon);
                    imageRequest.resize(300, 300);
                    imageRequest.centerCrop();
                    imageRequest.noFade();
                    imageRequest.placeholder(R.color.image_placeholder);
                    imageRequest.into(mainViewHolder1.image, null);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }

                // the shown number is position + 1
                int adapterPosition3 = 1;
                int index3 = 1;
                while (index3 < position + 1) {
                    index3++;
                    adapterPosition3++;
                }
                mainViewHolder1.number.setText(String.valueOf(adapterPosition3));

                String name = ((LiveStream) items.get(position)).name;
                mainViewHolder1.title.setText(name);
                // Type 5 reaches ItemClickListener2's default branch, which plays the channel and
                // moves the highlight.
                mainViewHolder1.container.setOnClickListener(new ItemClickListener2(this, position, mainViewHolder1, 5));

                if (this.selectedPosition > -1 && this.selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTv)) {
                        mainViewHolder1.container.requestFocus();
                    }
                    mainViewHolder1.number.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_selected));
                    mainViewHolder1.title.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_selected));
                } else {
                    mainViewHolder1.number.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_normal));
                    mainViewHolder1.title.setTextColor(ContextCompat.getColor((Context) this.context, R.color.text_normal));
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Switches on the field rather than the argument, since getItemViewType is not overridden
        // here and all rows of one adapter share one layout.
        switch (this.viewType) {
            case 0:
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dns, parent, false));
            case 1:
                return new SeasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season, parent, false));
            case 2:
                return new EpgChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_channel, parent, false));
            case 3:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_episode, parent, false);
                // The holder's view fields are filled here after construction. Case 3 binding
                // reads image, number, title and container, so all four lookups must stay.
                EpisodeRowViewHolder vh = new EpisodeRowViewHolder(view);
                vh.image = view.findViewById(R.id.iv_epg_episode_image);
                vh.container = view.findViewById(R.id.ll_epg);
                vh.number = view.findViewById(R.id.epg_time);
                vh.title = view.findViewById(R.id.epg_title);
                return vh;
            default:
                View liveTV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_live, parent, false);
                // Live rows fill the same four fields, here from the _tv ids of item_epg_live.
                LiveRowViewHolder vh2 = new LiveRowViewHolder(liveTV);
                vh2.number = liveTV.findViewById(R.id.epg_time_tv);
                vh2.image = liveTV.findViewById(R.id.iv_epg_live_image);
                vh2.title = liveTV.findViewById(R.id.epg_title_tv);
                vh2.container = liveTV.findViewById(R.id.ll_epg_tv);
                return vh2;
        }
    }
}
