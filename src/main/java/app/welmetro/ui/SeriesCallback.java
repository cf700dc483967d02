/*
 * Routes the series screen's dialog and list events to SeriesActivity. refresh reselects the
 * current category, and onReload loads the series again. onClick either selects a category (kind
 * 2) or opens the details screen for the series at that position.
 */
package app.welmetro.ui;

import android.content.Intent;

import app.ui.listeners.RefreshCallback;
import app.ui.listeners.ReloadListener;
import app.welmetro.adapter.ItemListener;
import app.welmetro.adapter.OnSearchClickListener;
import model.EpgItem;

import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Callbacks of the series screen, the kind picked by the constructor: 1 the sort dialog's refresh,
 * 2 a category click, 3 the unlocked category of the password dialog, 4 a series click.
 */
public final class SeriesCallback implements RefreshCallback, ItemListener, ReloadListener, OnSearchClickListener {

    public final SeriesActivity activity;
    public final int kind;

    public SeriesCallback(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.categoryPosition);
    }

    @Override
    public void onReload() {
        activity.loadSeries();
    }

    @Override
    public void onClick(int position) {
        // Only kind 2 selects a category; every other kind treats the position as an index into
        // seriesList.
        switch (kind) {
            case 2:
                activity.selectCategory(position);
                break;
            default:
                // The position must lie inside seriesList, or get throws; the list's item is cast
                // to EpgItem.
                EpgItem series = (EpgItem) activity.seriesList.get(position);
                Intent intent = new Intent(activity, DetailsSeriesActivity.class);
                intent.putExtra("series_id", series.id);
                intent.putExtra("series_name", series.name);
                intent.putExtra("series_rating", series.rating);
                intent.putExtra("series_cover", series.cover);
                activity.startActivity(intent);
                break;
        }
    }
}
