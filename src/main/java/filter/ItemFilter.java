/*
 * Filters on a worker thread by reading the adapter's full list, allItems, and never changing it;
 * publishResults then runs on the main thread and swaps the matching subset into the adapter's
 * shown list, items. Because allItems stays whole, a wider query later brings entries back.
 */
package filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.welmetro.adapter.ChoiceAdapter;
import model.Category;

/**
 * Filters a ChoiceAdapter's categories by the typed text (name contains it, any case); an empty
 * text shows them all again.
 */
public final class ItemFilter extends Filter {
    public final ChoiceAdapter adapter;

    public ItemFilter(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes the empty query, which every name contains. Locale.ROOT keeps
        // lowercasing the same whatever the device language is.
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList list = new ArrayList();
        for (Object item : adapter.allItems) {
            if (((Category) item).name.toLowerCase(Locale.ROOT).contains(query)) {
                list.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the shown list with the result list instead of editing it in place.
        adapter.items = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
