/*
 * Handles the toolbar taps on the live TV playlist screen. Mode 0 closes it, and mode 1 opens a
 * PlaylistPickerDialog. Any other mode opens SearchActivity with page set to "LivePlaylist".
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import app.api.PlaylistPickerDialog;

import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;

public final class LiveTvPlaylistClickListener implements View.OnClickListener {
    public final PlaylistLiveTvActivity activity;
    public final int mode;

    public LiveTvPlaylistClickListener(PlaylistLiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The dialog is constructed without keeping a reference. Its callback is in mode
                // 3, so its refresh selects the current category again.
                new PlaylistPickerDialog(activity, 1, new LiveTvPlaylistCallback(activity, 3));
                return;
            default:
                Intent intent = new Intent(activity, SearchActivity.class);
                // The page extra is passed along so SearchActivity knows it was opened from the
                // live playlist screen.
                intent.putExtra("page", "LivePlaylist");
                activity.startActivity(intent);
                return;
        }
    }
}
