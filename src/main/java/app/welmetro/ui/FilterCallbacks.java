/*
 * Handles item clicks and refresh requests for FilterActivity, with type choosing the role. Type 1
 * selects a category, and any other type returns the clicked stream to the calling screen and
 * closes it.
 */
package app.welmetro.ui;

import android.app.Activity;
import android.content.Intent;

import app.ui.listeners.RefreshCallback;
import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.ItemSelectListener;
import item.LiveStream;
import lantevik.welmetro.activity.FilterActivity;

public final class FilterCallbacks implements RefreshCallback, ItemListener, ItemSelectListener {

    public final int type;
    public final FilterActivity activity;

    public FilterCallbacks(FilterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        switch (type) {
            case 1:
                // Clicking the category that is already selected does nothing, so it isn't
                // reloaded.
                if (activity.selectedPosition != position) {
                    activity.selectCategory(position);
                }
                break;
            default:
                Intent intent = new Intent();
                // position must index itemList, and the entry there must be a LiveStream or the
                // cast throws.
                intent.putExtra("stream_id", ((LiveStream) activity.itemList.get(position)).streamId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void refresh() {
        // Reselects the current category, which reruns its selection.
        activity.selectCategory(activity.selectedPosition);
    }
}
