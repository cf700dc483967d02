/*
 * Mode 0 starts a ListLoadTask with a LiveTvDataCallback in mode 0, so the result goes to that
 * callback's category branch. Any other mode selects the current selectedPosition again.
 */
package app.welmetro.ui;

import app.tasks.ListLoadTask;

import lantevik.welmetro.activity.PlaylistLiveTvActivity;

public final class LiveTvLoadRunnable implements Runnable {
    public final PlaylistLiveTvActivity activity;
    public final int mode;

    public LiveTvLoadRunnable(PlaylistLiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                new ListLoadTask(activity, 4, new LiveTvDataCallback(activity, 0)).execute(new String[0]);
                return;
            default:
                activity.selectCategory(activity.selectedPosition);
                return;
        }
    }
}
