/*
 * Click handler for the search screen's buttons: action 0 closes the activity, and every other
 * value starts a search through searchData.
 */
package app.welmetro.ui;

import android.view.View;

import lantevik.welmetro.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final int action;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.searchData();
                break;
        }
    }
}
