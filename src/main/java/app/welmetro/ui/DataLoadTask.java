/*
 * Runs one of three background loads, chosen by which constructor built the task, and applies the
 * result to the screen that started it. doInBackground fetches and parses JSON into the results
 * list and returns "1" on success or "0" when an exception ended the parse. onPreExecute shows
 * progress views before the load, and onPostExecute reads that "1"/"0" string to bind an adapter,
 * fill a shared static list or show a toast. The mode set by each constructor keeps all three
 * callbacks on the same branch, and target must be of the type that branch casts it to.
 */
package app.welmetro.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import java.util.ArrayList;

import app.welmetro.adapter.DeviceListAdapter;
import app.welmetro.adapter.MediaAdapter;
import constants.AppConstants;
import holder.MovieUiRef;
import listener.MovieRowListener;
import model.CastMember;
import model.PosterItem;
import model.DeviceUserItem;
import toast.ToastUtils;
import utils.AppUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UI.MovieUIActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataLoadTask extends AsyncTask {

    /**
     * Holds a String id in mode 0 and a RequestBody in modes 1 and 2; each branch casts it back to
     * the type its constructor stored.
     */
    public final Object param;
    /**
     * Cast back by every callback: a DetailsMovieActivity in mode 0, a MovieUiRef in mode 1, and
     * an ActionHandler whose target is a SignInDeviceActivity in mode 2.
     */
    public final Object target;
    /**
     * Filled on the background thread and read in onPostExecute; in mode 0 this is the caller's
     * own list, so parsed cast entries are appended to whatever it already holds.
     */
    public final ArrayList results;
    // 0: movie cast, 1: poster images, 2: device accounts
    public final int mode;

    /**
     * Mode 2 loads device accounts for the SignInDeviceActivity held by the ActivityRef. param
     * is the request body that doInBackground posts.
     */
    public DataLoadTask(ActionHandler target, RequestBody param) {
        mode = 2;
        this.results = new ArrayList<>();
        this.target = target;
        this.param = param;
    }

    /**
     * Mode 1 loads poster images into a fresh list. param is posted as the request body.
     */
    public DataLoadTask(MovieUiRef target, RequestBody param) {
        mode = 1;
        this.results = new ArrayList<>();
        this.target = target;
        this.param = param;
    }

    /**
     * Mode 0 loads the cast of one movie; id is sent with a stored API key, and items is used
     * directly as the results list instead of a new one.
     */
    public DataLoadTask(DetailsMovieActivity target, String id,  ArrayList items) {
        mode = 0;
        this.target = target;
        this.param = id;
        this.results = items;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0:
                try {
                    // The id is sent together with the API key kept in the activity's shared
                    // preferences.
                    String response = AppUtils.getApiResponse(
                            (String) param,
                            ((SharedPreferences) ((DetailsMovieActivity) target).spHelper.sharedPreferences).getString("tmdb_key", "")
                    );
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray castArray = jsonObject.getJSONArray("cast");

                    for (int j = 0; j < castArray.length(); j++) {
                        JSONObject obj = castArray.getJSONObject(j);

                        // getString throws when a key is absent, so a cast entry lacking id, name
                        // or profile_path ends the loop and the task returns "0".
                        obj.getString("id");
                        String name = obj.getString("name");
                        String profilePath = obj.getString("profile_path");

                        results.add(new CastMember(name, profilePath));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String response = AppUtils.requestData("https://api.example/api.php", (RequestBody) param);

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray posterArray = jsonObject.getJSONArray("LANTEVIK_APP");

                    for (int j = 0; j < posterArray.length(); j++) {
                        JSONObject obj = posterArray.getJSONObject(j);
                        // Entries that carry a success key are status records, not posters, and
                        // are skipped; for example, three entries of which one has success give
                        // two posters, and a reply of only status records still returns "1" with
                        // an empty list.
                        if (!obj.has("success")) {
                            results.add(new PosterItem(obj.getString("poster_image")));
                        } else {
                            obj.getString("success");
                            obj.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String response = AppUtils.requestData("https://api.example/api.php", (RequestBody) param);
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objData = jsonArray.getJSONObject(i);
                        // As with posters, status records are skipped; an account entry missing
                        // any of its six keys throws and the whole load returns "0".
                        if (!objData.has("success")) {
                            objData.getString("id");
                            String userType = objData.getString("user_type");
                            String userName = objData.getString("user_name");
                            String userPassword = objData.getString("user_password");
                            String dnsBase = objData.getString("dns_base");
                            objData.getString("device_id");

                            results.add(new DeviceUserItem(userType, userName, userPassword, dnsBase));
                        } else {
                            objData.getString("success");
                            objData.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return "0";
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // Shows the cast section with its spinner and hides the list until onPostExecute
                // decides whether there is anything to show.
                super.onPreExecute();
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                activity.findViewById(R.id.llCast).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pd).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.rv).setVisibility(View.GONE);
                break;
            case 1:
                MovieUIActivity activity1 = ((MovieUiRef) target).activity;
                activity1.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                super.onPreExecute();
                break;
            case 2:
                SignInDeviceActivity activity2 = (SignInDeviceActivity) ((ActionHandler)target).target;
                // The spinner replaces the list only when no accounts are held yet; on a repeat
                // load the current list stays visible.
                if (activity2.items.isEmpty()) {
                    activity2.recyclerView.setVisibility(View.GONE);
                    activity2.progressBar.setVisibility(View.VISIBLE);
                    activity2.container.setVisibility(View.GONE);
                }
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        // doInBackground returns a String on every path, so this cast holds.
        String output = (String) o;
        switch (mode) {
            case 0:
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                // Views are touched only while the activity is alive; on "0" the spinner goes away
                // but the cast section stays as onPreExecute left it.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.pd).setVisibility(View.GONE);
                    if (output.equals("1")) {
                        // A successful load with no cast hides the whole section; with entries a
                        // horizontal list is built and both the section and the list are made
                        // visible.
                        if (results != null && !results.isEmpty()) {
                            RecyclerView recyclerView = activity.findViewById(R.id.rv);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            MediaAdapter movieAdapter = new MediaAdapter(results, new MovieRowListener(activity, 20,results), 0);
                            recyclerView.setAdapter(movieAdapter);

                            activity.findViewById(R.id.llCast).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.rv).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.llCast).setVisibility(View.GONE);
                        }
                    }
                }
                super.onPostExecute(o);
                break;
            case 1:
                MovieUIActivity activity1 = ((MovieUiRef) target).activity;
                // The spinner is hidden before the finishing check, unlike modes 0 and 2.
                activity1.findViewById(R.id.pb).setVisibility(View.GONE);
                if (!activity1.isFinishing()) {
                    // Only a non-empty successful result replaces the shared poster list, so a
                    // failure or empty reply leaves the earlier posters in place.
                    if (output.equals("1") && !results.isEmpty()) {
                        if (!AppConstants.posterItems.isEmpty()) {
                            AppConstants.posterItems.clear();
                        }
                        AppConstants.posterItems.addAll(results);

                        // Schedules posterRunnable 20000 ms (20 s) later and shows the new posters
                        // at once.
                        activity1.handler.postDelayed(activity1.posterRunnable, 20000L);
                        activity1.setPosters();
                    }
                }
                super.onPostExecute(o);
                break;
            case 2:
                SignInDeviceActivity activity2 = (SignInDeviceActivity) ((ActionHandler)target).target;
                // Every path on a live activity ends in updateContent; an empty successful reply
                // shows a no-data toast and "0" shows a network-error toast.
                if (!activity2.isFinishing()) {
                    if (output.equals("1")) {
                        if (results.isEmpty()) {
                            ToastUtils.show(activity2, activity2.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                            activity2.updateContent();
                        } else {
                            // New accounts are appended to the activity's items, so a repeat run
                            // adds to the earlier list, and a fresh adapter over the whole list is
                            // set each time.
                            activity2.items.addAll(results);
                            DeviceListAdapter myList = new DeviceListAdapter(activity2, activity2.items, new MultiCallback(10,activity2));
                            activity2.recyclerView.setAdapter(myList);

                            // On devices that AppUtils.isTvBox reports as TV boxes, focus moves to
                            // the list.
                            if (AppUtils.isTvBox(activity2)) {
                                activity2.recyclerView.requestFocus();
                            }
                            activity2.updateContent();
                        }
                    } else {
                        ToastUtils.show(activity2, activity2.getString(R.string.network_error), Toast.LENGTH_SHORT);
                        activity2.updateContent();
                    }
                }
                super.onPostExecute(o);
                break;
        }
    }
}
