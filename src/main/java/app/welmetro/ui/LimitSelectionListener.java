/*
 * Saves a chosen limit to the preferences of SettingGeneralActivity and refreshes the screen's
 * summaries. limitType 0 writes live_limit, and every other value, including 2, writes
 * movie_limit.
 */
package app.welmetro.ui;

import android.content.SharedPreferences;

import lantevik.welmetro.activity.SettingGeneralActivity;

public final class LimitSelectionListener {

    public final int limitType;
    public final SettingGeneralActivity activity;

    public LimitSelectionListener(SettingGeneralActivity activity, int limitType) {
        this.limitType = limitType;
        this.activity = activity;
    }

    public void saveLimit(int limit) {
        switch (limitType) {
            case 0:
                // The edit is applied before updateSummaries runs, so the summaries can show the
                // new value.
                SharedPreferences.Editor editorLive = (SharedPreferences.Editor) activity.settings.editor;
                editorLive.putInt("live_limit", limit);
                editorLive.apply();
                activity.updateSummaries();
                break;
            default:
                SharedPreferences.Editor editorMovie = (SharedPreferences.Editor) activity.settings.editor;
                editorMovie.putInt("movie_limit", limit);
                editorMovie.apply();
                activity.updateSummaries();
                break;
        }
    }
}
