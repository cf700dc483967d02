/*
 * Reads the "json_welmetro" preferences, where each cache is one JSON array string under its own
 * key, and turns the arrays into model lists. Panel data is filtered by category id, by a name
 * query or by both, while playlist entries are split into movies and live channels by the end of
 * their URL. Every reader needs the Context constructor, because only it sets preferences and
 * stores a Context in first. The three-argument constructor leaves preferences null and serves
 * only the listener callbacks. The searches choose between the playlist and the panel data from
 * login_type in "setting_welmetro".
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.interfaces.UserInfoListener;
import com.google.android.gms.internal.measurement.J1_2;
import com.squareup.picasso.Callback;
import item.LiveStream;
import model.UserInfo;
import model.Category;
import model.ChannelItem;
import model.EpgItem;

/**
 * One class, kinds picked by the constructor. Kinds 17 and 18 are the "json_welmetro" cache that
 * the syncs write (the panel's raw category and stream arrays, and the playlist) and the list
 * screens read. Kind 13 holds the screen and the saved user of a sign-in; kind 14 is an image
 * load callback of an episode card.
 */
public final class AppPrefs implements Callback, UserInfoListener {

    public final int kind;
    /**
     * The SharedPreferences, kept as Object and cast on each read; null when the three-argument
     * constructor is used.
     */
    public Object preferences;
    public Object editor;
    /**
     * A Context under the Context constructor, which isPlaylistLogin casts and reads; otherwise
     * whatever the caller passed, forwarded on onUserInfo.
     */
    public final Object first;
    public final Object second;

    /**
     * Opens the preferences and an editor at once; kind is only recorded and does not change what
     * is read.
     */
    public AppPrefs(Context context, int kind) {
        this.kind = kind;
        SharedPreferences sharedPreferences = context.getSharedPreferences("json_welmetro", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
        this.first = context;
        this.second = null;
    }

    /**
     * Sets no preferences, so the list readers must not be called on an object built this way.
     */
    public AppPrefs(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 13: the login answer of a saved user.
     */
    @Override
    public void onUserInfo(ArrayList<UserInfo> items) {
        // Hands the items on unchanged to a new J1_2 built from the same first and second with 13.
        new J1_2(this.first, 13, this.second).onUserInfo(items);
    }

    /**
     * Image load result, ignored for both success and failure.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * A missing key falls back to "[]", and a value that does not parse also gives an empty array,
     * so callers get no exception and simply see no rows.
     */
    private JSONArray read(String key) {
        try {
            return new JSONArray(((SharedPreferences) this.preferences).getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Elements that are not objects are skipped, because optJSONObject returns null for them;
     * missing fields become "" through optString.
     */
    private ArrayList<Category> categories(String key) {
        ArrayList<Category> list = new ArrayList<>();
        JSONArray array = read(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(new Category(object.optString("category_id"), object.optString("category_name")));
            }
        }
        return list;
    }

    public ArrayList<Category> getLiveCategories() {
        return categories("json_live_cat");
    }

    public ArrayList<Category> getMovieCategories() {
        return categories("json_movie_cat");
    }

    public ArrayList<Category> getSeriesCategories() {
        return categories("json_series_cat");
    }

    /**
     * A null categoryId turns the filter off; otherwise only exact matches are kept, so "12" keeps
     * rows whose category_id is "12" but not "120".
     */
    private ArrayList<LiveStream> liveStreams(String categoryId) {
        ArrayList<LiveStream> list = new ArrayList<>();
        JSONArray array = read("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && (categoryId == null || categoryId.equals(object.optString("category_id")))) {
                list.add(new LiveStream(object.optString("name"), object.optString("stream_id"),
                        object.optString("stream_icon"), object.optString("category_id")));
            }
        }
        return list;
    }

    private ArrayList<ChannelItem> movies(String categoryId) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        JSONArray array = read("json_movie");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && (categoryId == null || categoryId.equals(object.optString("category_id")))) {
                list.add(new ChannelItem(object.optString("name"), object.optString("stream_id"),
                        object.optString("stream_icon"), object.optString("rating"), object.optString("category_id")));
            }
        }
        return list;
    }

    /**
     * Both filters must pass. The query is matched as a substring, with both sides lowercased
     * under Locale.ROOT, so the query "dark" keeps "The Darkness".
     */
    private ArrayList<EpgItem> series(String categoryId, String query) {
        ArrayList<EpgItem> list = new ArrayList<>();
        JSONArray array = read("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && (categoryId == null || categoryId.equals(object.optString("category_id")))
                    && (query == null || object.optString("name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
                list.add(new EpgItem(object.optString("name"), object.optString("series_id"),
                        object.optString("cover"), object.optString("rating")));
            }
        }
        return list;
    }

    public ArrayList<LiveStream> getLiveStreamsForTop() {
        return liveStreams(null);
    }

    /**
     * The live streams of one category, or of every category when all is TRUE.
     */
    public ArrayList<LiveStream> getLiveStreamsByCategory(String categoryId, Boolean all) {
        // A null all counts as false, so the category filter applies.
        return liveStreams(Boolean.TRUE.equals(all) ? null : categoryId);
    }

    public ArrayList<ChannelItem> getMoviesForTop() {
        return movies(null);
    }

    public ArrayList<ChannelItem> getMoviesByCategory(String categoryId) {
        return movies(categoryId);
    }

    public ArrayList<EpgItem> getSeriesForTop() {
        return series(null, null);
    }

    public ArrayList<EpgItem> getSeriesByCategory(String categoryId) {
        return series(categoryId, null);
    }

    /**
     * The series whose name contains the query, ignoring case.
     */
    public ArrayList<EpgItem> getEpgItems(String query) {
        return series(null, query);
    }

    /**
     * The playlist entries, as item.LiveStream objects saved by Gson ("name", "streamId" = the URL,
     * "streamIcon", "categoryId" = the group). Entries whose URL ends in a film container are the
     * movies; the others are the live channels.
     */
    private ArrayList<JSONObject> playlist(boolean movies) {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONArray array = read("json_playlist");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // The URL under "streamId" decides the side: a movie URL goes only into the movie
            // list, and any other URL, "" included, goes into the live list.
            if (object != null && isMovieUrl(object.optString("streamId")) == movies) {
                list.add(object);
            }
        }
        return list;
    }

    /**
     * Checks only the very end of the string. "Film.MKV" counts as a movie, but "film.mp4?t=1"
     * does not, because the query string comes last.
     */
    private static boolean isMovieUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".mkv") || lower.endsWith(".avi");
    }

    public ArrayList<LiveStream> getLiveStreams() {
        ArrayList<LiveStream> list = new ArrayList<>();
        for (JSONObject object : playlist(false)) {
            list.add(new LiveStream(object.optString("name"), object.optString("streamId"),
                    object.optString("streamIcon"), object.optString("categoryId")));
        }
        return list;
    }

    public ArrayList<ChannelItem> getMovies() {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (JSONObject object : playlist(true)) {
            list.add(new ChannelItem(object.optString("name"), object.optString("streamId"),
                    object.optString("streamIcon"), "", object.optString("categoryId")));
        }
        return list;
    }

    /**
     * The group of each playlist entry: 4 those of the live channels, 5 those of the movies.
     */
    public ArrayList<Category> getCategoriesByType(int type) {
        // Any type other than 5 reads the live side.
        ArrayList<Category> list = new ArrayList<>();
        for (JSONObject object : playlist(type == 5)) {
            // Makes one Category for each entry, with the group title as both id and name, so a
            // group holding three entries appears three times.
            list.add(new Category(object.optString("categoryId"), object.optString("categoryId")));
        }
        return list;
    }

    /**
     * Both order flags are false until something stores them.
     */
    public Boolean getLiveOrder() {
        return ((SharedPreferences) this.preferences).getBoolean("live_order", false);
    }

    public Boolean getSeriesOrder() {
        return ((SharedPreferences) this.preferences).getBoolean("series_order", false);
    }

    /**
     * The movies whose name contains the query, ignoring case; those of the playlist for a
     * playlist login.
     */
    public ArrayList<ChannelItem> getMovieItems(String query) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (ChannelItem item : isPlaylistLogin() ? getMovies() : movies(null)) {
            if (item.title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The live channels whose name contains the query, ignoring case; those of the playlist for a
     * playlist login.
     */
    public ArrayList<LiveStream> getLiveItems(String query) {
        ArrayList<LiveStream> list = new ArrayList<>();
        for (LiveStream item : isPlaylistLogin() ? getLiveStreams() : liveStreams(null)) {
            if (item.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                list.add(item);
            }
        }
        return list;
    }

    private boolean isPlaylistLogin() {
        // A missing login_type reads as "none", which counts as a panel login.
        return "playlist".equals(((Context) this.first).getSharedPreferences("setting_welmetro", Context.MODE_PRIVATE).getString("login_type", "none"));
    }
}
