/*
 * An AsyncTask whose kind selects one of two jobs. Kind 1 shows the activity's progress tracker
 * and fetches live categories on the background thread into a private buffer. On the main thread
 * it then appends them to the activity's list and installs a MediaAdapter. Any other kind posts a
 * get_ad_settings request, parses the first object of the LANTEVIK_APP array and writes its fields
 * into static AppConstants. That job returns "1" on success and "0" on any exception, and its pre
 * and post steps do nothing.
 */
package app.welmetro.ui;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import app.api.TaskController;
import app.welmetro.adapter.MediaAdapter;
import constants.AppConstants;
import utils.AppUtils;

import java.util.ArrayList;

import lantevik.welmetro.activity.CategoriesActivity;

/**
 * Kind 1 loads the live categories into the CategoriesActivity grid. Kind 6 loads the house
 * interstitial settings from the backend (helper "get_ad_settings") into AppConstants.
 */
public final class CategoriesTask extends AsyncTask {
    public final int kind;
    public final Object target;
    /**
     * Filled on the background thread and read in onPostExecute, so the activity's list is changed
     * only on the main thread.
     */
    public final ArrayList results = new ArrayList();

    /**
     * Used by the ad settings job; the context builds the request.
     */
    public CategoriesTask(int kind, Context context) {
        this.kind = kind;
        this.target = context;
    }

    /**
     * Used by kind 1; the target must be a CategoriesActivity, or the casts fail.
     */
    public CategoriesTask(CategoriesActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            case 1:
                ((CategoriesActivity) target).progressTracker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (kind) {
            case 1:
                results.addAll(((CategoriesActivity) target).loadTask.getLiveCategories());
                return "1";
            default:
                try {
                    String response = AppUtils.requestData("https://backend.example/api.php",
                            new TaskController((Context) target).buildReportRequest("get_ad_settings", "", "", "", ""));
                    // Only the first object is read. A missing key or an empty array throws, and
                    // the catch returns "0". Fields are assigned in order, so a failure part way
                    // leaves the earlier ones already updated.
                    JSONObject ad = new JSONObject(response).getJSONArray("LANTEVIK_APP").getJSONObject(0);
                    AppConstants.isInterstitialAd = ad.getBoolean("interstitial_ad");
                    AppConstants.interstitialAdId = ad.getString("interstitial_ad_id");
                    AppConstants.interstitialAdNetwork = ad.getString("interstitial_ad_network");
                    // Clamped to at least 1: a value of 0 or -2 becomes 1, and 5 stays 5.
                    AppConstants.interstitialAdInterval = Math.max(1, ad.getInt("interstitial_ad_click"));
                    AppConstants.interAdImage = ad.getString("interstitial_ad_image");
                    AppConstants.interAdLinkType = ad.getString("interstitial_ad_link_type");
                    AppConstants.interAdLink = ad.getString("interstitial_ad_link");
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (kind) {
            case 1:
                CategoriesActivity activity = (CategoriesActivity) target;
                // Dismissed before the finishing check, so the tracker is closed even when the
                // activity is going away.
                activity.progressTracker.dismiss();
                if (activity.isFinishing()) {
                    return;
                }
                // Results are appended to whatever the list already holds.
                activity.categories.addAll(results);
                // A fresh MediaAdapter of type 1 with a CategoryListener is set on each run.
                activity.categoryList.setAdapter(new MediaAdapter(activity.categories, new CategoryListener(activity), 1));
                activity.updateEmptyState();
                break;
            default:
                break;
        }
    }
}
