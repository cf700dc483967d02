/*
 * Runs the shared home screen. Eight buttons go through onClick, either to a screen launch or to
 * sync. sync picks a progress bar and a date tag by mode, then starts a task whose results come
 * back through one Sync listener. Sync writes the current time under its tag only on status "1",
 * and showDates then rereads all three tags, so the labels and onClick's open-or-fetch choice
 * follow the last good sync. The settings dialog made in onCreate must exist before showDates or
 * any click runs, since both read its stored values. Subclasses supply the layout, set kind in
 * their constructors and may override the loadSlider hook.
 */
package lantevik.welmetro.activity.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.api.SessionHandler;
import app.listener.LoadListener;
import app.listener.SyncListener;
import app.tasks.CategorySyncTask;
import app.tasks.MultiLoadTask;
import app.welmetro.ui.MultiCallback;
import dialog.ChannelSelectDialog;
import home.RefreshTask;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LiveTvOptionActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MoviesOptionActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SeriesOptionActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UsersListActivity;
import network.NetworkUtils;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * The sections shared by the MovieUI, Glossy and BlackPanther homes: live TV, movies and series
 * with their sync state; kind is the MultiCallback kind that loads live TV on each screen.
 */
public abstract class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate. It holds the last-update values read by showDate and onClick, and the
     * editor that Sync writes through.
     */
    public ChannelSelectDialog settings;
    /**
     * Passed to MultiCallback when live TV has never been synced. Subclasses set it in their
     * constructors; a subclass that doesn't, such as MovieUIActivity, leaves it at 0.
     */
    public int kind;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_mainView).setBackgroundResource(AppUtils.getBackgroundResource(this));
        settings = new ChannelSelectDialog(this);
        // One listener serves all eight views, and onClick tells them apart by id.
        int[] ids = {R.id.btn_live_tv_all_channels, R.id.btn_movies, R.id.btn_series, R.id.btn_tv_refresh,
                R.id.btn_movies_refresh, R.id.btn_series_refresh, R.id.iv_settings, R.id.ib_users};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // A long press opens the section's option screen. open returns true, so the press counts
        // as consumed.
        findViewById(R.id.btn_live_tv_all_channels).setOnLongClickListener(view -> open(LiveTvOptionActivity.class));
        findViewById(R.id.btn_movies).setOnLongClickListener(view -> open(MoviesOptionActivity.class));
        findViewById(R.id.btn_series).setOnLongClickListener(view -> open(SeriesOptionActivity.class));
        showDates();
        // On a TV box, focus starts on the live TV button so the remote has a starting point.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_live_tv_all_channels).requestFocus();
        }
    }

    /**
     * Refreshes the three last-update labels, then starts a RefreshTask. It runs on create and
     * again after every successful sync.
     */
    public final void showDates() {
        showDate(R.id.tv_date, "date_tv");
        showDate(R.id.tv_movies_date, "date_movies");
        showDate(R.id.tv_series_date, "date_series");
        new RefreshTask(this).execute();
    }

    private void showDate(int viewId, String tag) {
        // An empty stored value means never synced and leaves the label blank. Any other value is
        // shown as "Last updated: " followed by AppUtils' formatting of it.
        String date = settings.getLastUpdate(tag);
        ((TextView) findViewById(viewId)).setText(date.isEmpty() ? "" : "Last updated: " + AppUtils.formatLastUpdate(date));
    }

    /** The MovieUI home fills its slider from the synced movies; the other homes have none. */
    public void loadSlider() {
    }

    /**
     * Shared by the click and long-click paths; its true result lets it serve directly as a
     * long-click listener body.
     */
    private boolean open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Fetches one section from the panel into the cache: 0 movies, 1 series, any other live TV.
     */
    public final void sync(int mode) {
        // Mode picks the bar and the tag together. 0 gives the movies bar and "date_movies", 1 the
        // series bar and "date_series", and 2 or any other value the TV bar and "date_tv".
        ProgressBar bar = findViewById(mode == 0 ? R.id.progressBar_movies : mode == 1 ? R.id.progressBar_series : R.id.progressBar_tv);
        // When offline, the bar is hidden, a toast is shown and no task starts, so the stored date
        // stays as it was.
        if (!NetworkUtils.isConnected(this)) {
            bar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.err_connect_internet), Toast.LENGTH_SHORT);
            return;
        }
        Sync listener = new Sync(mode == 0 ? "date_movies" : mode == 1 ? "date_series" : "date_tv", bar);
        // Movies and series go through CategorySyncTask, which gets the mode as well. Live TV goes
        // through MultiLoadTask, which takes the same Sync object as a LoadListener.
        if (mode == 0 || mode == 1) {
            new CategorySyncTask(this, listener, mode).execute();
        } else {
            new MultiLoadTask(this, (LoadListener) listener).execute();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each section button opens its screen once a date is stored; before the first sync it
        // fetches instead. Live TV fetches through a SessionHandler with this screen's
        // MultiCallback kind, not through sync.
        if (id == R.id.btn_live_tv_all_channels) {
            if (settings.getLastUpdate("date_tv").isEmpty()) {
                new SessionHandler(this, new MultiCallback(kind, this)::perform);
            } else {
                open(LiveTvActivity.class);
            }
        } else if (id == R.id.btn_movies) {
            if (settings.getLastUpdate("date_movies").isEmpty()) {
                sync(0);
            } else {
                open(MovieActivity.class);
            }
        } else if (id == R.id.btn_series) {
            if (settings.getLastUpdate("date_series").isEmpty()) {
                sync(1);
            } else {
                open(SeriesActivity.class);
            }
        } else if (id == R.id.btn_tv_refresh) {
            // The refresh buttons sync whether or not a date is already stored.
            sync(2);
        } else if (id == R.id.btn_movies_refresh) {
            sync(0);
        } else if (id == R.id.btn_series_refresh) {
            sync(1);
        } else if (id == R.id.iv_settings) {
            open(SettingActivity.class);
        } else if (id == R.id.ib_users) {
            Intent intent = new Intent(this, UsersListActivity.class);
            intent.putExtra("from", "app");
            startActivity(intent);
        }
    }

    /**
     * One sync's listener: shows its progress bar, stores the date on "1", else tells why.
     */
    public final class Sync implements LoadListener, SyncListener {
        /**
         * The preference key written on success: one of "date_tv", "date_movies" or "date_series".
         */
        public final String tag;
        public final ProgressBar bar;

        public Sync(String tag, ProgressBar bar) {
            this.tag = tag;
            this.bar = bar;
        }

        @Override
        public void showLoading() {
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResult(String status) {
            // Load results take the same path as sync results, so both task types hide the bar,
            // store the date and report errors the same way.
            onSyncResult(status);
        }

        @Override
        public void onLoadCancelled(String status) {
            // A cancelled load only hides the bar; no date is stored and no message is shown.
            bar.setVisibility(View.GONE);
        }

        @Override
        public void onSyncResult(String status) {
            bar.setVisibility(View.GONE);
            // Only "1" counts as success. "2" shows the no-data message, and any other status
            // shows the generic error.
            if (status.equals("1")) {
                ((SharedPreferences.Editor) settings.editor).putString(tag, String.valueOf(System.currentTimeMillis())).apply();
                // The editor's apply updates the in-memory preferences at once, so showDates reads
                // the new time straight away.
                showDates();
                // Only a movie sync refills the slider, because the slider is built from cached
                // movies.
                if (tag.equals("date_movies")) {
                    loadSlider();
                }
            } else {
                ToastUtils.show(HomeActivity.this, getString(status.equals("2") ? R.string.msg_no_data : R.string.err_generic), Toast.LENGTH_SHORT);
            }
        }
    }
}
