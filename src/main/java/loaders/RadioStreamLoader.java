/*
 * Loads radio stations in AsyncTask's usual order. onPreExecute shows the progress bar on the main
 * thread. doInBackground reads the stations off the main thread, choosing the source by login
 * type. onPostExecute hides the bar, appends the result to the activity's radioList and sets a new
 * adapter, with a toast when the list is empty.
 */
package loaders;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.api.AppPrefs;
import app.welmetro.adapter.LiveAdapter;
import app.welmetro.ui.MultiCallback;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.RadioActivity;
import toast.ToastUtils;

/**
 * Loads the radio stations from the cached live data (the playlist's channels for a playlist login)
 * and lists them; a tap plays one (MultiClickListener 11).
 */
public final class RadioStreamLoader extends AsyncTask {

    public final RadioActivity activity;
    public final AppPrefs prefs;

    public RadioStreamLoader(RadioActivity activity) {
        this.activity = activity;
        this.prefs = new AppPrefs(activity, 18);
    }

    @Override
    public final void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // A "playlist" login reads getLiveStreams; any other login type, including null, reads
        // getLiveStreamsForTop.
        return "playlist".equals(new ChannelSelectDialog(activity).getLoginType()) ? prefs.getLiveStreams() : prefs.getLiveStreamsForTop();
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        // addAll appends, so running the loader twice on one screen lists the stations twice.
        activity.radioList.addAll((ArrayList) result);
        activity.recyclerView.setAdapter(new LiveAdapter(activity, activity.radioList, new MultiCallback(11, activity)));
        // The check follows the append, so the toast shows only when the whole list is empty.
        if (activity.radioList.isEmpty()) {
            ToastUtils.show(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
        }
    }
}
