package listener;

import android.view.View;

import app.api.PlaylistPickerDialog;
import app.welmetro.ui.FilterPlaylistCallback;
import lantevik.welmetro.activity.FilterPlaylistActivity;

/**
 * Kind 0 closes the playlist filter screen. Any other kind opens the order dialog of the live
 * channels, which refreshes the list through FilterPlaylistCallback kind 0.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public PlaylistClickListener(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                new PlaylistPickerDialog(activity, 1, new FilterPlaylistCallback(activity, 0));
        }
    }
}
