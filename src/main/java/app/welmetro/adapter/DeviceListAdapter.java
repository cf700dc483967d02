/*
 * Shows one of two lists, chosen by the constructor: signed-in device users as labelled rows, or
 * episode cards with cover, title, subtitle, star rating and count. The viewType field is fixed at
 * construction and steers holder creation, binding and item ids. It also decides what the untyped
 * items, context and listener fields hold. User rows pass clicks to ItemClickListener2 with type
 * 0, and episode cards pass them to MultiClickListener with code 8.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RatingBar;

import app.api.AppPrefs;
import utils.AppUtils;
import model.DeviceUserItem;
import model.EpisodeItem;
import app.welmetro.ui.EpisodeClickListener;
import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultiClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SignInDeviceActivity;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Object context;
    public final Object listener;

    public final int viewType;

    /**
     * viewType 0: items holds DeviceUserItem entries, and context must be a Context because
     * binding casts it to read the user label string.
     */
    public DeviceListAdapter(SignInDeviceActivity context, ArrayList seasonList, MultiCallback listener) {
        this.viewType = 0;
        this.items = seasonList;
        this.listener = listener;
        this.context = context;
    }

    /**
     * viewType 1: the EpisodeClickListener is kept in context and the whichSearch string in
     * listener, so neither field may be cast to Context in this mode.
     */
    public DeviceListAdapter(ArrayList searchList, String whichSearch, EpisodeClickListener listener) {
        this.viewType = 1;
        this.items = searchList;
        this.context = listener;
        this.listener = whichSearch;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
            case 1:
                return items.size();
        }
        return items.size();
    }

    /**
     * User rows keep RecyclerView's default id, NO_ID, while episode cards use their position as
     * id.
     */
    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0 :
                return super.getItemId(position);
            case 1:
            default:
                return (long) position;
        }
    }

    /**
     * Branches on the viewType field, not on the holder's class, so each cast relies on
     * onCreateViewHolder having built the matching holder for the same mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (this.viewType == 0) {
            SeasonViewHolder seasonViewHolder = (SeasonViewHolder) viewHolder;

            String title = ((Context) this.context)
                    .getString(R.string.label_user) + " " + ((DeviceUserItem) items.get(position)).userName;
            seasonViewHolder.label.setText(title);

            // The handler captures this bind's position, and ItemClickListener2 reads the user at
            // that index from the activity's own items list.
            ItemClickListener2 onItemClickListener =  new ItemClickListener2(this, seasonViewHolder, position, 0);
            seasonViewHolder.container.setOnClickListener(onItemClickListener);
        } else {
            EpisodeCardViewHolder cardViewHolder = (EpisodeCardViewHolder) viewHolder;

            try {
                // Picasso rejects an empty path, so an empty cover is swapped for the text "null".
                // A null cover field throws and is only logged. The AppPrefs instance is what
                // Picasso calls back on success or error.
                RequestCreator imageLoaderRequest = Picasso.get().load(((EpisodeItem) items.get(position)).coverImage
                        .isEmpty() ? "null" : ((EpisodeItem) items.get(position)).coverImage);
                imageLoaderRequest.resize(450, 300);
                imageLoaderRequest.centerCrop();
                imageLoaderRequest.placeholder(R.color.image_placeholder);
                imageLoaderRequest.into(cardViewHolder.image, new AppPrefs(this, 14, cardViewHolder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            RatingBar submitReviewSeries = cardViewHolder.ratingBar;

            String title = ((EpisodeItem) items.get(position)).title;
            cardViewHolder.title.setText(title);

            setupSubmitReview(submitReviewSeries, position);

            // Any failure while formatting count, including a null field, shows 0 instead.
            try {
                cardViewHolder.countText.setText(AppUtils.formatValue(((EpisodeItem) items.get(position)).count));
            } catch (Exception e2) {
                cardViewHolder.countText.setText(String.valueOf(0));
            }
            String title2 = ((EpisodeItem) items.get(position)).subtitle;
            cardViewHolder.subtitle.setText(title2);

            MultiClickListener onItemClickListener = new MultiClickListener(this, 8, cardViewHolder);
            cardViewHolder.container.setOnClickListener(onItemClickListener);
        }
    }

    // maps a score from 1 to 10 onto 1 to 5 stars
    private void setupSubmitReview(RatingBar ratingBarUser, int position){
        try {
            // Worked values: 10 gives 9*4/9+1 = 5 stars, 1 gives 1 and 5.5 gives 3. An empty
            // rating becomes "0", which maps to about 0.56. A null rating or unparsable text lands
            // in the catch and sets 0.
            String rating = ((EpisodeItem) items.get(position)).rating.isEmpty() ? "0" : ((EpisodeItem) items.get(position)).rating;
            ratingBarUser.setRating((float) (rating != null && !rating.isEmpty()
                    ? (Double.parseDouble(rating) - 1.0) * 4.0 / 9.0 + 1.0 : 0.0));
        }catch (Exception ignored){
            ratingBarUser.setRating(0.0F);
        }
    }

    /**
     * Inflates the user row layout in mode 0 and the episode card layout otherwise, reading the
     * field rather than the viewType argument.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        if (this.viewType == 0) {
            return new SeasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_user, parent, false));
        } else {
            return new EpisodeCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_card, parent, false));
        }
    }
}
