/*
 * Loads one page of live streams or movies for a single category on a background thread. The
 * constructor that is called sets mode, which picks the content kind and the listener interface
 * used for the callbacks. onPreExecute calls the listener's onStarted. doInBackground filters the
 * full list from AppPrefs by categoryId, may reverse it, copies one page into items, and returns
 * "1", or "0" after an exception. onPostExecute passes that status and items to onFinished, so
 * items is only complete once that callback runs.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.api.AppPrefs;

import app.welmetro.ui.CategoryFilter;

import listener.LiveListener;
import listener.MovieListener;

import model.ChannelItem;
import item.LiveStream;

import java.util.ArrayList;
import java.util.Collections;

public final class FilteredLoadTask extends AsyncTask {

    /**
     * Holds a LiveListener in mode 0 or a CategoryFilter in mode 1; the callbacks cast it by mode,
     * so a CategoryFilter must also implement MovieListener or the cast throws ClassCastException.
     */
    public final Object listener;

    public final String categoryId;

    /**
     * One-based page number: page 1 starts at index 0 of the filtered list.
     */
    public final int page;

    public final AppPrefs prefs;

    /* Content kind: 0 live streams, 1 movies. */
    public final int mode;

    /**
     * Filled in doInBackground and then handed to the listener in onPostExecute; it is never
     * cleared, so it only holds the result of this one run.
     */
    public final ArrayList items = new ArrayList();

    public final int pageSize = 10;

    /**
     * Movie-mode constructor (mode 1), used by CategoryFilter.
     */
    public FilteredLoadTask(Context context, int page, String categoryId, CategoryFilter categoryFilter) {
        this.mode = 1;
        this.listener = categoryFilter;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new AppPrefs(context, 18);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                try {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList(this.prefs.getLiveStreams());
                    int index = 0;
                    // Keeps entries whose categoryId equals the requested one; an entry or
                    // categoryId that is null throws here, and the catch below turns that into
                    // status "0".
                    while (index < arrayList2.size()) {
                        LiveStream liveStream = (LiveStream) arrayList2.get(index);
                        if (liveStream.categoryId.equals(this.categoryId)) {
                            arrayList.add(liveStream);
                        }
                        index++;
                    }
                    // The reversal runs before paging, so when the live order flag is true page 1
                    // comes from the end of the stored order.
                    if (Boolean.TRUE.equals(this.prefs.getLiveOrder())) {
                        Collections.reverse(arrayList);
                    }
                    if (!arrayList.isEmpty()) {
                        // Example with 23 matches: page 2 gives start 10 and end 20 (indices 10 to
                        // 19), page 3 gives 20 to 23 (three items), and page 4 gives start 30 past
                        // end 23, so nothing is added; a page of 0 or less makes start negative,
                        // get throws, and the task returns "0".
                        int start = (this.page - 1) * this.pageSize;
                        int end = Math.min(this.pageSize + start, arrayList.size());
                        while (start < end) {
                            this.items.add((LiveStream) arrayList.get(start));
                            start++;
                        }
                    }
                    // Returns "1" even when no entry matched, so an empty items list with status
                    // "1" means an empty category or a page past the end.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default:
                try {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList(this.prefs.getMovies());
                    int index = 0;
                    while (index < arrayList2.size()) {
                        ChannelItem channelItem = (ChannelItem) arrayList2.get(index);
                        // Unlike the live branch, null entries are skipped here instead of
                        // throwing.
                        if (channelItem != null && channelItem.categoryId.equals(this.categoryId)) {
                            arrayList.add(channelItem);
                        }
                        index++;
                    }
                    // Reads the "movie_order" flag straight from the underlying SharedPreferences,
                    // defaulting to false, rather than through an AppPrefs getter.
                    if (Boolean.TRUE.equals(((SharedPreferences) this.prefs.preferences).getBoolean("movie_order", false))) {
                        Collections.reverse(arrayList);
                    }
                    if (!arrayList.isEmpty()) {
                        int start = (this.page - 1) * this.pageSize;
                        int end = Math.min(this.pageSize + start, arrayList.size());
                        while (start < end) {
                            this.items.add((ChannelItem) arrayList.get(start));
                            start++;
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // Either "1" or "0", as returned by doInBackground.
        String status = (String) obj;
        switch (this.mode) {
            case 0:
                ((LiveListener) this.listener).onFinished(status, this.items);
                super.onPostExecute(status);
                return;
            default:
                ((MovieListener) this.listener).onFinished(status, this.items);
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
            default:
                ((MovieListener) this.listener).onStarted();
                super.onPreExecute();
                return;
        }
    }

    /**
     * Live-stream constructor (mode 0); the listener receives a list of LiveStream items.
     */
    public FilteredLoadTask(Context context, int page, String categoryId, LiveListener liveListener) {
        this.mode = 0;
        this.listener = liveListener;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new AppPrefs(context, 18);
    }
}
