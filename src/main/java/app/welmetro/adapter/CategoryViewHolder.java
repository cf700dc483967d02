/*
 * Looks up a category card's icon, title and outer container once when the row view is created,
 * keeping them in final fields so binding code reuses them instead of searching the view tree
 * again.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final LinearLayout container;
    public CategoryViewHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.iv_card_image);
        titleView = view.findViewById(R.id.tv_card_title);
        container = view.findViewById(R.id.ll_category_main);
    }
}
