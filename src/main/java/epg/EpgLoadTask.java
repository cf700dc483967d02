package epg;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.welmetro.adapter.MediaListAdapter;
import callback.EpgItemCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.EPGActivity;
import toast.ToastUtils;

/**
 * Loads the channels of the EPG screen's category from the cached live data and lists them
 * (MediaListAdapter type 2); a tap on a channel then asks for its listings.
 */
public final class EpgLoadTask extends AsyncTask {

    public final EPGActivity activity;

    public EpgLoadTask(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return activity.cache.getLiveStreamsByCategory(activity.categoryId, false);
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        activity.items.addAll((ArrayList) result);
        activity.channelAdapter = new MediaListAdapter(activity, activity.items, new EpgItemCallback(activity));
        activity.recyclerView.setAdapter(activity.channelAdapter);
        if (activity.items.isEmpty()) {
            ToastUtils.show(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
        }
    }
}
