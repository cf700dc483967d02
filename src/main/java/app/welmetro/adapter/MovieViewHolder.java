/*
 * Holds a cast row's container, rounded photo and name views, found once at creation so
 * MediaAdapter's cast binding can set the name, load the photo into posterView and attach the
 * click listener.
 */
package app.welmetro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView titleView;
    public final RoundedImageView posterView;

    public MovieViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ll_cast);
        posterView = view.findViewById(R.id.iv_cast_image);
        titleView = view.findViewById(R.id.tv_cast_name);
    }
}
