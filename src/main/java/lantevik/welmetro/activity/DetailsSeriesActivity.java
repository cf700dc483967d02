/*
 * Locks the screen to landscape, reads the series extras, binds the views and click listeners,
 * then asks the panel for get_series_info through ApiTask, with ActivityCallback 23 as its
 * callback. The screen keeps the full episodeList and seasonEpisodes, the subset for seasonId that
 * loadEpisodes rebuilds and hands to the horizontal episode list. The settings choose the loader,
 * either the custom frame or the ProgressDialog, and hideProgress takes down whichever one is in
 * use.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TaskController;
import app.tasks.ApiTask;
import app.welmetro.adapter.DeviceListAdapter;
import app.welmetro.ui.EpisodeClickListener;
import app.welmetro.ui.SeriesClickListener;
import callbacks.ActivityCallback;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import dialog.ProgressDialog;
import model.EpisodeItem;
import theme.ApplyThemes;
import utils.AppUtils;

import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * Details of one series: its info, trailer, seasons and the episodes of the chosen season, loaded
 * from the panel by ApiTask.
 */
public class DetailsSeriesActivity extends AppCompatActivity {

    public String seriesId, seriesName, seriesRating, seriesCover;
    public String trailerId = "", trailerTitle = "";
    /**
     * Starts at the placeholder "0", so the first loadEpisodes call lists every episode.
     */
    public String seasonId = "0";
    public int retryCount = 0;
    public int backgroundRes = R.drawable.bg_main;

    public ChannelSelectDialog spHelper;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public View layoutContent;
    public FrameLayout frameLoader;
    public TextView tvTitle, tvDirector, tvRelease, tvGenre, tvPlot;
    public ImageView ivFav, ivPoster, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    public RecyclerView episodeRecycler;
    public EpisodeClickListener episodePlayer;

    public final ArrayList seasonList = new ArrayList<>();
    public final ArrayList episodeList = new ArrayList<>();
    public final ArrayList seasonEpisodes = new ArrayList<>();

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_details_series;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApplyThemes.applyWindowFlags(this);
        ApplyThemes.applyStatusBar(this);
        ApplyThemes.applyNavigationBar(this);

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        spHelper = new ChannelSelectDialog(this);
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        episodePlayer = new EpisodeClickListener(this);

        layoutContent = findViewById(R.id.sv_content);
        frameLoader = findViewById(R.id.fl_loader);
        tvTitle = findViewById(R.id.tv_title);
        tvDirector = findViewById(R.id.tv_director);
        tvRelease = findViewById(R.id.tv_release);
        tvGenre = findViewById(R.id.tv_genre);
        tvPlot = findViewById(R.id.tv_plot);
        ivFav = findViewById(R.id.iv_fav);
        ivPoster = findViewById(R.id.iv_poster);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        ivStar4 = findViewById(R.id.iv_star_4);
        ivStar5 = findViewById(R.id.iv_star_5);

        episodeRecycler = findViewById(R.id.rv_episodes);
        // Episodes scroll sideways in a single row.
        episodeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The same listener class serves three views, told apart by its number: 0 for back, 1 for
        // favourite, 2 for trailer.
        findViewById(R.id.iv_back).setOnClickListener(new SeriesClickListener(this, 0));
        ivFav.setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.trailer_play).setOnClickListener(new SeriesClickListener(this, 2));

        // Called last, after every view and listener exists, so the reply finds them ready.
        getData();
    }

    public void getData() {
        // The request carries the series id and the account's user name and password.
        new ApiTask(this, new ActivityCallback(23, this), TaskController.createActionRequest("get_series_info",
                "series_id", seriesId, spHelper.getUsername(), spHelper.getPassword())).execute();
    }

    /**
     * Shows the episodes of seasonId; the placeholder season "0" shows them all.
     */
    public void loadEpisodes() {
        // Cleared first so that a change of season replaces the list instead of appending to it.
        seasonEpisodes.clear();
        for (Object item : episodeList) {
            // Example: with seasonId "2" only episodes whose season is exactly "2" pass; with "0"
            // the comparison is skipped and every episode passes.
            if (seasonId.equals("0") || ((EpisodeItem) item).season.equals(seasonId)) {
                seasonEpisodes.add(item);
            }
        }
        // A new adapter is set on every call and gets the season id and episodePlayer as its click
        // handler.
        episodeRecycler.setAdapter(new DeviceListAdapter(seasonEpisodes, seasonId, episodePlayer));
    }

    /**
     * Takes the activity as an argument because the method is static.
     */
    public static void hideProgress(DetailsSeriesActivity activity) {
        // Boolean.TRUE.equals is false for a null result, which then goes to the dialog branch.
        if (Boolean.TRUE.equals(activity.spHelper.isCustomLoader())) {
            // The custom loader's views are removed and the content is shown in its place.
            activity.frameLoader.removeAllViews();
            activity.frameLoader.setVisibility(View.GONE);
            activity.layoutContent.setVisibility(View.VISIBLE);
        } else if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed is cancelled so that its window
        // does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back and Home is consumed: Back closes the screen, Home goes to
        // AppUtils.handleHomeKey, and other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
