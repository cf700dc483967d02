/*
 * Handles clicks on SeriesActivity controls, with the action fixed at construction: 0 closes the
 * screen and 1 opens a PlaylistPickerDialog whose result goes to a SeriesCallback.
 */
package app.welmetro.ui;

import android.content.Intent;
import android.view.View;

import app.api.PlaylistPickerDialog;

import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesClickListener2 implements View.OnClickListener{

    public final SeriesActivity activity;
    public final int action;

    public SeriesClickListener2(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        SeriesActivity seriesActivity = activity;

        switch (action) {
            case 0:
                seriesActivity.finish();
                break;

            case 1:
                new PlaylistPickerDialog(seriesActivity, 3, new SeriesCallback(seriesActivity, 1));
                break;

            // Every action other than 0 and 1 opens SearchActivity, with the "page" extra set to
            // "Series".
            default:
                Intent intent = new Intent(seriesActivity, SearchActivity.class);
                intent.putExtra("page", "Series");
                seriesActivity.startActivity(intent);
                break;
        }
    }
}
