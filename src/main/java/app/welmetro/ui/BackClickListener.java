/*
 * A single View.OnClickListener class serves several header buttons of PlaylistMovieActivity. The
 * kind, set per button at construction, selects the action in onClick: closing the screen, opening
 * a picker dialog or starting search.
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import app.api.PlaylistPickerDialog;
import ui.MovieTaskListener;

import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.SearchActivity;

/**
 * Header buttons of the playlist movie screen: 0 back, 1 the sort dialog (movie_order), other
 * search.
 */
public final class BackClickListener implements View.OnClickListener {
    public final PlaylistMovieActivity activity;
    public final int kind;

    public BackClickListener(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The dialog is built with type 2 and paired with a MovieTaskListener of type 3 on
                // the same activity.
                new PlaylistPickerDialog(activity, 2, new MovieTaskListener(activity, 3));
                return;
            default:
                // Every kind other than 0 and 1 lands here and opens search with the page extra
                // set to Movies.
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Movies");
                activity.startActivity(intent);
        }
    }
}
