/*
 * Loads live streams, movies or series on a background thread into items and reports them to a
 * listener. The constructor sets mode, the content kind, along with the listener. type then
 * selects the source: 1 and 2 read the favourite and recent tables through DatabaseHelper, 3 takes
 * up to 50 entries of the sorted full list from AppPrefs, and any other value pages through one
 * category from AppPrefs. onPreExecute calls onStarted, doInBackground returns "1" on success or
 * "0" after an exception, and onPostExecute passes that status and items to onFinished.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.api.AppPrefs;

import ui.MovieLoadCallback;
import app.welmetro.ui.SeriesLoadCallback;

import database.DatabaseHelper;

import listener.LiveListener;
import listener.MovieListener;
import listener.SeriesListener;

import model.ChannelItem;
import item.LiveStream;
import model.EpgItem;

import sort.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

public final class StreamLoadTask extends AsyncTask {

    /**
     * A LiveListener, MovieLoadCallback or SeriesLoadCallback depending on the constructor; it is
     * cast per mode to LiveListener, MovieListener or SeriesListener, so the callback types must
     * implement the matching interface.
     */
    public final Object listener;

    /**
     * 1 favourites, 2 recent, 3 top list; any other value means a category page selected by
     * categoryId and page.
     */
    public final int type;

    public final String categoryId;

    /**
     * One-based page; used only for the category branch, while the favourite, recent and top
     * branches ignore it.
     */
    public final int page;

    public final AppPrefs prefs;

    /**
     * Source of the favourite and recent lists, which are loaded whole without paging.
     */
    public final DatabaseHelper db;

    /* Content kind: 0 live streams, 1 movies, 2 series. */
    public final int mode;

    public final ArrayList items = new ArrayList();

    /**
     * Category pages hold 15 items here, unlike the 10 used by FilteredLoadTask.
     */
    public final int pageSize = 15;

    /**
     * Movie-mode constructor (mode 1); the callback is later cast to MovieListener.
     */
    public StreamLoadTask(Context context, int page, String categoryId, int type, MovieLoadCallback movieLoadCallback) {
        this.mode = 1;
        this.listener = movieLoadCallback;
        this.type = type;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new AppPrefs(context, 18);
        this.db = new DatabaseHelper(context);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                try {
                    Boolean bool = Boolean.TRUE;
                    ArrayList arrayList = this.items;
                    if (bool.equals(this.type == 1)) {
                        // The live order flag is passed to the database query, so the ordering is
                        // done there and not reversed here.
                        arrayList.addAll(this.db.getLiveList("fav_live", this.prefs.getLiveOrder()));
                        return "1";
                    } else if (bool.equals(this.type == 2)) {
                        arrayList.addAll(this.db.getLiveList("recent_live", this.prefs.getLiveOrder()));
                        return "1";
                    } else if (bool.equals(this.type == 3)) {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getLiveStreamsForTop());
                        if (!arrayList2.isEmpty()) {
                            // The sort followed by the reverse puts the entries that compare
                            // greatest under ItemComparator(7) first, so the 50 taken are from
                            // that end.
                            Collections.sort(arrayList2, new ItemComparator(7));
                            Collections.reverse(arrayList2);
                            // Takes at most the first 50 entries
                            for (int i = 0; i < arrayList2.size(); i++) {
                                arrayList.add((LiveStream) arrayList2.get(i));
                                // The break comes after the 50th add at index 49. Example: 120
                                // entries yield 50, while 30 entries yield all 30.
                                if (i == 49) {
                                    break;
                                }
                            }
                            // This reversal flips only the 50 already chosen; it does not choose
                            // them from the other end of the sorted list.
                            if (Boolean.TRUE.equals(this.prefs.getLiveOrder()) && !arrayList.isEmpty()) {
                                Collections.reverse(arrayList);
                            }
                        }
                        return "1";
                    } else {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getLiveStreamsByCategory(this.categoryId, Boolean.FALSE));
                        if (!arrayList2.isEmpty()) {
                            if (bool.equals(this.prefs.getLiveOrder())) {
                                Collections.reverse(arrayList2);
                            }
                            if (!arrayList2.isEmpty()) {
                                // Example: with 20 entries, page 2 gives start 15 and end min(30,
                                // 20) = 20, so five streams are added; a page of 0 or less makes
                                // start negative, get throws, and the status becomes "0".
                                int start = (this.page - 1) * this.pageSize;
                                int end = Math.min(this.pageSize + start, arrayList2.size());
                                for (; start < end; start++) {
                                    arrayList.add((LiveStream) arrayList2.get(start));
                                }
                            }
                        }
                        return "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // items may already hold some entries from before the exception, and
                    // onPostExecute still passes them with status "0".
                    return "0";
                }
            case 1:
                try {
                    Boolean bool = Boolean.TRUE;
                    ArrayList arrayList = this.items;
                    if (bool.equals(this.type == 1)) {
                        // Movies read their order flag directly from the SharedPreferences key
                        // "movie_order", defaulting to false, and pass it to the database query.
                        arrayList.addAll(this.db.getMovieList("fav_movie", ((SharedPreferences) this.prefs.preferences).getBoolean("movie_order", false)));
                        return "1";
                    } else if (bool.equals(this.type == 2)) {
                        arrayList.addAll(this.db.getMovieList("recent_movie", ((SharedPreferences) this.prefs.preferences).getBoolean("movie_order", false)));
                        return "1";
                    } else if (bool.equals(this.type == 3)) {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getMoviesForTop());
                        if (!arrayList2.isEmpty()) {
                            // The movie top list uses ItemComparator(8) and the same sort, reverse
                            // and cap-at-50 steps as the live list.
                            Collections.sort(arrayList2, new ItemComparator(8));
                            Collections.reverse(arrayList2);
                            // Takes at most the first 50 entries
                            for (int i = 0; i < arrayList2.size(); i++) {
                                arrayList.add((ChannelItem) arrayList2.get(i));
                                if (i == 49) {
                                    break;
                                }
                            }
                            if (Boolean.TRUE.equals(((SharedPreferences) this.prefs.preferences)
                                    .getBoolean("movie_order", false)) && !arrayList.isEmpty()) {
                                Collections.reverse(arrayList);
                            }
                        }
                        return "1";
                    } else {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getMoviesByCategory(this.categoryId));
                        // Here the reversal is done before the empty check; on an empty list it
                        // has no effect, so the result is the same as in the live branch.
                        if (bool.equals(((SharedPreferences) this.prefs.preferences).getBoolean("movie_order", false))) {
                            Collections.reverse(arrayList2);
                        }
                        if (!arrayList2.isEmpty()) {
                            // Same paging as the live branch: page p covers indices (p - 1) * 15
                            // up to but not including min(p * 15, size).
                            int start = (this.page - 1) * this.pageSize;
                            int end = Math.min(this.pageSize + start, arrayList2.size());
                            for (; start < end; start++) {
                                arrayList.add((ChannelItem) arrayList2.get(start));
                            }
                        }
                        return "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default:
                try {
                    Boolean bool = Boolean.TRUE;
                    ArrayList arrayList = this.items;
                    if (bool.equals(this.type == 1)) {
                        arrayList.addAll(this.db.getSeriesList("fav_series", this.prefs.getSeriesOrder()));
                        return "1";
                    } else if (bool.equals(this.type == 2)) {
                        arrayList.addAll(this.db.getSeriesList("recent_series", this.prefs.getSeriesOrder()));
                        return "1";
                    } else if (bool.equals(this.type == 3)) {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getSeriesForTop());
                        if (!arrayList2.isEmpty()) {
                            // The series top list uses ItemComparator(9); the items are EpgItem
                            // objects, and the series order flag decides the final reversal below.
                            Collections.sort(arrayList2, new ItemComparator(9));
                            Collections.reverse(arrayList2);
                            // Takes at most the first 50 entries
                            for (int i = 0; i < arrayList2.size(); i++) {
                                arrayList.add((EpgItem) arrayList2.get(i));
                                if (i == 49) {
                                    break;
                                }
                            }
                            if (Boolean.TRUE.equals(this.prefs.getSeriesOrder()) && !arrayList.isEmpty()) {
                                Collections.reverse(arrayList);
                            }
                        }
                        return "1";
                    } else {
                        ArrayList arrayList2 = new ArrayList(this.prefs.getSeriesByCategory(this.categoryId));
                        // Series order is taken from AppPrefs.getSeriesOrder, which is also passed
                        // to the favourite and recent queries above.
                        if (bool.equals(this.prefs.getSeriesOrder())) {
                            Collections.reverse(arrayList2);
                        }
                        if (!arrayList2.isEmpty()) {
                            // A page past the end, for example page 5 with 40 entries (start 60,
                            // end 40), adds nothing and still returns "1".
                            int start = (this.page - 1) * this.pageSize;
                            int end = Math.min(this.pageSize + start, arrayList2.size());
                            for (; start < end; start++) {
                                arrayList.add((EpgItem) arrayList2.get(start));
                            }
                        }
                        return "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String status = (String) obj;
        // The listener is cast by the same mode set in the constructor, so each instance always
        // reports through a single interface.
        switch (this.mode) {
            case 0:
                ((LiveListener) this.listener).onFinished(status, this.items);
                super.onPostExecute(status);
                return;
            case 1:
                ((MovieListener) this.listener).onFinished(status, this.items);
                super.onPostExecute(status);
                return;
            default:
                ((SeriesListener) this.listener).onFinished(status, this.items);
                super.onPostExecute(status);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((LiveListener) this.listener).onStarted();
                super.onPreExecute();
                return;
            case 1:
                ((MovieListener) this.listener).onStarted();
                super.onPreExecute();
                return;
            default:
                ((SeriesListener) this.listener).onStarted();
                super.onPreExecute();
                return;
        }
    }

    /**
     * Series-mode constructor (mode 2); the callback is later cast to SeriesListener.
     */
    public StreamLoadTask(Context context, int page, String categoryId, int type, SeriesLoadCallback seriesLoadCallback) {
        this.mode = 2;
        this.listener = seriesLoadCallback;
        this.type = type;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new AppPrefs(context, 18);
        this.db = new DatabaseHelper(context);
    }

    /**
     * Live-stream constructor (mode 0); LiveListener receives LiveStream items.
     */
    public StreamLoadTask(Context context, int page, String categoryId, int type, LiveListener liveListener) {
        this.mode = 0;
        this.listener = liveListener;
        this.type = type;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new AppPrefs(context, 18);
        this.db = new DatabaseHelper(context);
    }
}
