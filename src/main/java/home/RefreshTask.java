/*
 * Reads three stored counts from the "json_welmetro" preferences off the main thread, formats them
 * into the home_counts string, then writes that text to the home footer on the main thread.
 */
package home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Reads how many channels, movies and series the cache holds and shows the counts on the home screen.
 */
public final class RefreshTask extends AsyncTask<String, String, String> {
    public final Activity activity;

    public RefreshTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        SharedPreferences cache = activity.getSharedPreferences("json_welmetro", Context.MODE_PRIVATE);
        // A key that was never written reads as 0, so an empty cache shows three zeros.
        return activity.getString(R.string.home_counts, cache.getInt("live_size_all", 0),
                cache.getInt("movie_size_all", 0), cache.getInt("series_size_all", 0));
    }

    @Override
    protected void onPostExecute(String counts) {
        TextView footer = activity.findViewById(R.id.tv_main_text_3);
        // Skips the update when the activity is closing or its layout has no such footer view.
        if (!activity.isFinishing() && footer != null) {
            footer.setText(counts);
        }
    }
}
