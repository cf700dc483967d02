/*
 * Runs one of two actions on the filter playlist screen for the playlist at index. Kind 0 resets
 * the item list and paging state, then loads items or first asks for the parental password for a
 * locked category; any other kind selects that playlist.
 */
package app.welmetro.ui;

import lantevik.welmetro.activity.FilterPlaylistActivity;
import utils.AppUtils;
import dialog.ChannelSelectDialog;
import model.Category;

public final class FilterPlaylistItemRunnable implements Runnable {
    public final FilterPlaylistActivity activity;
    public final int index;
    public final int kind;

    public FilterPlaylistItemRunnable(FilterPlaylistActivity filterPlaylistActivity, int i, int i2) {
        this.kind = i2;
        this.activity = filterPlaylistActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        int intValue = this.index;
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Clearing the list and setting page back to 1 with all three flags false makes
                // the next load start from the first page.
                if (!filterPlaylistActivity.itemList.isEmpty()) {
                    filterPlaylistActivity.itemList.clear();
                }
                Boolean bool = Boolean.FALSE;
                filterPlaylistActivity.isLoading = bool;
                filterPlaylistActivity.isScroll = bool;
                filterPlaylistActivity.isOver = bool;
                filterPlaylistActivity.page = 1;
                // A locked category opens the parental password dialog, and loading continues
                // from its callback. Other categories load straight away.
                if (AppUtils.isLocked(((Category) filterPlaylistActivity.playlists.get(intValue)).name)) {
                    new ChannelSelectDialog(filterPlaylistActivity, filterPlaylistActivity.selectedPosition, new FilterPlaylistCallback(filterPlaylistActivity, 1));
                    return;
                } else {
                    filterPlaylistActivity.loadItems();
                    return;
                }
            default:
                // Passes the index fixed at construction, unlike FilterPlaylistRunnable, which
                // reads selectedPosition when it runs.
                filterPlaylistActivity.selectPlaylist(intValue);
                return;
        }
    }
}
