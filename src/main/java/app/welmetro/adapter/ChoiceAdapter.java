/*
 * Shows a list of Category names as selectable text rows, highlighting one focused position with a
 * selected colour and a visible indicator line while every other row uses the normal colour and
 * hides it. The list is given at construction, and setFocusedPosition moves the highlight and
 * rebinds every row. On TV boxes the focused row also requests input focus.
 */
package app.welmetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import filter.ItemFilter;
import utils.AppUtils;

import app.welmetro.ui.MultiClickListener;

import model.Category;

import lantevik.welmetro.R;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts at 0, so the first row is highlighted until another position is set; any negative
     * value highlights no row.
     */
    public int focusedPosition = 0;
    /**
     * Keeps the list passed to the constructor even if items is later reassigned, since both
     * fields start as the same reference.
     */
    public final List allItems;
    public final Boolean isTv;
    public List items;
    public ItemFilter filter;
    public final ItemListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull RecyclerView parent,
            int viewType
    ) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false);
        return new ChoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        Category category = (Category) items.get(position);
        String title = category.name;
        holder.textView.setText(title);

        holder.textView.setOnClickListener(new MultiClickListener(this, 5, category));

        // Only the row whose position matches is styled as focused; every other row is reset
        // explicitly because recycled holders keep their previous colour and indicator visibility.
        if (focusedPosition > -1 && focusedPosition == position) {
            // Our focused item
            if (Boolean.TRUE.equals(isTv)) holder.textView.requestFocus();
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_selected));
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            holder.indicatorView.setVisibility(View.GONE);
        }
    }

    @NonNull
    public ItemFilter getFilter() {
        if (this.filter == null) {
            this.filter = new ItemFilter(this);
        }
        return this.filter;
    }

    public void setFocusedPosition(int position) {
        this.focusedPosition = position;
        notifyDataSetChanged();
    }

    public ChoiceAdapter(AppCompatActivity context, ArrayList data, ItemListener listener) {
        items = data;
        allItems = data;
        this.context = context;
        this.listener = listener;
        this.isTv = AppUtils.isTvBox(context);
    }
}
