/*
 * Drives three unrelated lists from one class, picked by which constructor runs: single streams
 * for SingleStreamActivity, user playlists for UsersListActivity, and player settings rows for
 * SettingsFragment. The four Object fields change meaning with the mode, and every callback casts
 * them back according to mode, so each field must only be read through the cast its mode expects.
 * Settings rows are shown or hidden by giving them full or zero size, depending on which commands
 * the fragment's current player reports.
 */
package app.welmetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.ui.MultiCallback;

import controls.SettingHolder;
import controls.SettingsFragment;
import database.DatabaseHelper;
import model.SingleStreamItem;
import model.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.UI.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;

public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 streams, 1 playlists, 2 settings; fixed by the constructor used.
     */
    public final int mode;
    /**
     * Modes 0 and 1: the item list. Mode 2: a String[] of row values, one per title.
     */
    public final Object items;
    /**
     * Modes 0 and 1: the MultiCallback. Mode 2: the Drawable[] of row icons.
     */
    public final Object data;
    /**
     * Modes 0 and 1: the activity, used as a Context for strings. Mode 2: the String[] of row
     * titles, whose length is the row count.
     */
    public final Object context;
    /**
     * Modes 0 and 1: a DatabaseHelper. Mode 2: the SettingsFragment that supplies the inflation
     * context and the player.
     */
    public final Object imageLoader;

    @Override
    public int getItemCount() {
        return switch (mode) {
            case 0 -> ((List<SingleStreamItem>)items).size();
            case 1 -> ((List<PlaylistItem>)items).size();
            default -> ((String[])context).length;
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull RecyclerView parent,
            int viewType
    ) {
        switch (mode) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_stream, parent, false);
                return new ChannelViewHolder(itemView);
            }
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_user, parent, false);
                return new PlaylistViewHolder(itemView);
            }
            default: {
                SettingsFragment settings = (SettingsFragment) this.imageLoader;
                // Inflates with the fragment's context and hands the fragment to the holder.
                View itemView = LayoutInflater.from(settings.getContext()).inflate(R.layout.item_player_setting, parent, false);
                return new SettingHolder(settings, itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0: {
                ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
                String title = ((List<SingleStreamItem>)items).get(position).title;
                String subtitle = ((Context)context).getString(R.string.label_expiry) + " " + ((List<SingleStreamItem>)items).get(position).url;

                holder.titleView.setText(title);
                holder.subtitleView.setText(subtitle);
                holder.container.setOnClickListener(new ItemClickListener2(this, holder, position, 2));
                // Cycle through seven background colours by position
                int drawable = 1;
                for (int i = 1; i < position + 1; i++) {
                    if (++drawable > 7) {
                        drawable = 1;
                    }
                }
                int resource = switch (drawable) {
                    case 2  -> R.color.card_bg_2;
                    case 3  -> R.color.card_bg_3;
                    case 4  -> R.color.card_bg_4;
                    case 5  -> R.color.card_bg_5;
                    case 6  -> R.color.card_bg_6;
                    case 7  -> R.color.card_bg_7;
                    default -> R.color.card_bg_1;
                };
                holder.posterView.setImageResource(resource);
                holder.container.setOnLongClickListener(new ItemLongClickListener(this, holder, 1));
                break;
            }
            case 1: {
                PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;

                String title;
                String subtitle;
                String detail = "";
                // A string switch throws NullPointerException if type is null. "xui" and "stream"
                // add a suffix and a user line, "playlist" adds a suffix and leaves detail empty,
                // and any other type keeps the bare name with a user line.
                switch (((List<PlaylistItem>)items).get(position).type) {
                    case "xui":
                        title = ((List<PlaylistItem>)items).get(position).name + " (XUI)";
                        detail = ((Context)context).getString(R.string.label_user) + " " + ((List<PlaylistItem>)items).get(position).user;
                        break;
                    case "playlist":
                        title = ((List<PlaylistItem>)items).get(position).name + " (Playlist)";
                    break;
                    case "stream":
                        title = ((List<PlaylistItem>)items).get(position).name + " (1-stream)";
                        detail = ((Context)context).getString(R.string.label_user) + " " + ((List<PlaylistItem>)items).get(position).user;
                        break;
                    default:
                        title = ((List<PlaylistItem>)items).get(position).name;
                        detail = ((Context)context).getString(R.string.label_user) + " " + ((List<PlaylistItem>)items).get(position).user;
                        break;
                }
                subtitle = ((Context)context).getString(R.string.label_expiry) + " " + ((List<PlaylistItem>)items).get(position).expiry;

                holder.titleView.setText(title);
                holder.subtitleView.setText(subtitle);
                holder.detailView.setText(detail);
                holder.container.setOnClickListener(new ItemClickListener2(this, holder, position, 3));
                holder.container.setOnLongClickListener(new ItemLongClickListener(this, holder, 2));
                break;
            }
            default: {
                SettingHolder holder = (SettingHolder) viewHolder;
                // Sizing is set first so a hidden row takes no space even though it is still
                // bound.
                setLayoutParams(holder.itemView, position);
                String title = ((String[])context)[position];
                holder.titleView.setText(title);

                // items starts as an array of nulls sized like titles, so with no value stored at
                // a row's index that row hides its value view.
                String valueStr = ((String[])items)[position];
                if (valueStr == null) {
                    holder.valueView.setVisibility(View.GONE);
                } else {
                    holder.valueView.setText(valueStr);
                }

                // The icon array is indexed with the same position, so it must be at least as long
                // as titles; a null entry hides the icon.
                Drawable icon = ((Drawable[])data)[position];
                if (icon == null) {
                    holder.iconView.setVisibility(View.GONE);
                } else {
                    holder.iconView.setImageDrawable(icon);
                }
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return switch (mode) {
            case 2 -> position;
            default -> super.getItemId(position);
        };
    }

    /**
     * A 0 by 0 size keeps the row in the adapter count but makes it take no space, which is how
     * unsupported settings disappear.
     */
    private void setLayoutParams(View itemView, int position) {
        if (isFullSpan(position)) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    /**
     * With no player every settings row is hidden. Row 0 needs command 13, row 1 needs both 30 and
     * 29, and rows from 2 on are shown whenever a player exists; the player must be a BasePlayer
     * for the casts to succeed.
     */
    public boolean isFullSpan(int position) {
        // A row is shown only when the player supports the commands it needs
        Player ps = ((SettingsFragment) this.imageLoader).playerState;
        if (ps == null) {
            return false;
        }
        return switch (position) {
            case 0  -> ((BasePlayer) ps).isCommandAvailable(13);
            case 1  -> ((BasePlayer) ps).isCommandAvailable(30) && ((BasePlayer) ps).isCommandAvailable(29);
            default -> true;
        };
    }

    public MultiViewAdapter(
            SingleStreamActivity context,
            ArrayList<SingleStreamItem> items,
            MultiCallback data
    ) {
        this.mode = 0;
        this.items = items;
        this.data = data;
        this.context = context;
        // The helper is built from the activity and kept only in imageLoader.
        this.imageLoader = new DatabaseHelper(context);
    }

    public MultiViewAdapter(
            UsersListActivity context,
            ArrayList<PlaylistItem> items,
            MultiCallback data
    ) {
        this.mode = 1;
        this.items = items;
        this.data = data;
        this.context = context;
        this.imageLoader = new DatabaseHelper(context);
    }

    /**
     * The third array is stored as row icons in data, and a blank value array matching titles is
     * created, so titles and summaries need matching lengths.
     */
    public MultiViewAdapter(
            SettingsFragment fragment,
            String[] titles,
            Drawable[] summaries
    ) {
        this.mode = 2;
        this.imageLoader = fragment;
        this.context = titles;
        this.items = new String[titles.length];
        this.data = summaries;
    }

}
