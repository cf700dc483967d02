/*
 * Serves FilterPlaylistActivity through four callback interfaces, and kind selects what onClick
 * does. Kind 0 ends the activity with RESULT_OK and the tapped LiveStream's streamId under
 * stream_id. Every other kind switches to the tapped group. For every kind, onReload reloads the
 * items and refresh reselects the current group.
 */
package app.welmetro.ui;

import android.app.Activity;
import android.content.Intent;

import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.ItemSelectListener;
import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;
import item.LiveStream;

import lantevik.welmetro.activity.FilterPlaylistActivity;

/**
 * Callbacks of the playlist channel picker: 0 a channel tap (returns its stream_id) and the sort
 * dialog, 1 a group tap and the password dialog of a locked group.
 */
public final class FilterPlaylistCallback implements ItemListener, ItemSelectListener, ReloadListener, RefreshCallback {
    public final FilterPlaylistActivity activity;
    public final int kind;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(int position) {
        switch (kind) {
            case 0:
                Intent intent = new Intent();
                // The position indexes itemList, and the element there is cast to LiveStream.
                intent.putExtra("stream_id", ((LiveStream) activity.itemList.get(position)).streamId);
                // The result is set before finish so that it goes back with the closing activity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            default:
                // Tapping the group that is already selected does nothing; refresh reselects it
                // instead.
                if (activity.selectedPosition != position) {
                    activity.selectPlaylist(position);
                }
        }
    }

    @Override
    public void onReload() {
        activity.loadItems();
    }

    @Override
    public void refresh() {
        activity.selectPlaylist(activity.selectedPosition);
    }
}
