/*
 * Downloads either the movie or the series catalogue in the background and caches the raw JSON in
 * preferences. onPreExecute runs first on the UI thread: it wipes the cached entries for the
 * chosen kind and shows the listener's loading state. doInBackground then requests the categories
 * and then the items, using the server and credentials from session. onPostExecute hands the
 * resulting status string to the listener: "1" for success, "0" for failure, or "2" when there are
 * no categories.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.api.AppPrefs;
import app.api.TaskController;
import app.listener.SyncListener;
import dialog.ChannelSelectDialog;
import utils.AppUtils;

import org.json.JSONArray;

public final class CategorySyncTask extends AsyncTask {

    // 0: movies, otherwise series
    public final int mode;
    public final SyncListener listener;
    public final ChannelSelectDialog session;
    public final TaskController api;
    /**
     * Preferences store opened with the value 18; its editor field is cast to
     * SharedPreferences.Editor for every write in this class.
     */
    public final AppPrefs cache;

    /**
     * Both branches of the switch assign the same four objects, so mode only matters later, in
     * doInBackground, onPreExecute and onPostExecute.
     */
    public CategorySyncTask(Context context, SyncListener listener, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.listener = listener;
                session = new ChannelSelectDialog(context);
                api = new TaskController(context);
                cache = new AppPrefs(context, 18);
                break;
            default:
                this.listener = listener;
                session = new ChannelSelectDialog(context);
                api = new TaskController(context);
                cache = new AppPrefs(context, 18);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Mode 0 fetches movies; any other value, including negative ones, fetches series.
        switch (mode) {
            case 0:
                return fetchMovies();
            default:
                return fetchSeries();
        }

    }

    private Object fetchSeries() {
        try {
            String seriesCats = AppUtils.requestData(session.getServer(),
                    TaskController.createLoginRequest("get_series_categories", session.getUsername(), session.getPassword()));
            // An empty category array ends with "2" before anything is cached, while text that is
            // not a JSON array throws and gives "0" instead.
            if (new JSONArray(seriesCats).length() == 0) return "2";
            SharedPreferences.Editor catEditor = (SharedPreferences.Editor) cache.editor;
            catEditor.putString("json_series_cat", seriesCats);
            catEditor.apply();

            String seriesData = AppUtils.requestData(session.getServer(),
                    TaskController.createLoginRequest("get_series", session.getUsername(), session.getPassword()));
            JSONArray arr = new JSONArray(seriesData);
            // An empty item list still returns "1", leaving series_size_all at the 0 written in
            // onPreExecute and json_series unset.
            if (arr.length() != 0) {
                int length = arr.length();
                SharedPreferences.Editor sizeEditor = (SharedPreferences.Editor) cache.editor;
                sizeEditor.putInt("series_size_all", length);
                sizeEditor.apply();
                SharedPreferences.Editor dataEditor = (SharedPreferences.Editor) cache.editor;
                dataEditor.putString("json_series", seriesData);
                dataEditor.apply();
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    private Object fetchMovies() {
        try {
            String movieCats = AppUtils.requestData(session.getServer(),
                    TaskController.createLoginRequest("get_vod_categories", session.getUsername(), session.getPassword()));
            // Unlike the series path, only an empty response yields "2"; an empty array passes,
            // skips the category write and still fetches the streams.
            if (movieCats.isEmpty()) return "2";
            JSONArray arr = new JSONArray(movieCats);
            if (arr.length() > 0) {
                SharedPreferences.Editor catEditor = (SharedPreferences.Editor) cache.editor;
                catEditor.putString("json_movie_cat", movieCats);
                catEditor.apply();
            }

            String movies = AppUtils.requestData(session.getServer(),
                    TaskController.createLoginRequest("get_vod_streams", session.getUsername(), session.getPassword()));
            // An empty stream response is not an error: the task still returns "1" with
            // movie_size_all left at 0.
            if (!movies.isEmpty()) {
                JSONArray movArr = new JSONArray(movies);
                if (movArr.length() > 0) {
                    int length = movArr.length();
                    SharedPreferences.Editor sizeEditor = (SharedPreferences.Editor) cache.editor;
                    sizeEditor.putInt("movie_size_all", length);
                    sizeEditor.apply();
                    SharedPreferences.Editor dataEditor = (SharedPreferences.Editor) cache.editor;
                    dataEditor.putString("json_movie", movies);
                    dataEditor.apply();
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // Clearing before the fetch means a failed or empty sync leaves no stale movie
                // data; storing null for a string removes that key in SharedPreferences.
                SharedPreferences.Editor movieEditor = (SharedPreferences.Editor) cache.editor;
                movieEditor.putInt("movie_size_all", 0);
                movieEditor.putString("json_movie", null);
                movieEditor.putString("json_movie_cat", null);
                movieEditor.apply();
                listener.showLoading();
                super.onPreExecute();
                break;
            default:
                SharedPreferences.Editor seriesEditor = (SharedPreferences.Editor) cache.editor;
                seriesEditor.putInt("series_size_all", 0);
                seriesEditor.putString("json_series", null);
                seriesEditor.putString("json_series_cat", null);
                seriesEditor.apply();
                listener.showLoading();
                super.onPreExecute();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                // The cast holds because both fetch methods only return String literals.
                listener.onSyncResult((String) result);
                super.onPostExecute((String) result);
                break;
            default:
                listener.onSyncResult((String) result);
                super.onPostExecute((String) result);
        }
    }
}
