/*
 * Runs one of two background jobs, chosen by the constructor and stored in mode. With mode 0 it
 * posts a request for one series, parses the JSON into a details list, a season list and an
 * episode list, and then fills the views and lists of DetailsSeriesActivity, retrying on failure.
 * With mode 1 it checks a stored key against a remote licensing service, saves the returned
 * details in shared preferences, and reports the outcome through the listener's start, reconnect,
 * connected, unauthorized and error callbacks. The fields are typed Object and hold different
 * things in each mode, so every cast must match the mode the constructor set. AsyncTask calls
 * onPreExecute and onPostExecute on the UI thread and doInBackground on a worker thread, in that
 * order.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.envato.interfaces.EnvatoListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import json.JsonObjectBuilder;
import json.JsonSerializer;
import json.JsonSerializerBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.RequestBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsSeriesActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import item.Season;
import model.EpgItem;
import model.EpisodeItem;
import models.SeriesInfo;

import http.ApiRequest;
import http.HttpClientBuilder;
import http.HttpClient;

import app.welmetro.ui.PosterBlurCallback;
import app.welmetro.ui.EpisodeClickListener;
import app.welmetro.ui.MultiClickListener;
import app.welmetro.adapter.MediaListAdapter;

import dialog.ChannelSelectDialog;
import builders.ActivityTitleSetter;
import network.HttpRequest;
import calls.HttpCall;
import timing.Durations;
import config.AppConfig;
import callbacks.ActivityCallback;
import toast.ToastUtils;
import utils.AppUtils;

public final class ApiTask extends AsyncTask<String, String, String> {

    /**
     * An ActivityCallback wrapping the series screen in mode 0, or an EnvatoListener in mode 1.
     */
    public final Object callback;
    /**
     * In mode 0 a ChannelSelectDialog built from the context, whose getServer supplies the request
     * target; in mode 1 the plain Context used for resources and preferences.
     */
    public final Object context;
    /**
     * Each switch handles 0 explicitly and sends any other value to the default branch, so only 0
     * and 1 are set and 1 takes the licence path.
     */
    public final int mode;
    /**
     * Mode 0 keeps the RequestBody to post here. Mode 1 keeps the latest message text, either the
     * server's MSG or a resource string, and passes it to onUnauthorized.
     */
    public Object message;
    /**
     * Mode 0 keeps a list that gains at most one SeriesInfo. Mode 1 keeps the success flag string,
     * which starts at "0" and is overwritten by the server reply or the key check.
     */
    public Serializable result;
    /**
     * Mode 0 keeps the parsed Season list; mode 1 keeps the SharedPreferences the licence details
     * are read from.
     */
    public final Object prefs;
    /**
     * Mode 0 keeps the parsed EpisodeItem list; mode 1 keeps one Editor for those preferences,
     * shared by doInBackground and isKeyMatching.
     */
    public final Object editor;

    /**
     * Series mode: the three fields result, prefs and editor start as empty lists that
     * doInBackground fills and onPostExecute reads.
     */
    public ApiTask(Context context, ActivityCallback callback, RequestBody request) {
        this.mode = 0;
        this.result = new ArrayList();
        this.prefs = new ArrayList();
        this.editor = new ArrayList();
        this.callback = callback;
        this.message = request;
        this.context = new ChannelSelectDialog(context);
    }

    /**
     * Licence mode: result starts at "0" and message at "", so a reply with an empty array still
     * ends in onUnauthorized with an empty message.
     */
    public ApiTask(Context context, EnvatoListener envatoListener) {
        this.mode = 1;
        this.message = "";
        this.result = "0";
        this.callback = envatoListener;
        this.context = context;
        // Mode 0 here is Context.MODE_PRIVATE; the file name comes from a string resource.
        Object sharedPreferences = context.getSharedPreferences(context.getString(2131951713), 0);
        this.prefs = sharedPreferences;
        this.editor = ((SharedPreferences) sharedPreferences).edit();
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                Boolean trueValue = Boolean.TRUE;
                Object activityCallback = this.callback;
                // Boolean.TRUE.equals treats a null flag as false, so the progress dialog path is
                // taken.
                if (trueValue.equals(((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).spHelper.isCustomLoader())) {
                    ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).layoutContent.setVisibility(View.GONE);
                    ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).frameLoader.setVisibility(View.VISIBLE);
                    ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).frameLoader.removeAllViews();
                    // The loader is inflated with no parent and then added to frameLoader;
                    // removeAllViews just before it keeps repeated runs from stacking several
                    // loaders.
                    View loaderView = ((LayoutInflater) ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).getSystemService("layout_inflater")).inflate(R.layout.view_loader, null);
                    ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).frameLoader.addView(loaderView);
                } else {
                    ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).layoutContent.setVisibility(View.VISIBLE);
                    // The isShowing check avoids calling show again when a retry starts a new task
                    // while the dialog is still up.
                    if (!((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).progressDialog.isShowing()) {
                        ((DetailsSeriesActivity) ((ActivityCallback) activityCallback).activity).progressDialog.show();
                    }
                }
                super.onPreExecute();
                return;
            default:
                ((EnvatoListener) this.callback).onStartPairing();
                super.onPreExecute();
                return;
        }
    }

    @Override
    public String doInBackground(String... strArr) {
        switch (this.mode) {
            case 0:
                try {
                    // Any failure here, whether the request, malformed JSON or a missing required
                    // key, goes to the catch and returns "0"; entries already added stay in the
                    // lists but onPostExecute does not read them on "0".
                    JSONObject root = new JSONObject(AppUtils.requestData(((ChannelSelectDialog) this.context).getServer(), (RequestBody) this.message));
                    if (root.has("info")) {
                        JSONObject info = root.getJSONObject("info");
                        // Optional info fields fall back to an empty string when absent.
                        String name = info.has("name") ? info.getString("name") : "";
                        String cover = info.has("cover") ? info.getString("cover") : "";
                        String plot = info.has("plot") ? info.getString("plot") : "";
                        String director = info.has("director") ? info.getString("director") : "";
                        String genre = info.has("genre") ? info.getString("genre") : "";
                        String releaseDate = info.has("releaseDate") ? info.getString("releaseDate") : "";
                        if (info.has("rating")) {
                            info.getString("rating");
                        }
                        // The rating kept for display is the rating_5based value, later passed to
                        // setRatingStars.
                        String rating = info.has("rating_5based") ? info.getString("rating_5based") : "";
                        String trailer = info.has("youtube_trailer") ? info.getString("youtube_trailer") : "";
                        // Only one info object is read, so the details list holds zero or one
                        // entry.
                        SeriesInfo seriesInfo = new SeriesInfo(name, cover, plot, director, genre, releaseDate, rating, trailer);
                        ((ArrayList) this.result).add(seriesInfo);
                    }
                    if (root.has("seasons")) {
                        // Each season needs both name and season_number; a missing one throws and
                        // the whole run returns "0".
                        JSONArray seasons = root.getJSONArray("seasons");
                        for (int i = 0; i < seasons.length(); i++) {
                            JSONObject seasonObject = seasons.getJSONObject(i);
                            String seasonName = seasonObject.getString("name");
                            String seasonNumber = seasonObject.getString("season_number");
                            Season season = new Season(seasonName, seasonNumber);
                            ((ArrayList) this.prefs).add(season);
                        }
                    }
                    if (root.has("episodes")) {
                        // Episodes are grouped under their season number as key
                        JSONObject episodes = root.getJSONObject("episodes");
                        // Every season number key is read. Episodes are added in ascending
                        // season order, then in array order.
                        TreeSet<Integer> seasonNumbers = new TreeSet<>();
                        for (Iterator<String> keys = episodes.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // Only canonical non-negative numbers of at most nine digits pass:
                            // "0", "7" and "123456789" do, while "01", "-1", "S1" and "1234567890"
                            // are skipped. So Integer.valueOf never overflows, its limit being
                            // 999,999,999.
                            if (key.matches("0|[1-9]\\d{0,8}")) {
                                // The TreeSet orders keys numerically and drops duplicates: keys
                                // "10", "2" and "1" are visited as 1, 2, 10, where string order
                                // would give 1, 10, 2.
                                seasonNumbers.add(Integer.valueOf(key));
                            }
                        }
                        for (int i2 : seasonNumbers) {
                            // Because the regex admits only canonical forms, String.valueOf gives
                            // back the exact key, so "7" maps to 7 and back to "7" and the lookup
                            // finds its array.
                            if (episodes.has(String.valueOf(i2))) {
                                JSONArray episodeArray = episodes.getJSONArray(String.valueOf(i2));
                                for (int i3 = 0; i3 < episodeArray.length(); i3++) {
                                    JSONObject episodeObject = episodeArray.getJSONObject(i3);
                                    // id, title, container_extension, season and info are
                                    // required; a missing one throws and fails the run with "0".
                                    String id = episodeObject.getString("id");
                                    String title = episodeObject.getString("title");
                                    String extension = episodeObject.getString("container_extension");
                                    String episodeSeason = episodeObject.getString("season");
                                    JSONObject episodeInfo = episodeObject.getJSONObject("info");
                                    String episodePlot = episodeInfo.has("plot") ? episodeInfo.getString("plot") : "";
                                    // Absent duration and rating default to "0", while plot and
                                    // image default to an empty string.
                                    String duration = episodeInfo.has("duration") ? episodeInfo.getString("duration") : "0";
                                    String imageUrl = episodeInfo.has("movie_image") ? episodeInfo.getString("movie_image") : "";
                                    String rating = episodeInfo.has("rating") ? episodeInfo.getString("rating") : "0";

                                    EpisodeItem episode = new EpisodeItem(id, title, extension, episodeSeason, episodePlot, duration, rating, imageUrl);
                                    ((ArrayList) this.editor).add(episode);
                                }
                            }
                        }
                    }
                    // Success does not need any of the three keys; a reply with none of them
                    // returns "1" with empty lists, which onPostExecute reports as no data.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "0";
            default:
                SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
                Context appContext = (Context) this.context;
                boolean needsCheck;
                try {
                    // A missing flag counts as true, so a fresh install takes the full
                    // verification path; a value stored under another type throws and returns "0",
                    // which becomes onError.
                    needsCheck = Boolean.TRUE.equals(sharedPreferences.getBoolean(appContext.getString(2131951808), true));
                } catch (Exception e) {
                    return "0";
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;

                try {
                    if (needsCheck) {
                        // Verify the license with the server and store the returned details
                        JSONArray jsonArray = new JSONObject(postRequest(buildRequest(sharedPreferences.getString(appContext.getString(2131951653), "")))).getJSONArray("lantevik");
                        int i = 0;
                        while (i < jsonArray.length()) {
                            // Every array element overwrites result and message, so the last
                            // element decides the outcome.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            this.result = jsonObject.getString("success");
                            this.message = jsonObject.getString("MSG");
                            if (((String) this.result).equals("1")) {
                                String productId = jsonObject.getString("product_id");
                                String apiKey = jsonObject.getString("api_key");
                                String packageName = jsonObject.getString("package_name");
                                boolean extendedLicense = jsonObject.getString("license_type").equals("Extended License");

                                // A successful reply is still rejected when its product id or
                                // package name differs from AppConfig; result becomes "0" and the
                                // resource message goes to onUnauthorized.
                                if (!AppConfig.productId.equals(productId)) {
                                    this.result = "0";
                                    this.message = appContext.getString(2131951913);
                                } else if (!AppConfig.packageName.equals(packageName)) {
                                    this.result = "0";
                                    this.message = appContext.getString(2131951912);
                                } else {
                                    try {
                                        try {
                                            // Clearing the needs-check flag sends later runs to
                                            // the cheaper isKeyMatching branch instead of the
                                            // server.
                                            editor.putBoolean(appContext.getString(2131951808), false);
                                            editor.putString(appContext.getString(2131952004), productId);
                                            editor.putString(appContext.getString(2131951654), apiKey);
                                            editor.putString(appContext.getString(2131951989), packageName);
                                            editor.putBoolean(appContext.getString(2131951858), extendedLicense);
                                        } catch (Exception e) {
                                            // If any put fails, the flag is set back to true and
                                            // the stored values are blanked, so the next run
                                            // verifies again.
                                            editor.putBoolean(appContext.getString(2131951808), true);
                                            editor.putString(appContext.getString(2131952004), "");
                                            editor.putString(appContext.getString(2131951654), "");
                                            editor.putString(appContext.getString(2131951989), "");
                                            editor.putBoolean(appContext.getString(2131951858), false);
                                            e.printStackTrace();
                                        }
                                        try {
                                            // apply writes the batch asynchronously and is reached
                                            // whether the puts succeeded or were reset.
                                            editor.apply();
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                            i++;
                        }
                    } else if (Boolean.TRUE.equals(isKeyMatching())) {
                        this.result = "1";
                    } else {
                        ((EnvatoListener) this.callback).onReconnect();

                        // Same verification and storage steps as the needs-check branch above, now
                        // used after a failed key match.
                        JSONArray jsonArray2 = new JSONObject(postRequest(buildRequest(sharedPreferences.getString(appContext.getString(2131951653), "")))).getJSONArray("lantevik");
                        int i2 = 0;
                        while (i2 < jsonArray2.length()) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i2);
                            this.result = jsonObject2.getString("success");
                            this.message = jsonObject2.getString("MSG");
                            if (((String) this.result).equals("1")) {
                                String productId = jsonObject2.getString("product_id");
                                String apiKey = jsonObject2.getString("api_key");
                                String packageName = jsonObject2.getString("package_name");
                                boolean extendedLicense = jsonObject2.getString("license_type").equals("Extended License");

                                if (!AppConfig.productId.equals(productId)) {
                                    this.result = "0";
                                    this.message = appContext.getString(2131951913);
                                } else if (!AppConfig.packageName.equals(packageName)) {
                                    this.result = "0";
                                    this.message = appContext.getString(2131951912);
                                } else {
                                    try {
                                        try {
                                            editor.putBoolean(appContext.getString(2131951808), false);
                                            editor.putString(appContext.getString(2131952004), productId);
                                            editor.putString(appContext.getString(2131951654), apiKey);
                                            editor.putString(appContext.getString(2131951989), packageName);
                                            editor.putBoolean(appContext.getString(2131951858), extendedLicense);
                                        } catch (Exception e) {
                                            editor.putBoolean(appContext.getString(2131951808), true);
                                            editor.putString(appContext.getString(2131952004), "");
                                            editor.putString(appContext.getString(2131951654), "");
                                            editor.putString(appContext.getString(2131951989), "");
                                            editor.putBoolean(appContext.getString(2131951858), false);
                                            e.printStackTrace();
                                        }
                                        try {
                                            editor.apply();
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                            i2++;
                        }
                    }
                    // "1" means only that the reply was parsed; a refusal from the server is
                    // carried in result and reported as unauthorized.
                    return "1";
                } catch (Exception e) {
                    // Network, JSON or missing-field failures return "0", which onPostExecute
                    // turns into onError.
                    return "0";
                }
        }
    }

    @Override
    public void onPostExecute(String str) {
        switch (this.mode) {
            case 0:
                ArrayList seriesInfoList = (ArrayList) this.result;
                ArrayList seasons = (ArrayList) this.prefs;
                ArrayList episodes = (ArrayList) this.editor;
                // A finishing activity gets no view updates, retries or toasts.
                if (!((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).isFinishing()) {
                    if (str.equals("1")) {
                        // The details list is empty when the reply had no info object; seasons and
                        // episodes are still applied below.
                        if (!seriesInfoList.isEmpty()) {
                            SeriesInfo seriesInfo = (SeriesInfo) seriesInfoList.get(0);
                            try {
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).findViewById(R.id.tv_add_favourite).setOnClickListener(new MultiClickListener(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), 0, seriesInfo));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).tvTitle.setText(seriesInfo.name);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).tvDirector.setText((seriesInfo.director.isEmpty() || seriesInfo.director.equals("null")) ? "N/A" : seriesInfo.director);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).tvRelease.setText(seriesInfo.releaseDate);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).tvGenre.setText((seriesInfo.genre.isEmpty() || seriesInfo.genre.equals("null")) ? "N/A" : seriesInfo.genre);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).tvPlot.setText(seriesInfo.plot);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivFav.setImageResource(Boolean.TRUE.equals(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).dbHelper.isFavorite("fav_series", ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesId)) ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
                            Picasso imageLoader = Picasso.get();
                            String cover = seriesInfo.cover;
                            // Picasso rejects an empty path, so an empty cover is replaced by
                            // "null", a load that fails and leaves the placeholder shown.
                            RequestCreator posterRequest = imageLoader.load(cover.isEmpty() ? "null" : cover);
                            posterRequest.placeholder(R.drawable.ic_poster_placeholder);
                            posterRequest.into(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivPoster, null);
                            AppUtils.setRatingStars(seriesInfo.rating, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivStar1, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivStar2, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivStar3, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivStar4, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).ivStar5);
                            // The blurred background uses the activity's own seriesCover, not the
                            // cover from this reply.
                            String backgroundUrl = ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesCover;
                            ImageView imageView = (ImageView) ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).findViewById(R.id.main_background);

                            try {
                                PosterBlurCallback posterBlurCallback = new PosterBlurCallback(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), imageView, 1);
                                // Tagging the view with the callback keeps it reachable while
                                // Picasso loads into it.
                                imageView.setTag(posterBlurCallback);
                                RequestCreator backgroundRequest = Picasso.get().load(backgroundUrl);
                                backgroundRequest.placeholder(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).backgroundRes);
                                backgroundRequest.into(posterBlurCallback);
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                // If the blurred load cannot be set up, the activity's default
                                // background is shown instead.
                                imageView.setImageResource(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).backgroundRes);
                            }
                            String trailer = seriesInfo.youtubeTrailer;
                            // An empty trailer id hides the trailer section; otherwise a watch URL
                            // is built from the id and stored with the title.
                            if (trailer.isEmpty()) {
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).findViewById(R.id.coardinate_trailer).setVisibility(View.GONE);
                            } else {
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).findViewById(R.id.coardinate_trailer).setVisibility(View.VISIBLE);
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).trailerId = "https://www.youtube.com/watch?v=" + trailer;
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).trailerTitle = seriesInfo.name;
                            }
                            try {
                                // The series is recorded in recent_series, capped by the
                                // movie_limit preference, which defaults to 20; a failure here
                                // does not stop the screen update.
                                EpgItem epgItem = new EpgItem(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesName, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesId, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesCover, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seriesRating);
                                ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).dbHelper.addItem("recent_series", epgItem, ((SharedPreferences) ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).spHelper.sharedPreferences).getInt("movie_limit", 20));
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                        // Parsed episodes are appended to the activity's list, which loadEpisodes
                        // reads later.
                        if (!episodes.isEmpty()) {
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).episodeList.addAll(episodes);
                        }
                        // With no seasons but some episodes, one made-up season numbered "0" is
                        // added: 12 episodes give the label "Episodes (12)".
                        if (!seasons.isEmpty()) {
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonList.addAll(seasons);
                        } else if (!episodes.isEmpty()) {
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonList.add(new Season("Episodes (" + episodes.size() + ")", "0"));
                        }

                        ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).layoutContent.setVisibility(View.VISIBLE);
                        DetailsSeriesActivity.hideProgress((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity);
                        RecyclerView recyclerView = (RecyclerView) ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).findViewById(R.id.season_recycler_view);
                        // Fixed size lets the RecyclerView skip a full relayout when the adapter
                        // contents change.
                        recyclerView.setHasFixedSize(true);
                        // Seasons scroll sideways.
                        recyclerView.setLayoutManager(new LinearLayoutManager(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), LinearLayoutManager.HORIZONTAL, false));
                        // Nested scrolling is turned off so the horizontal row does not take
                        // vertical scrolls from the enclosing layout.
                        recyclerView.setNestedScrollingEnabled(false);
                        if (!((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonList.isEmpty()) {
                            // The first season becomes the selection and its episodes load at
                            // once.
                            recyclerView.setAdapter(new MediaListAdapter((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity, ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonList, new EpisodeClickListener(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity))));
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonId = ((Season) ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).seasonList.get(0)).seasonNumber;
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).loadEpisodes();
                            // On a TV box the season row takes focus so remote navigation starts
                            // there.
                            if (AppUtils.isTvBox(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity))) {
                                recyclerView.requestFocus();
                            }
                        } else {
                            // With no seasons and no episodes the content stays visible but empty,
                            // and only a no-data toast appears.
                            ToastUtils.show(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).getString(R.string.msg_no_data), Toast.LENGTH_SHORT);
                        }
                    } else {
                        // With a retry count of 1, the first failure raises it to 2, shows
                        // "Checking error - 2/2" and fetches again. A second failure hides the
                        // progress, resets the count to 1 and shows the generic error.
                        if (((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).retryCount < 2) {
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).retryCount++;
                            Toast.makeText(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), "Checking error - " + ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).retryCount + "/2", Toast.LENGTH_SHORT).show();
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).getData();
                        } else {
                            DetailsSeriesActivity.hideProgress((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity);
                            ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).retryCount = 1;
                            ToastUtils.show(((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity), ((DetailsSeriesActivity) ((ActivityCallback) this.callback).activity).getString(R.string.err_generic), Toast.LENGTH_SHORT);
                        }
                    }
                }

                super.onPostExecute(str);
                return;
            default:
                try {
                    // A parsed reply calls onConnected unless result is "0", in which case
                    // onUnauthorized gets the message; a "0" from doInBackground calls onError.
                    if (str.equals("1")) {
                        if (!((String) this.result).equals("0")) {
                            ((EnvatoListener) this.callback).onConnected();
                        } else {
                            ((EnvatoListener) this.callback).onUnauthorized((String) this.message);
                        }
                    } else {
                        ((EnvatoListener) this.callback).onError();
                    }
                } catch (Exception e) {
                    ((EnvatoListener) this.callback).onError();
                }
                super.onPostExecute(str);
                return;
        }
    }

    /**
     * Builds a form body with one field, "data", holding Base64 of the JSON object with
     * helper_name and helper_key. The DEFAULT flag (0) wraps the encoded text with line breaks.
     * The key is sent as given, even when empty.
     */
    public static ApiRequest buildRequest(String key) {
        JsonSerializerBuilder gsonBuilder = new JsonSerializerBuilder();
        gsonBuilder.datePattern = "yyyy-MM-dd' 'HH:mm:ss";
        JsonSerializer gson = gsonBuilder.create();

        JsonObjectBuilder gsonObj = new JsonObjectBuilder();
        gsonObj.addProperty("helper_name", "android_app");
        gsonObj.addProperty("helper_key", key);
        ChannelSelectDialog dialog = new ChannelSelectDialog();
        dialog.setType(ApiRequest.FORM);
        byte[] bytes = Base64.encode(gsonObj.toString().getBytes(), 0);
        dialog.addFormField("data", new String(bytes));
        return dialog.buildBody();
    }

    /**
     * Posts the body to the fixed licensing endpoint with read and write timeouts from Durations
     * and returns the response text. Any failure returns "", which the callers' JSON parsing turns
     * into a "0" result.
     */
    public static String postRequest(ApiRequest apiRequest) {
        try {
            HttpClientBuilder newBuilder = new HttpClientBuilder();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            newBuilder.readTimeout = Durations.toMillis(timeUnit);
            newBuilder.writeTimeout = Durations.toMillis(timeUnit);

            HttpClient okHttpClient = new HttpClient(newBuilder);
            ActivityTitleSetter activityTitleSetter = new ActivityTitleSetter();
            activityTitleSetter.setUrl("https://api.licensing.example/v5/api.php");
            activityTitleSetter.setMethod("POST", apiRequest);
            HttpRequest apiService = activityTitleSetter.createRequest();

            return new HttpCall(okHttpClient, apiService, false).executeCall().body.readString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares the stored helper key with the api key saved after the last verification. On a
     * mismatch it sets the needs-check flag back to true, so the next run verifies with the server
     * again.
     */
    public Boolean isKeyMatching() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
        Context context = (Context) this.context;

        try {
            String helperKey = sharedPreferences.getString(context.getString(2131951653), "");
            String apiKey = sharedPreferences.getString(context.getString(2131951654), "");
            // Both keys must be non-empty and equal: helper "abc" with api "" gives false, and so
            // does two empty strings.
            boolean matches = (helperKey.isEmpty() || apiKey.isEmpty()) ? false : helperKey.equals(apiKey);
            if (!matches) {
                editor.putBoolean(context.getString(2131951808), true);
                editor.apply();
            }
            return matches;
        } catch (Exception e) {
            // An exception returns false without setting the needs-check flag, and the caller then
            // verifies with the server.
            return Boolean.FALSE;
        }
    }
}
