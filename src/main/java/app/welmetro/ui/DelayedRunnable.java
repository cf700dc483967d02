/*
 * Runs one of two steps of the playlist movie screen, chosen by kind. Kind 1 starts a ListLoadTask
 * of type 5 whose results go to CategoryFilter kind 0, which in turn runs this class with kind 0.
 * Kind 0 resets the paging state and then either loads streams or, for a locked category, opens
 * ChannelSelectDialog with a MovieTaskListener of type 1.
 */
package app.welmetro.ui;

import app.tasks.ListLoadTask;
import dialog.ChannelSelectDialog;
import ui.MovieTaskListener;
import utils.AppUtils;

import lantevik.welmetro.activity.PlaylistMovieActivity;

/**
 * Posted work of the playlist movie screen: 1 loads the categories, 0 restarts paging on the
 * selected category (asking the password of a locked one first).
 */
public final class DelayedRunnable implements Runnable {
    public final PlaylistMovieActivity activity;
    public final int kind;

    public DelayedRunnable(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                new ListLoadTask(activity, 5, new CategoryFilter(activity, 0)).execute();
                return;
            default:
                // The reset must come before loading, because CategoryFilter drops pages unless
                // isOver is FALSE and treats isScroll FALSE as the first page.
                activity.items.clear();
                activity.isOver = Boolean.FALSE;
                activity.isScroll = Boolean.FALSE;
                activity.isLoading = Boolean.FALSE;
                activity.pageNumber = 1;
                // selectedPosition must be a valid index into activity.categories.
                if (AppUtils.isLocked(activity.categories.get(activity.selectedPosition).name)) {
                    new ChannelSelectDialog(activity, activity.selectedPosition, new MovieTaskListener(activity, 1));
                } else {
                    activity.loadStreams();
                }
        }
    }
}
