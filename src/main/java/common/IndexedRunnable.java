/*
 * Resets a filter or live TV screen for a newly chosen category. It empties that screen's list,
 * clears its three loading flags and sets its page back to 1. It then either loads that category
 * at once or builds the password dialog with a load callback. The reset comes before either
 * branch, so whichever path loads next starts from an empty list and page 1.
 */
package common;

import app.welmetro.ui.FilterLoadCallback;
import app.welmetro.ui.LiveTvLoadCallback;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import utils.AppUtils;

/**
 * Posted category switch: paging starts over at page 1, then a locked category asks the parental
 * password first and any other loads at once. Kind 2 FilterActivity, other kinds LiveTvActivity.
 */
public final class IndexedRunnable implements Runnable {
    /**
     * Index into the target screen's categories list; it must be in range, or get throws
     * IndexOutOfBoundsException.
     */
    public final int position;
    public final int kind;
    /**
     * Must be a FilterActivity when kind is 2 and a LiveTvActivity for every other kind, or the
     * cast in run throws ClassCastException.
     */
    public final Object target;

    public IndexedRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                FilterActivity filter = (FilterActivity) target;
                filter.itemList.clear();
                filter.isLoading = Boolean.FALSE;
                filter.isScroll = Boolean.FALSE;
                filter.isOver = Boolean.FALSE;
                filter.page = 1;
                if (AppUtils.isLocked(filter.categories.get(position).name)) {
                    new ChannelSelectDialog(filter, position, new FilterLoadCallback(filter, 2));
                } else {
                    filter.loadItems();
                }
                return;
            }
            default: {
                LiveTvActivity live = (LiveTvActivity) target;
                live.streams.clear();
                live.isLoading = Boolean.FALSE;
                live.isScroll = Boolean.FALSE;
                live.isOver = Boolean.FALSE;
                live.pageIndex = 1;
                // Positions 0, 1 and 2 map to list types 1, 2 and 3, and any later position maps
                // to 0; for example, position 5 gives 0.
                live.listType = position < 3 ? position + 1 : 0;
                if (AppUtils.isLocked(live.categories.get(position).name)) {
                    // The dialog shows from its own constructor, so nothing keeps a reference to
                    // it here.
                    new ChannelSelectDialog(live, position, new LiveTvLoadCallback(live, 3));
                } else {
                    live.loadStreams();
                }
            }
        }
    }
}
