package app.welmetro.ui;

import android.content.Intent;

import app.interfaces.ItemClickListener;
import model.Category;

import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGActivity;

/**
 * A category tile's tap after the ad gate: opens that category's channels with their programme guide.
 */
public final class CategoryListener implements ItemClickListener {
    public final CategoriesActivity owner;

    public CategoryListener(CategoriesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner, EPGActivity.class);
        intent.putExtra("cat_id", ((Category) owner.categories.get(position)).id);
        owner.startActivity(intent);
    }
}
