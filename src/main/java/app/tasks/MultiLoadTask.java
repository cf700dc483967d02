/*
 * Runs one of five background jobs, chosen by which constructor built the task; taskType then
 * selects the branch in onPreExecute, doInBackground, onPostExecute and onCancelled. The fields
 * target, helper, result and extra are reused untyped, and each job casts them to different
 * classes, so a field's meaning depends on taskType. The jobs read recent cached items, parse EPG
 * listings from a server, sync live categories and streams into preferences, fetch a message to
 * show as a toast, or save a stream icon to disk before inserting a download row. Status strings,
 * "1" for success and "0" for failure, flow from doInBackground to the callbacks.
 */
package app.tasks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import app.ui.ActivityTitleSetter;
import app.api.AppPrefs;
import app.api.TaskController;
import callbacks.ActivityCallback;
import database.DatabaseHelper;
import dialog.ProgressDialog;
import app.listener.DataListener;
import app.listener.LoadListener;
import app.model.EpgEvent;
import app.model.StreamItem;
import dialog.ChannelSelectDialog;
import app.welmetro.ui.ActionHandler;
import app.welmetro.ui.SearchResultCallback;
import utils.AppUtils;

import okhttp3.RequestBody;

import lantevik.welmetro.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiLoadTask extends AsyncTask {

    // 0: recent EPG items, 1: EPG listings, 2: live sync, 3: app message, 4: icon download
    public final int taskType;
    /**
     * Holds a SearchResultCallback (0), a request body (1), a TaskController (2), an ActionHandler
     * (3) or the temp file name (4).
     */
    public final Object target;
    /**
     * Holds AppPrefs (0 and 2), a ChannelSelectDialog (1), a request body (3) or the StreamItem
     * (4).
     */
    public final Object helper;
    /**
     * Output list for jobs 0 and 1, the ChannelSelectDialog for job 2, the message for job 3 and
     * the TaskController for job 4.
     */
    public Object result;
    /**
     * Holds the search text (0), an ActivityCallback (1), a LoadListener (2), the success flag (3)
     * or the saved icon path (4).
     */
    public Object extra;

    /**
     * Builds the EPG listings job; parsed events are appended to the empty list in result.
     */
    public MultiLoadTask(Context context, ActivityCallback callback, RequestBody request) {
        this.taskType = 1;
        this.extra = callback;
        this.target = request;
        this.result = new ArrayList();
        this.helper = new ChannelSelectDialog(context);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // i is the copy counter in job 0 and the entry index in job 3; status starts as "1", so a
        // job that breaks without changing it reports success.
        int i = 0;
        Object status = "1";
        switch (this.taskType) {
            case 0:
                try {
                    // The search callback's mode picks the source: 0 for EPG items, 1 for movie
                    // items, anything else for live items, each looked up with the text in extra.
                    ArrayList items = new ArrayList(((SearchResultCallback) this.target).mode == 0 ? ((AppPrefs) this.helper).getEpgItems((String) this.extra)
                            : ((SearchResultCallback) this.target).mode == 1 ? ((AppPrefs) this.helper).getMovieItems((String) this.extra) : ((AppPrefs) this.helper).getLiveItems((String) this.extra));
                    // After reversing, at most 20 items are copied; with 35 stored items, indexes
                    // 0 to 19 of the reversed list, which are the 20 last stored, are kept.
                    Collections.reverse(items);
                    int min = Math.min(20, items.size());
                    while (i < min) {
                        ((ArrayList) this.result).add(items.get(i));
                        i++;
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = "0";
                    break;
                }
            case 1:
                // Preset to "0" so a failure, which breaks out, reports failure; success returns
                // "1" directly, even when the response has no epg_listings key.
                status = "0";
                RequestBody requestParams = (RequestBody) this.target;
                try {
                    ChannelSelectDialog dialog = (ChannelSelectDialog) this.helper;
                    JSONObject response = new JSONObject(AppUtils.requestData(dialog.getServer(), requestParams));
                    if (response.has("epg_listings")) {
                        JSONArray listings = response.getJSONArray("epg_listings");
                        for (int index = 0; index < listings.length(); index++) {
                            JSONObject listing = listings.getJSONObject(index);
                            // start and end are read only as a check: a listing missing either
                            // throws, ends the job with "0" and keeps the events already added to
                            // result.
                            listing.getString("start");
                            listing.getString("end");
                            String title = listing.getString("title");
                            String startTimestamp = listing.getString("start_timestamp");
                            EpgEvent epgEvent = new EpgEvent(title, startTimestamp, listing.getString("stop_timestamp"));
                            ArrayList events = (ArrayList) this.result;
                            events.add(epgEvent);
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                // In this job result holds the server session and helper the preferences store.
                ChannelSelectDialog dialog = (ChannelSelectDialog) this.result;
                status = "0";
                try {
                    String server = dialog.getServer();
                    String username = dialog.getUsername();
                    String password = dialog.getPassword();
                    String categories = AppUtils.requestData(server, TaskController.createLoginRequest("get_live_categories", username, password));
                    // An empty category response gives "2" and skips the streams request.
                    if (categories.isEmpty()) {
                        status = "2";
                    } else {
                        JSONArray categoryArray = new JSONArray(categories);
                        AppPrefs appPrefs = (AppPrefs) this.helper;
                        // An empty category array writes nothing, but the streams are still
                        // fetched.
                        if (categoryArray.length() > 0) {
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) appPrefs.editor;
                            editor.putString("json_live_cat", categories);
                            editor.apply();
                        }
                        String streams = AppUtils.requestData(dialog.getServer(), TaskController.createLoginRequest("get_live_streams", dialog.getUsername(), dialog.getPassword()));
                        if (!streams.isEmpty()) {
                            JSONArray streamArray = new JSONArray(streams);
                            if (streamArray.length() > 0) {
                                int length = streamArray.length();
                                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) appPrefs.editor;
                                editor2.putInt("live_size_all", length);
                                editor2.apply();
                                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) appPrefs.editor;
                                editor3.putString("json_live", streams);
                                editor3.apply();
                            }
                        }
                        // Reached even when the streams were empty, so "1" means the requests
                        // succeeded, not that any data exists.
                        status = "1";
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 3:
                try {
                    // Each entry overwrites extra and result, so only the last entry's success
                    // flag and message survive; an empty array leaves the constructor defaults "0"
                    // and "".
                    JSONArray entries = new JSONObject(AppUtils.requestData("https://backend.example/api.php", (RequestBody) this.helper)).getJSONArray("LANTEVIK_APP");
                    while (i < entries.length()) {
                        JSONObject entry = entries.getJSONObject(i);
                        this.extra = entry.getString("success");
                        this.result = entry.getString("MSG");
                        i++;
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = "0";
                    break;
                }
            default:
                // downloads the stream icon into the tempim folder and keeps its path
                String tempName = (String) this.target;
                String iconUrl = ((StreamItem) this.helper).streamIcon;
                TaskController taskController = (TaskController) this.result;
                String savedPath = "0";
                try {
                    // An empty icon string becomes "null", which is not a valid URL, so new URL
                    // throws and the save is skipped; a null icon also fails there.
                    if (iconUrl != null && iconUrl.equals("")) {
                        iconUrl = "null";
                    }
                    URL url = new URL(iconUrl);
                    URLConnection connection;
                    if (iconUrl.contains("https://")) {
                        connection = (HttpsURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                    } else {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                    }
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // Content that is not an image fails the save like an unreachable icon.
                    if (bitmap == null) {
                        throw new IOException("not an image: " + iconUrl);
                    }
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // Whatever the source format, the icon is re-encoded as JPEG at quality 80 and
                    // written as tempName.jpg.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, buffer);
                    // Files go in a tempim folder under the app's external files directory, using
                    // the Context held in the TaskController's second field.
                    File dir = new File(((Context) taskController.second).getExternalFilesDir("").getAbsolutePath() + File.separator + "/tempim/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, tempName + ".jpg");
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(buffer.toByteArray());
                    out.close();
                    savedPath = file.getAbsolutePath();
                } catch (IOException e) {
                    // the path stays "0" when the icon could not be saved
                }
                this.extra = savedPath;
                // A failed save turns the status into "0", which makes onPostExecute store "null"
                // as the icon.
                status = savedPath.equals("0") ? "0" : status;
                break;
        }
        return status;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.taskType) {
            case 0:
                ((DataListener) this.target).onDataLoaded((String) obj, (ArrayList) this.result);
                super.onPostExecute(obj);
                return;
            case 1:
                ActivityCallback activityCallback = (ActivityCallback) this.extra;
                ArrayList items = (ArrayList) this.result;
                activityCallback.onItemsLoaded(items);
                super.onPostExecute(obj);
                return;
            case 2:
                LoadListener loadListener = (LoadListener) this.extra;
                loadListener.onLoadResult((String) obj);
                super.onPostExecute(obj);
                return;
            case 3:
                String success = (String) this.extra;
                String message = (String) this.result;
                ActionHandler actionHandler = (ActionHandler) this.target;
                // Success with flag "1" shows the server message, success with any other flag
                // shows nothing, and failure shows the generic error string; onTaskFinished runs
                // in all three cases.
                boolean equals = obj.equals("1");
                ActivityTitleSetter activityTitleSetter = (ActivityTitleSetter) actionHandler.target;
                Activity activity;
                if (equals) {
                    if (success.equals("1")) {
                        activity = (Activity) activityTitleSetter.activity;
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity = (Activity) activityTitleSetter.activity;
                    message = activity.getString(R.string.err_generic);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                activityTitleSetter.onTaskFinished();
                super.onPostExecute(obj);
                return;
            default:
                String status = (String) obj;
                super.onPostExecute(status);
                // On failure the path becomes the text "null", and the row is still inserted with
                // that icon value.
                if (!status.equals("1")) {
                    this.extra = "null";
                }
                StreamItem streamItem = (StreamItem) this.helper;
                streamItem.streamIcon = (String) this.extra;
                streamItem.tempName = (String) this.target;
                TaskController taskController = (TaskController) this.result;
                DatabaseHelper databaseHelper = (DatabaseHelper) taskController.first;
                ActionHandler actionHandler2 = databaseHelper.actions;
                try {
                    // Apostrophes in the name are stored as %27.
                    String name = streamItem.name.replace("'", "%27");
                    // The icon and video URL are stored encrypted. Any
                    // exception only prints, so no row is added.
                    String streamIcon = actionHandler2.encrypt(streamItem.streamIcon);
                    String videoUrl = actionHandler2.encrypt(streamItem.videoUrl);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("stream_id", streamItem.streamId);
                    contentValues.put("name", name);
                    contentValues.put("stream_icon", streamIcon);
                    contentValues.put("video_url", videoUrl);
                    contentValues.put("container", streamItem.container);
                    contentValues.put("temp_name", streamItem.tempName);
                    databaseHelper.database.insert("download_movie", (String) null, contentValues);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                ((DataListener) this.target).showLoading();
                super.onPreExecute();
                return;
            case 1:
                ((ActivityCallback) this.extra).showLoading();
                super.onPreExecute();
                return;
            case 2:
                // Clearing the live cache before the sync means a failed run leaves no stale
                // streams.
                AppPrefs appPrefs = (AppPrefs) this.helper;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPrefs.editor;
                editor.putInt("live_size_all", 0);
                editor.putString("json_live", null);
                editor.putString("json_live_cat", null);
                editor.apply();
                LoadListener loadListener = (LoadListener) this.extra;
                loadListener.showLoading();
                super.onPreExecute();
                return;
            case 3:
                ((ProgressDialog) ((ActivityTitleSetter) ((ActionHandler) this.target).target).progressDialog).show();
                super.onPreExecute();
                return;
            // The icon job needs no preparation on the UI thread.
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Builds job 0, which looks up cached items with str through a new preferences store.
     */
    public MultiLoadTask(Context context, String str, SearchResultCallback searchResultCallback) {
        this.taskType = 0;
        this.target = searchResultCallback;
        this.extra = str;
        this.result = new ArrayList();
        this.helper = new AppPrefs(context, 18);
    }

    /**
     * Builds job 2; result carries the session that supplies the server and credentials.
     */
    public MultiLoadTask(Context context, LoadListener loadListener) {
        this.taskType = 2;
        this.extra = loadListener;
        this.result = new ChannelSelectDialog(context);
        this.target = new TaskController(context);
        this.helper = new AppPrefs(context, 18);
    }

    /**
     * Builds job 4; taskController must hold a DatabaseHelper in first and a Context in second,
     * since later steps cast them to those types.
     */
    public MultiLoadTask(TaskController taskController, StreamItem streamItem, String str) {
        this.taskType = 4;
        this.result = taskController;
        this.helper = streamItem;
        this.target = str;
    }

    /**
     * Builds job 3; extra "0" and result "" are the values reported when the response has no
     * entries.
     */
    public MultiLoadTask(ActionHandler actionHandler, RequestBody apiRequest) {
        this.taskType = 3;
        this.extra = "0";
        this.result = "";
        this.target = actionHandler;
        this.helper = apiRequest;
    }

    @Override
    public void onCancelled(Object obj) {
        // Only the live sync job tells its listener about cancellation, passing the status on as a
        // string.
        switch (this.taskType) {
            case 2:
                String status = (String) obj;
                ((LoadListener) this.extra).onLoadCancelled(status);
                super.onCancelled(status);
                return;
            default:
                super.onCancelled(obj);
                return;
        }
    }
}
