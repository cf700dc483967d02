/*
 * Adds two things to the shared home: a title slider filled from the cached top movies, and a
 * poster view that steps through posters loaded from the backend. Each loop runs on its own
 * handler with a 20-second delay. sliderHandler runs sliderRunnable, and handler runs
 * posterRunnable, which calls nextPoster; nextPoster shows the next poster and posts itself again.
 * Slider state sits in the static AppConstants list and index, so loadSlider resets them before
 * refilling. onDestroy removes both runnables so neither runs after the screen is gone.
 */
package lantevik.welmetro.activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AppPrefs;
import app.api.TaskController;
import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.DataLoadTask;
import constants.AppConstants;
import holder.MovieUiRef;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.MovieActivity;
import model.ChannelItem;
import model.PosterItem;

import com.squareup.picasso.Picasso;

/**
 * The MovieUI home: a hero slider of the cached movies (ActivityRunnable 17), posters from the
 * backend (DataLoadTask mode 1) and the shared sections; MultiCallback's other kinds load its live TV.
 */
public class MovieUIActivity extends HomeActivity {

    /**
     * The index loadSlider resets to: the first cached movie.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Two handlers, so the slider loop and the poster loop can be cancelled independently.
     */
    public final Handler handler = new Handler(), sliderHandler = new Handler();
    public final Runnable sliderRunnable = new ActivityRunnable(17, this);
    public final Runnable posterRunnable = this::nextPoster;
    /**
     * Only ever increases; setPosters reduces it modulo the poster count.
     */
    public int posterIndex = 0;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_movie_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_slide_title).setOnClickListener(view -> startActivity(new Intent(this, MovieActivity.class)));
        // Called here because HomeActivity calls loadSlider only after a movie sync.
        loadSlider();
        new DataLoadTask(new MovieUiRef(this), new TaskController(this).buildReportRequest("get_posters", "", "", "", "")).execute();
    }

    /** Fills the slider from the cached top movies: on opening and after a movie sync. */
    @Override
    public void loadSlider() {
        // Drops any pending slide tick first, so it can't run against the list being rebuilt and
        // repeated calls don't stack two loops.
        sliderHandler.removeCallbacks(sliderRunnable);
        AppConstants.sliderItems.clear();
        AppConstants.sliderItems.addAll(new AppPrefs(this, 18).getMoviesForTop());
        AppConstants.sliderIndex = DEFAULT_POSITION;
        // With no cached movies, nothing is shown and no tick is scheduled.
        if (!AppConstants.sliderItems.isEmpty()) {
            showSlide();
            // The first tick comes 20000 ms (20 s) after the first slide appears.
            sliderHandler.postDelayed(sliderRunnable, 20000);
        }
    }

    public void loadData() {
        sync(2);
    }

    public void showSlide() {
        ChannelItem item = (ChannelItem) AppConstants.sliderItems.get(AppConstants.sliderIndex);
        ((TextView) findViewById(R.id.tv_slide_title)).setText(item.title);
        // The movie's icon fills the poster view only while there are no posters; once posters
        // exist, that view is theirs.
        if (AppConstants.posterItems.isEmpty() && !item.icon.isEmpty()) {
            Picasso.get().load(item.icon).into(findViewById(R.id.iv_poster), null);
        }
    }

    public void setPosters() {
        // Example: with 3 posters, posterIndex 4 shows poster 4 % 3 = 1.
        PosterItem poster = (PosterItem) AppConstants.posterItems.get(posterIndex % AppConstants.posterItems.size());
        Picasso.get().load(poster.posterImage).into((ImageView) findViewById(R.id.iv_poster), null);
    }

    private void nextPoster() {
        // An empty poster list ends the loop, with no increment and no new post.
        if (!AppConstants.posterItems.isEmpty()) {
            posterIndex++;
            setPosters();
            handler.postDelayed(posterRunnable, 20000);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(posterRunnable);
        sliderHandler.removeCallbacks(sliderRunnable);
        super.onDestroy();
    }
}
