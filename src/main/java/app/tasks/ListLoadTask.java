/*
 * Loads category lists on a background thread and passes them to a LoadCallback. The type chooses
 * the source: 1, 2 and 3 copy the live, movie and series category lists from AppPrefs unchanged,
 * while 4 and 5 rebuild the list returned by getCategoriesByType with duplicate names removed. Any
 * other type returns "1" with an empty list. onStarted runs before the load and onFinished
 * receives the status and results afterwards.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.api.AppPrefs;

import listener.LoadCallback;

import model.Category;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListLoadTask extends AsyncTask {

    public final LoadCallback callback;

    public final int type;

    public final ArrayList results = new ArrayList();

    public final AppPrefs prefs;

    public ListLoadTask(Context context, int type, LoadCallback loadCallback) {
        this.callback = loadCallback;
        this.type = type;
        this.prefs = new AppPrefs(context, 18);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        try {
            Boolean bool = Boolean.TRUE;
            int step = 1;
            // Boolean.TRUE.equals on the boxed result is the same as checking type == 1.
            boolean equals = bool.equals(Integer.valueOf(this.type).equals(1));
            ArrayList arrayList = this.results;
            AppPrefs appPrefs = this.prefs;
            if (equals) {
                arrayList.addAll(appPrefs.getLiveCategories());
                return "1";
            } else if (bool.equals(Integer.valueOf(this.type).equals(2))) {
                arrayList.addAll(appPrefs.getMovieCategories());
                return "1";
            } else if (bool.equals(Integer.valueOf(this.type).equals(3))) {
                arrayList.addAll(appPrefs.getSeriesCategories());
                return "1";
            } else if (!bool.equals(Integer.valueOf(this.type).equals(4)) && !bool.equals(Integer.valueOf(this.type).equals(5))) {
                return "1";
            } else {
                // Each kept category gets its position in the source list as its id. Example:
                // names A, B, A give Category("0","A") and Category("1","B"), and the second A is
                // dropped, so ids can skip numbers.
                ArrayList arrayList2 = new ArrayList(this.prefs.getCategoriesByType(this.type));
                int index = 0;
                while (index < arrayList2.size()) {
                    String valueOf = String.valueOf(index);
                    String str = ((Category) arrayList2.get(index)).name;
                    // Adds the category only when no entry with the same name is present yet
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            arrayList.add(new Category(valueOf, str));
                            break;
                        } else if (((Category) it.next()).name.equals(str)) {
                            break;
                        }
                    }
                    index += step;
                }
                return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives status "0", and results may already hold some categories when
            // onFinished receives it.
            return "0";
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        this.callback.onFinished(str, this.results);
        super.onPostExecute(str);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        this.callback.onStarted();
        super.onPreExecute();
    }
}
