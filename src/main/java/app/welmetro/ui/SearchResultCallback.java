/*
 * Shows the state of a search load in SearchActivity: showLoading swaps in the progress bar, and
 * onDataLoaded hides it and either binds an adapter or marks the screen empty. The mode picks the
 * adapter and the mode handed to SearchItemClickListener, and the two numberings differ: 0 shows
 * series with a MovieAdapter whose taps use mode 1, 1 shows movies with taps using mode 2, and any
 * other value shows live channels with a LiveAdapter whose taps use mode 0. A result string of "1"
 * means success; anything else is shown as a network error.
 */
package app.welmetro.ui;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.welmetro.adapter.LiveAdapter;
import app.welmetro.adapter.MovieAdapter;
import app.welmetro.adapter.OnMovieClickListener;
import app.welmetro.adapter.OnSearchClickListener;
import app.listener.DataListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SearchActivity;
import toast.ToastUtils;

public final class SearchResultCallback implements DataListener {

    public final SearchActivity activity;
    public final int mode;

    public SearchResultCallback(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void showLoading() {
        // All three branches set the same views: progress on, empty layout and list off.
        switch (mode) {
            case 0:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            default:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onDataLoaded(String in, ArrayList results) {
        switch (mode) {
            case 0:
                // The progress bar is hidden even when the activity is finishing; the remaining
                // view work is skipped then.
                activity.progressBar.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (in.equals("1")) {
                        // An empty successful result ends in setEmpty(true) like a failure, but
                        // with a no-data toast in place of the network-error one.
                        if (results.isEmpty()) {
                            activity.setEmpty(true);
                            ToastUtils.show(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // The cast selects the MovieAdapter constructor that takes a search
                            // listener; the listener shares this results list, so tapped positions
                            // index into it.
                            MovieAdapter seriesAdapter = new MovieAdapter(activity, results, (OnSearchClickListener) new SearchItemClickListener(activity, results,1));
                            activity.recyclerView.setAdapter(seriesAdapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
                        activity.setEmpty(true);
                    }
                }
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (in.equals("1")) {
                        if (results.isEmpty()) {
                            activity.setEmpty(true);
                            ToastUtils.show(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // The cast to OnMovieClickListener selects the movie constructor; mode
                            // 2 falls into the listener's default branch, which opens movie
                            // details or the direct player.
                            MovieAdapter movieAdapter = new MovieAdapter(activity, results, (OnMovieClickListener) new SearchItemClickListener(activity, results,2));
                            activity.recyclerView.setAdapter(movieAdapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
                        activity.setEmpty(true);
                    }
                }
                break;
            default:
                activity.progressBar.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (in.equals("1")) {
                        if (results.isEmpty()) {
                            activity.setEmpty(true);
                            ToastUtils.show(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // Mode 0 in the listener copies these results into the shared live
                            // list before starting the player.
                            LiveAdapter mLiveAdapter = new LiveAdapter(activity, results, new SearchItemClickListener(activity, results,0));
                            activity.recyclerView.setAdapter(mLiveAdapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
                        activity.setEmpty(true);
                    }
                }
                break;
        }
    }

}
