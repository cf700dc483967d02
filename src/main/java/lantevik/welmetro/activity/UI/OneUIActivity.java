/*
 * Runs the landscape home screen, which has three content rows: live TV, movies and series. Each
 * row has a date text, an icon, a shimmer, a progress bar and shortcut buttons. onCreate builds
 * the helpers and finds the views, shows the network type and today's date, and restores each row
 * from its stored last-update date through updateLastUpdated. It also sends a playlist request
 * whose reply is stored in AppConstants.status, and plays a short progress sweep for any row whose
 * 24-hour load flag is "1". A click either opens a content screen when that row's date is stored,
 * or starts a load task that receives a numbered ActivityCallback tied to this activity. onResume
 * re-syncs all rows when AppConstants.IS_UPDATE_TV is set, and back shows an exit dialog except on
 * TV boxes.
 */
package lantevik.welmetro.activity.UI;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.ShimmerFrameLayout;

import app.api.TaskController;
import app.api.AppPrefs;
import app.api.SessionHandler;

import app.welmetro.ui.ActionHandler;

import home.RefreshTask;

import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import app.tasks.PlaylistLoadTask;
import app.tasks.CategorySyncTask;
import app.tasks.MultiLoadTask;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissFinishClickListener;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvOptionActivity;
import lantevik.welmetro.activity.MoviesOptionActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SeriesOptionActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UsersListActivity;

import theme.ApplyThemes;

import constants.AppConstants;
import network.NetworkUtils;
import toast.ToastUtils;
import dialog.ChannelSelectDialog;
import callbacks.ActivityCallback;
import loader.DataLoader;
import database.DatabaseHelper;
import utils.AppUtils;

/** @noinspection deprecation*/
public class OneUIActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One Handler per row, so each row's progress sweep posts and reposts only its own Runnable.
     * They are built with no Looper argument, so they bind to the thread that constructs the
     * activity, and every tick touches views on that thread.
     */
    public final Handler tvHandler = new Handler(), moviesHandler = new Handler(), seriesHandler = new Handler();
    public TextView tvDateText, moviesDateText, seriesDateText, titleText, subtitleText, footerText;
    public ImageView tvIcon, moviesIcon, seriesIcon;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    public TaskController apiHelper;
    public ChannelSelectDialog settings;
    /**
     * Tick counts for the three progress sweeps. Each runs from 0 up to 10 and is reset to 0 when
     * its sweep ends, so a later sweep starts from an empty bar.
     */
    public int tvCounter = 0, moviesCounter = 0, seriesCounter = 0;
    public DataLoader dataLoader;
    public DatabaseHelper database;
    public ShimmerFrameLayout tvShimmer, moviesShimmer, seriesShimmer;
    public AppPrefs syncHelper;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_oneui;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApplyThemes.applyWindowFlags(OneUIActivity.this);
        ApplyThemes.applyStatusBar(OneUIActivity.this);
        ApplyThemes.applyNavigationBar(OneUIActivity.this);

        // Set correct Background image
        findViewById(R.id.ll_mainView).setBackgroundResource(AppUtils.getBackgroundResource(OneUIActivity.this));

        // The helpers are built before any view logic because the calls further down
        // (updateLastUpdated, isLogged, getLastUpdate, the credentials request) all read from
        // settings.
        apiHelper = new TaskController(this);
        settings = new ChannelSelectDialog(this);
        database = new DatabaseHelper(this);
        syncHelper = new AppPrefs(this, 18);
        dataLoader = new DataLoader(this);

        tvDateText = findViewById(R.id.tv_date);
        moviesDateText = findViewById(R.id.tv_movies_date);
        seriesDateText = findViewById(R.id.tv_series_date);
        tvIcon = findViewById(R.id.iv_tv_refresh);
        moviesIcon = findViewById(R.id.iv_movies_refresh);
        seriesIcon = findViewById(R.id.iv_series_refresh);
        titleText = findViewById(R.id.tv_main_text_1);
        subtitleText = findViewById(R.id.tv_main_text_2);
        footerText = findViewById(R.id.tv_main_text_3);
        tvShimmer = findViewById(R.id.shimmer_tv);
        moviesShimmer = findViewById(R.id.shimmer_movies);
        seriesShimmer = findViewById(R.id.shimmer_series);
        tvProgress = findViewById(R.id.progressBar_tv);
        moviesProgress = findViewById(R.id.progressBar_movies);
        seriesProgress = findViewById(R.id.progressBar_series);

        ImageView internetIcon = findViewById(R.id.iv_internet_logo);

        // Mobile is tested before Wi-Fi and then Ethernet, so the first match wins. If the device
        // is connected but none of the three tests match, the icon keeps whatever the layout gave
        // it.
        if (NetworkUtils.isConnected(OneUIActivity.this)) {
            if (NetworkUtils.isConnectedMobile(OneUIActivity.this)) {
                internetIcon.setImageResource(R.drawable.net_5g);
            } else if (NetworkUtils.isConnectedWifi(OneUIActivity.this)) {
                internetIcon.setImageResource(R.drawable.net_wifi);
            } else if (NetworkUtils.isConnectedEthernet(OneUIActivity.this)) {
                internetIcon.setImageResource(R.drawable.net_global);
            }
        } else {
            internetIcon.setImageResource(R.drawable.net_no);
        }

        try {
            // The pattern gives the short weekday, day of month, short month name and four-digit
            // year in the device's default locale. Any exception is printed and swallowed, so the
            // date view keeps its layout text and onCreate continues.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            String formattedDate = sdf.format(Calendar.getInstance().getTime());
            TextView dateText = findViewById(R.id.tv_review_date);
            dateText.setText(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every one of these views routes to onClick, which picks the action by switching on the
        // view id.
        findViewById(R.id.ib_notification).setOnClickListener(this);
        findViewById(R.id.ib_live_tv).setOnClickListener(this);
        findViewById(R.id.ib_downloads).setOnClickListener(this);
        findViewById(R.id.ib_profile).setOnClickListener(this);
        findViewById(R.id.ib_users).setOnClickListener(this);
        findViewById(R.id.iv_settings).setOnClickListener(this);
        findViewById(R.id.btn_live_tv_all_channels).setOnClickListener(this);
        findViewById(R.id.btn_movies).setOnClickListener(this);
        findViewById(R.id.btn_series).setOnClickListener(this);
        findViewById(R.id.btn_categories).setOnClickListener(this);
        findViewById(R.id.btn_multi_stream).setOnClickListener(this);
        findViewById(R.id.btn_catch_up).setOnClickListener(this);
        findViewById(R.id.btn_tv_refresh).setOnClickListener(this);
        findViewById(R.id.btn_movies_refresh).setOnClickListener(this);
        findViewById(R.id.btn_series_refresh).setOnClickListener(this);
        findViewById(R.id.ib_refresh_tv).setOnClickListener(this);
        findViewById(R.id.ib_multi_refresh_tv).setOnClickListener(this);
        findViewById(R.id.ib_catch_up_tv).setOnClickListener(this);
        findViewById(R.id.ib_multi_go_tv).setOnClickListener(this);
        findViewById(R.id.ib_refresh_movies).setOnClickListener(this);
        findViewById(R.id.ib_refresh_series).setOnClickListener(this);

        // A hidden button cannot be clicked, so while downloads are off the ib_downloads branch in
        // onClick is never reached.
        if (!settings.isDownloadEnabled())
            findViewById(R.id.ib_downloads).setVisibility(View.GONE);

        // Only an explicit false hides the radio button. Boolean.FALSE.equals returns false for
        // null or true, which leaves the button visible.
        if (Boolean.FALSE.equals(settings.isRadioEnabled()))
            findViewById(R.id.ib_live_tv).setVisibility(View.GONE);

        // Long press opens the options screen and consumes the press.
        findViewById(R.id.btn_live_tv_all_channels).setOnLongClickListener(view -> {
            startActivity(new Intent(OneUIActivity.this, LiveTvOptionActivity.class));
            return true;
        });

        findViewById(R.id.btn_movies).setOnLongClickListener(view -> {
            startActivity(new Intent(OneUIActivity.this, MoviesOptionActivity.class));
            return true;
        });

        findViewById(R.id.btn_series).setOnLongClickListener(view -> {
            startActivity(new Intent(OneUIActivity.this, SeriesOptionActivity.class));
            return true;
        });

        // An empty stored date means the row was never loaded. Each of these three calls also
        // starts its own RefreshTask at the end of updateLastUpdated.
        updateLastUpdated(settings.getLastUpdate("date_tv").isEmpty(), "date_tv", true);
        updateLastUpdated(settings.getLastUpdate("date_movies").isEmpty(), "date_movies", true);
        updateLastUpdated(settings.getLastUpdate("date_series").isEmpty(), "date_series", true);

        // The user id and expiry appear only for a logged-in session. The expiry is read raw from
        // the "exp_date" preference with "0" as the fallback, then passed through
        // AppUtils.formatDate.
        if(settings.isLogged()){
            ((TextView) findViewById(R.id.tv_userID)).setText(getString(R.string.user_id) + " " + settings.getUserId());
            ((TextView) findViewById(R.id.tv_expire_date)).setText(getString(R.string.valid_date) + " " + AppUtils.formatDate(((SharedPreferences) settings.sharedPreferences).getString("exp_date", "0")));
        }

        // The request is sent only while a connection exists. Any exception thrown while building
        // or starting it is printed and swallowed, so the screen still finishes setting up.
        try {
            if (NetworkUtils.isConnected(OneUIActivity.this)) {
                RequestBody apiRequest = TaskController.createCredentialsRequest(settings.getUsername(), settings.getPassword());

                new PlaylistLoadTask(items -> {
                    // A null or empty reply leaves AppConstants.status as it was. Otherwise only
                    // the first item's status is kept.
                    if (items != null && !items.isEmpty()) {
                        AppConstants.status = items.get(0).getStatus();
                    }
                }, settings.getServerUrl(), apiRequest).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is set to "0" before anything else, so the sweep plays once each time the flag
        // is raised. It also reveals the four TV shortcut buttons, even if updateLastUpdated hid
        // them earlier for a loaded row.
        if (Boolean.TRUE.equals(AppConstants.IS_LOAD_TV_24_HOURS.equals("1"))) {
            try {
                AppConstants.IS_LOAD_TV_24_HOURS = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvCounter = 0;
                tvProgress.setProgress(tvCounter);
                findViewById(R.id.ib_refresh_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.ib_multi_refresh_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.ib_catch_up_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.ib_multi_go_tv).setVisibility(View.VISIBLE);
                // The Runnable reposts itself every 10 ms. On each tick the counter goes up by one
                // (1, 2, …, 10), and on the tenth tick, about 100 ms after start, the bar is reset
                // to 0 and hidden instead of reposting.
                tvHandler.postDelayed(new Runnable() {
                    public void run() {
                        tvCounter++;
                        tvProgress.setProgress(tvCounter);
                        if (tvCounter >= 10) {
                            tvCounter = 0;
                            tvProgress.setProgress(tvCounter);
                            tvProgress.setVisibility(View.GONE);
                        } else {
                            tvHandler.postDelayed(this, 10);
                        }
                    }
                }, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same one-shot sweep as the TV row, using the movies handler and counter. Here only the
        // single movies refresh button is revealed.
        if (Boolean.TRUE.equals(AppConstants.IS_LOAD_MOVIES_24_HOURS.equals("1"))) {
            try {
                AppConstants.IS_LOAD_MOVIES_24_HOURS = "0";
                moviesProgress.setVisibility(View.VISIBLE);
                moviesCounter = 0;
                moviesProgress.setProgress(moviesCounter);
                findViewById(R.id.ib_refresh_movies).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new Runnable() {
                    public void run() {
                        moviesCounter++;
                        moviesProgress.setProgress(moviesCounter);
                        if (moviesCounter >= 10) {
                            moviesCounter = 0;
                            moviesProgress.setProgress(moviesCounter);
                            moviesProgress.setVisibility(View.GONE);
                        } else {
                            moviesHandler.postDelayed(this, 10);
                        }
                    }
                }, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same one-shot sweep for the series row. It reveals only the series refresh button.
        if (Boolean.TRUE.equals(AppConstants.IS_LOAD_SERIES_24_HOURS.equals("1"))) {
            try {
                AppConstants.IS_LOAD_SERIES_24_HOURS = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesCounter = 0;
                seriesProgress.setProgress(seriesCounter);
                findViewById(R.id.ib_refresh_series).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new Runnable() {
                    public void run() {
                        seriesCounter++;
                        seriesProgress.setProgress(seriesCounter);
                        if (seriesCounter >= 10) {
                            seriesCounter = 0;
                            seriesProgress.setProgress(seriesCounter);
                            seriesProgress.setVisibility(View.GONE);
                        } else {
                            seriesHandler.postDelayed(this, 10);
                        }
                    }
                }, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On a TV box, initial focus goes to the live TV button, so the remote's D-pad has a
        // starting point.
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.btn_live_tv_all_channels).requestFocus();
        }

        new ActionHandler(this, 17);
    }

    /**
     * Syncs one content row with its stored load date. neverLoaded true means no date is stored:
     * refresh icon, empty date text, shortcut buttons visible, shimmer hidden. neverLoaded false
     * shows the up-arrow icon, the "Last updated" text and hides the buttons. showButtons false
     * leaves the buttons as they are. An unknown tag changes no views.
     */
    public final void updateLastUpdated(Boolean neverLoaded, String dateTag, boolean showButtons) {
        // Icon and button visibility are chosen once here and shared by whichever row case runs
        // below.
        int iconResource, buttonVisibility;

        // Boolean.TRUE.equals treats a null neverLoaded the same as false.
        if (Boolean.TRUE.equals(neverLoaded)) {
            iconResource = R.drawable.ic_refresh;
            buttonVisibility = View.VISIBLE;
        } else {
            iconResource = R.drawable.arrow_white_up;
            buttonVisibility = View.GONE;
        }

        // The row is chosen by its preference key. The same key is read again inside the case to
        // build the "Last updated" text.
        switch (dateTag) {
            case "date_tv" :
                tvIcon.setImageDrawable(getResources().getDrawable(iconResource));
                // For a loaded row, the text is the stored date run through
                // AppUtils.formatLastUpdate. A row that was never loaded gets an empty string.
                tvDateText.setText(Boolean.TRUE.equals(neverLoaded) ? "" : "Last updated: " + AppUtils.formatLastUpdate(settings.getLastUpdate("date_tv")));
                if (showButtons) {
                    findViewById(R.id.ib_refresh_tv).setVisibility(buttonVisibility);
                    findViewById(R.id.ib_multi_refresh_tv).setVisibility(buttonVisibility);
                    findViewById(R.id.ib_catch_up_tv).setVisibility(buttonVisibility);
                    findViewById(R.id.ib_multi_go_tv).setVisibility(buttonVisibility);
                }
                if (!Boolean.TRUE.equals(neverLoaded)) {
                    // The shimmer is shown only while the shimmer_home setting is on. A row that was
                    // never loaded never shows it.
                    if (((SharedPreferences) settings.sharedPreferences).getBoolean("shimmer_home", true)) {
                        tvShimmer.setVisibility(View.VISIBLE);
                    } else {
                        tvShimmer.setVisibility(View.GONE);
                    }
                } else {
                    tvShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies" :
                // The movies case has a single shortcut button. Otherwise it follows the same
                // icon, text and shimmer rules as the TV case.
                moviesIcon.setImageDrawable(getResources().getDrawable(iconResource));
                moviesDateText.setText(Boolean.TRUE.equals(neverLoaded) ? "" : "Last updated: " + AppUtils.formatLastUpdate(settings.getLastUpdate("date_movies")));
                if (showButtons) {
                    findViewById(R.id.ib_refresh_movies).setVisibility(buttonVisibility);
                }
                if (!Boolean.TRUE.equals(neverLoaded)) {
                    if (((SharedPreferences) settings.sharedPreferences).getBoolean("shimmer_home", true)) {
                        moviesShimmer.setVisibility(View.VISIBLE);
                    } else {
                        moviesShimmer.setVisibility(View.GONE);
                    }
                } else {
                    moviesShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series" :
                // The series case mirrors the movies case with the series views.
                seriesIcon.setImageDrawable(getResources().getDrawable(iconResource));
                seriesDateText.setText(Boolean.TRUE.equals(neverLoaded) ? "" : "Last updated: " + AppUtils.formatLastUpdate(settings.getLastUpdate("date_series")));
                if (showButtons) {
                    findViewById(R.id.ib_refresh_series).setVisibility(buttonVisibility);
                }
                if (!Boolean.TRUE.equals(neverLoaded)) {
                    if (((SharedPreferences) settings.sharedPreferences).getBoolean("shimmer_home", true)) {
                        seriesShimmer.setVisibility(View.VISIBLE);
                    } else {
                        seriesShimmer.setVisibility(View.GONE);
                    }
                } else {
                    seriesShimmer.setVisibility(View.GONE);
                }
                break;
        }
        // This runs after the switch whatever the tag is, so every call starts a new RefreshTask.
        // That includes an unknown tag and each of the three calls in onCreate and onResume.
        new RefreshTask(this).execute();
    }

    /**
     * When online, a MultiLoadTask is started with callback code 20 and this activity, and the row
     * is not changed here. When offline, only the TV progress bar is hidden and a short toast is
     * shown.
     */
    public final void loadTv() {
        if (NetworkUtils.isConnected(OneUIActivity.this)) {
            new MultiLoadTask(this, new ActivityCallback(20, this)).execute();
        } else {
            tvProgress.setVisibility(View.GONE);
            ToastUtils.show(OneUIActivity.this, getString(R.string.err_connect_internet), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Movies use CategorySyncTask with callback code 21 and a third argument of 0. loadSeries uses
     * the same task with code 22 and 1.
     */
    public final void loadMovies() {
        if (NetworkUtils.isConnected(OneUIActivity.this)) {
            new CategorySyncTask(OneUIActivity.this,
                    new ActivityCallback(21, this),
                    0).execute();
        } else {
            // When offline, only the movies progress bar is hidden. The stored date and the icon
            // stay as they were.
            moviesProgress.setVisibility(View.GONE);
            ToastUtils.show(OneUIActivity.this, getString(R.string.err_connect_internet), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same task as loadMovies, told apart only by callback code 22 and the third argument 1.
     */
    public final void loadSeries() {
        if (NetworkUtils.isConnected(OneUIActivity.this)) {
            new CategorySyncTask(OneUIActivity.this,
                    new ActivityCallback(22, this),
                    1).execute();
        } else {
            seriesProgress.setVisibility(View.GONE);
            ToastUtils.show(OneUIActivity.this, getString(R.string.err_connect_internet), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns true at once when a TV date is stored. Otherwise it builds a SessionHandler whose
     * callback re-syncs only the movies and series rows, and returns false so the calling click
     * branch returns before opening any screen.
     */
    public final boolean  ensureTvDataLoaded() {
        if (!settings.getLastUpdate("date_tv").isEmpty()) {
            return true;
        }
        new SessionHandler(OneUIActivity.this, () -> {
            updateLastUpdated(settings.getLastUpdate("date_movies").isEmpty(), "date_movies", true);
            updateLastUpdated(settings.getLastUpdate("date_series").isEmpty(), "date_series", true);
        });
        return false;
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case fall out of the switch and do nothing.
        int id = view.getId();
        Intent intent;

        switch (id) {
            // The radio screen, like categories, multi-screen and catch-up, opens only after
            // ensureTvDataLoaded confirms a stored TV date.
            case R.id.ib_live_tv:
                if (!ensureTvDataLoaded()) return;
                intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.RadioActivity.class);
                startActivity(intent);
                break;

            // Tapping a main row button loads that row while its date is empty, and opens the
            // content screen once a date is stored.
            case R.id.btn_live_tv_all_channels:
                if (settings.getLastUpdate("date_tv").isEmpty()) {
                    loadTv();
                } else {
                    intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.LiveTvActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_movies:
                if (settings.getLastUpdate("date_movies").isEmpty()) {
                    loadMovies();
                } else {
                    intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.MovieActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_series:
                if (settings.getLastUpdate("date_series").isEmpty()) {
                    loadSeries();
                } else {
                    intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.SeriesActivity.class);
                    startActivity(intent);
                }
                break;

            // The refresh buttons always reload, whether or not a date is stored.
            case R.id.ib_refresh_tv:
            case R.id.btn_tv_refresh:
                loadTv();
                break;

            case R.id.ib_refresh_movies:
            case R.id.btn_movies_refresh:
                loadMovies();
                break;

            case R.id.ib_refresh_series:
            case R.id.btn_series_refresh:
                loadSeries();
                break;

            case R.id.ib_multi_go_tv:
            case R.id.btn_categories:
                if (!ensureTvDataLoaded()) return;
                intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.CategoriesActivity.class);
                startActivity(intent);
                break;

            case R.id.ib_multi_refresh_tv:
            case R.id.btn_multi_stream:
                if (!ensureTvDataLoaded()) return;
                intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.MultipleScreenActivity.class);
                startActivity(intent);
                break;

            case R.id.ib_catch_up_tv:
            case R.id.btn_catch_up:
                if (!ensureTvDataLoaded()) return;
                intent = new Intent(OneUIActivity.this, lantevik.welmetro.activity.CatchUpActivity.class);
                startActivity(intent);
                break;

            case R.id.ib_downloads:
                intent = new Intent(OneUIActivity.this, DownloadActivity.class);
                startActivity(intent);
                break;

            case R.id.ib_notification:
                intent = new Intent(OneUIActivity.this, NotificationsActivity.class);
                startActivity(intent);
                break;

            case R.id.ib_profile:
                intent = new Intent(OneUIActivity.this, ProfileActivity.class);
                startActivity(intent);
                break;

            // Either way this activity is finished after the users list starts. The "from" extra
            // is "" after a logout and "app" when no one was logged in.
            case R.id.ib_users:
                intent = new Intent(OneUIActivity.this, UsersListActivity.class);
                if (settings.isLogged()){
                    // These counts and JSON keys in "json_welmetro" are reset together, so no
                    // count is left next to a cleared list.
                    SharedPreferences.Editor editor = getSharedPreferences("json_welmetro", MODE_PRIVATE).edit();
                    // Each size count is set to 0 and each JSON string to null, for live, movies
                    // and series alike.
                    editor.putInt("live_size_all", 0);
                    editor.putString("json_live", null);
                    editor.putString("json_live_cat", null);
                    editor.putInt("movie_size_all", 0);
                    editor.putString("json_movie", null);
                    editor.putString("json_movie_cat", null);
                    editor.putInt("series_size_all", 0);
                    editor.putString("json_series", null);
                    editor.putString("json_series_cat", null);
                    editor.apply();
                    // The database and the session are cleared after the preference edit has been
                    // queued with apply.
                    database.clearData();
                    settings.logout();
                    // NEW_TASK together with CLEAR_TASK drops every activity in the current task,
                    // so back cannot return to screens from the ended session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from", "");
                    Toast.makeText(OneUIActivity.this, getString(R.string.log_out), Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("from", "app");
                }
                startActivity(intent);
                finish();
                break;

            case R.id.iv_settings:
                intent = new Intent(OneUIActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // TV boxes take the default back behaviour. Every other device asks for confirmation
        // through the exit dialog.
        if (AppUtils.isTvBox(this)){
            super.onBackPressed();
            return;
        }
        dialogExitApp();
    }

    /**
     * The dialog layout and its button wiring depend on whether the device is a TV box. The TV
     * layout has one dismiss button and one exit button; the other layout has two dismiss controls
     * and one exit button.
     */
    private void dialogExitApp() {
        final boolean isTvLayout = AppUtils.isTvBox(this);
        final Dialog dialog = new Dialog(OneUIActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(isTvLayout ? R.layout.layout_exit_dialog_tv : R.layout.layout_exit_dialog);
        if (isTvLayout) {
            dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new DismissClickListener(dialog, 1));
            dialog.findViewById(R.id.btn_exit_tv).setOnClickListener(new DismissFinishClickListener(dialog, OneUIActivity.this, 0));
        } else {
            dialog.findViewById(R.id.iv_cancel).setOnClickListener(new DismissClickListener(dialog, 2));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(dialog, 3));
            dialog.findViewById(R.id.btn_exit).setOnClickListener(new DismissFinishClickListener(dialog, OneUIActivity.this, 1));
        }
        // A transparent window background lets the dialog layout draw its own shape.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.show();

        // Focus is requested after show, so on a TV the first remote press lands on dismiss rather
        // than exit.
        if (isTvLayout) {
            dialog.findViewById(R.id.btn_dismiss).requestFocus();
        }

        final Window window = dialog.getWindow();
        if (window != null) {
            ApplyThemes.applyDialogWindow(window);
            // The window spans the full width and wraps its content's height. This is applied
            // after show, together with the dialog window theme.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onDestroy() {
        // The database is closed before super.onDestroy. A failure while closing is printed and
        // swallowed, so super.onDestroy still runs.
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to onBackPressed, so the TV-box and exit-dialog
        // rules apply to a key press as well. Every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the re-sync, so all three rows refresh once each time it is
        // raised, and then super.onResume runs.
        if (Boolean.TRUE.equals(AppConstants.IS_UPDATE_TV)){
            AppConstants.IS_UPDATE_TV = Boolean.FALSE;
            updateLastUpdated(settings.getLastUpdate("date_tv").isEmpty(), "date_tv", true);
            updateLastUpdated(settings.getLastUpdate("date_movies").isEmpty(), "date_movies", true);
            updateLastUpdated(settings.getLastUpdate("date_series").isEmpty(), "date_series", true);
        }
        super.onResume();
    }
}
