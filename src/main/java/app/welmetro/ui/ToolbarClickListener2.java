/*
 * Handles the movie screen's toolbar buttons by kind: it closes the screen, opens the sort picker,
 * or opens search with page "Movies".
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import app.api.PlaylistPickerDialog;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;

/**
 * Toolbar of the movie screen: 0 back, 1 the sort dialog (movie_order), other search.
 */
public final class ToolbarClickListener2 implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public ToolbarClickListener2(MovieActivity activity, int kind) {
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
                // The picker gets a kind-4 LiveStreamFilter, whose refresh repeats the tap on the
                // current category, clearing the grid and reloading from page 1.
                new PlaylistPickerDialog(activity, 2, new LiveStreamFilter(activity, 4));
                return;
            default:
                // Any kind other than 0 and 1 opens search.
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Movies");
                activity.startActivity(intent);
        }
    }
}
