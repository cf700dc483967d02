/*
 * Renders one list whose rows all share a kind chosen at construction: cast members with TMDB
 * photos, category headers, episodes, or settings entries. The constructor's viewType picks the
 * layout, holder class and binding branch for every row. The host object is kept for click
 * listeners, and ItemClickListener casts it to CategoryListener for header taps.
 */
package app.welmetro.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.ui.MultiClickListener;

import model.CastMember;
import model.Category;
import model.EpisodeItem;
import model.SettingItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lantevik.welmetro.R;

import java.util.ArrayList;
import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed per adapter: 0 cast, 1 category headers, 2 episodes, any other value settings.
     */
    public final int viewType;
    public final List items;
    public final Object host;

    @Override
    public int getItemCount() {
        // Every branch returns the same list size; the casts only state the element type expected
        // in each mode.
        return switch (viewType) {
            case 0 -> ((List<CastMember>)items).size();
            case 1 -> ((List<Category>)items).size();
            case 2 -> ((List<EpisodeItem>)items).size();
            default -> ((List<SettingItem>)items).size();
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType2) {
        return switch (viewType) {
            case 0 -> {
                // Cast rows use item_cast with a MovieViewHolder, whose container, photo and name
                // views the case 0 bind fills.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast, parent, false);
                yield new MovieViewHolder(itemView);
            }
            case 1 -> {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_header, parent, false);
                yield new HeaderViewHolder(itemView);
            }
            case 2 -> {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);

                // The episode holder's views are assigned here after construction, so the episode
                // bind depends on these four lookups having run.
                EpisodeViewHolder holder = new EpisodeViewHolder(itemView);
                holder.titleView = itemView.findViewById(R.id.tv_episode_title);
                holder.plotView = itemView.findViewById(R.id.tv_episode_plot);
                holder.durationView = itemView.findViewById(R.id.tv_episode_duration);
                holder.container = itemView.findViewById(R.id.ll_episode_row);
                yield holder;
            }
            default -> {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
                yield new SelectViewHolder(itemView);
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                MovieViewHolder holder = (MovieViewHolder) viewHolder;

                String title = ((List<CastMember>)items).get(position).name;
                holder.titleView.setText(title);

                // The cast member's photoPath is appended directly to the w300 image base URL, so
                // a path "/a.jpg" loads .../t/p/w300/a.jpg; the placeholder shows until the image
                // arrives.
                RequestCreator request = Picasso.get().load("https://image.tmdb.org/t/p/w300" + ((List<CastMember>)items).get(position).photoPath);
                request.placeholder(R.drawable.ic_cast_placeholder);
                request.into(holder.posterView, null);

                holder.container.setOnClickListener(new MultiClickListener(this, 4, holder));
                break;
            }
            case 1: {
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

                String title = ((List<Category>)items).get(position).name;
                holder.titleView.setText(title);

                holder.container.setOnClickListener(new ItemClickListener(this, holder, 0));
                holder.container.setOnClickListener(new ItemClickListener(this, holder, 1));
                break;
            }
            case 2: {
                EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;

                String title = ((List<EpisodeItem>)items).get(position).title;
                holder.titleView.setText(title);

                String description = ((List<EpisodeItem>)items).get(position).plot;
                holder.plotView.setText(description);

                String duration = ((List<EpisodeItem>)items).get(position).duration;
                holder.durationView.setText(duration);

                // The listener captures the bound position, so it reflects the row's position at
                // bind time.
                holder.container.setOnClickListener(new ItemClickListener2(this, position, holder, 1));

                break;
            }
            default: {
                SelectViewHolder holder = (SelectViewHolder) viewHolder;

                String title = ((List<SettingItem>)items).get(position).title;
                holder.titleView.setText(title);

                // The badge is shown only when enabled is Boolean.TRUE; false or null hide it.
                int status = View.GONE;
                boolean var = Boolean.TRUE.equals(((List<SettingItem>)items).get(position).enabled);
                if (var) status = View.VISIBLE;
                holder.badgeView.setVisibility(status);

                // A failing icon lookup is printed and swallowed so the title, badge and click
                // listener are still set for the row.
                try {
                    holder.iconView.setImageResource(((List<SettingItem>)items).get(position).iconRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.container.setOnClickListener(new MultiClickListener(this, 13, holder));
                break;
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Cast rows use their position as id; other modes return the default RecyclerView.NO_ID.
        return switch (viewType) {
            case 0 -> position;
            default -> super.getItemId(position);
        };
    }

    public MediaAdapter(ArrayList items, Object host, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        this.host = host;
    }
}
