/*
 * Passes each text change of a search field to the Filter of the matching adapter on the given
 * screen. onTextChanged casts the activity according to kind, so the kind must match the screen's
 * class. The other two TextWatcher methods do nothing.
 */
package listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import app.welmetro.adapter.ChoiceAdapter;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlaylistLiveTvActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * The search field of a list screen: the typed text filters the screen's category list. The kind
 * picks the screen: 1 Filter, 2 FilterPlaylist, 3 LiveTv, 4 Movie, 5 PlaylistLiveTv, 6 PlaylistMovie, 7 Series.
 */
public final class ActionListener implements TextWatcher {

    public final Activity activity;
    public final int kind;

    public ActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kind 6 and every unlisted kind fall to the default, which casts to
        // PlaylistMovieActivity.
        ChoiceAdapter adapter = switch (this.kind) {
            case 1 -> ((FilterActivity) activity).categoryAdapter;
            case 2 -> ((FilterPlaylistActivity) activity).playlistAdapter;
            case 3 -> ((LiveTvActivity) activity).categoryAdapter;
            case 4 -> ((MovieActivity) activity).categoryAdapter;
            case 5 -> ((PlaylistLiveTvActivity) activity).categoryAdapter;
            case 7 -> ((SeriesActivity) activity).categoryAdapter;
            default -> ((PlaylistMovieActivity) activity).categoryAdapter;
        };
        // While the screen hasn't built its adapter, the field is null and the typed text is
        // ignored.
        if (adapter != null) {
            // Filter.filter works off the main thread and publishes its result to the adapter
            // afterwards.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
