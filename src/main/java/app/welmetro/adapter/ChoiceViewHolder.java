/*
 * Holds the header text and the selection indicator line of a choice row, looked up once so
 * ChoiceAdapter can recolour the text and toggle the line on each bind.
 */
package app.welmetro.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import lantevik.welmetro.R;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final View indicatorView;

    public ChoiceViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.tv_cat_header);
        indicatorView = view.findViewById(R.id.v_line_selected);
    }
}
