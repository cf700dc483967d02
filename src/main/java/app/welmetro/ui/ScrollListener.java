/*
 * Watches a grid's scrolling and asks the owning screen for its next page once the last item is
 * visible. Each screen exposes public isLoading and isOver flags. This listener reads both and
 * sets isLoading before it posts the load. The page callbacks shown clear isLoading after each
 * result, so scroll events in between do nothing.
 */
package app.welmetro.ui;

import android.app.Activity;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Loads the next page of a grid when its last item comes into view, unless a page is loading or
 * the list is over. The kind picks the screen: 0 Filter, 1 FilterPlaylist, 2 LiveTv, 3 Movie,
 * 4 PlaylistLiveTv, 5 PlaylistMovie, 6 Series; the load runs as ActivityRunnable 1, 2, 4, 6, 8, 9, 12.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Cast to the screen class that kind names; a mismatched kind throws ClassCastException on the
     * first scroll that reaches the end.
     */
    public final Activity activity;
    /**
     * Supplies the item count and the last visible position.
     */
    public final GridLayoutManager layoutManager;
    public final int kind;

    public ScrollListener(Activity activity, GridLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: with 20 items, a last visible position of 19 goes on and 18 returns.
        int total = layoutManager.getItemCount();
        // An empty grid never starts a load from here.
        if (total == 0 || layoutManager.findLastVisibleItemPosition() < total - 1) {
            return;
        }
        int task;
        switch (kind) {
            case 0: {
                FilterActivity filter = (FilterActivity) activity;
                if (filter.isLoading || filter.isOver) {
                    return;
                }
                // Set before the load is posted, so scroll events that arrive meanwhile return at
                // the check above; every case below follows the same order.
                filter.isLoading = true;
                task = 1;
                break;
            }
            case 1: {
                FilterPlaylistActivity filter = (FilterPlaylistActivity) activity;
                if (filter.isLoading || filter.isOver) {
                    return;
                }
                filter.isLoading = true;
                task = 2;
                break;
            }
            case 2: {
                LiveTvActivity live = (LiveTvActivity) activity;
                if (live.isLoading || live.isOver) {
                    return;
                }
                live.isLoading = true;
                task = 4;
                break;
            }
            case 3: {
                MovieActivity movie = (MovieActivity) activity;
                if (movie.isLoading || movie.isOver) {
                    return;
                }
                movie.isLoading = true;
                task = 6;
                break;
            }
            case 4: {
                PlaylistLiveTvActivity live = (PlaylistLiveTvActivity) activity;
                if (live.isLoading || live.isOver) {
                    return;
                }
                live.isLoading = true;
                task = 8;
                break;
            }
            case 5: {
                PlaylistMovieActivity movie = (PlaylistMovieActivity) activity;
                if (movie.isLoading || movie.isOver) {
                    return;
                }
                movie.isLoading = true;
                task = 9;
                break;
            }
            // Kind 6 and any other value land here.
            default: {
                SeriesActivity series = (SeriesActivity) activity;
                if (series.isLoading || series.isOver) {
                    return;
                }
                series.isLoading = true;
                task = 12;
                break;
            }
        }
        // Even with a zero delay, the load runs on a later turn of the main queue, after this
        // scroll callback returns.
        new Handler().postDelayed(new ActivityRunnable(task, this), 0);
    }
}
