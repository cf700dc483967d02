/*
 * Runs category work for the live TV playlist screen at one list position. Mode 0 resets the
 * paging state, then either asks for the lock dialog or loads streams. Any other mode calls
 * selectCategory with that position.
 */
package app.welmetro.ui;

import dialog.ChannelSelectDialog;
import model.Category;
import utils.AppUtils;

import lantevik.welmetro.activity.PlaylistLiveTvActivity;

public final class LiveTvChannelRunnable implements Runnable {
    public final PlaylistLiveTvActivity activity;
    public final int mode;
    public final int position;

    /**
     * The argument order is activity, position, then mode, which differs from the order the fields
     * are assigned in.
     */
    public LiveTvChannelRunnable(PlaylistLiveTvActivity activity, int i, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.position;
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                if (!activity.items.isEmpty()) {
                    activity.items.clear();
                }
                activity.isOver = Boolean.FALSE;
                activity.isScroll = Boolean.FALSE;
                activity.isLoading = Boolean.FALSE;
                // Paging restarts at page 1 with empty items and cleared flags, so the new
                // category never mixes with the old one.
                activity.pageNumber = 1;
                if (AppUtils.isLocked(((Category) activity.categories.get(i)).name)) {
                    // The dialog is built without keeping a reference. Its callback is in mode 1,
                    // and that callback answers onReload with loadStreams.
                    new ChannelSelectDialog(activity, activity.selectedPosition, new LiveTvPlaylistCallback(activity, 1));
                    return;
                } else {
                    activity.loadStreams();
                    return;
                }
            default:
                activity.selectCategory(i);
                return;
        }
    }
}
