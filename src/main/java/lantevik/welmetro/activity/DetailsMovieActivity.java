/*
 * Builds the movie screen from the intent extras, then asks the panel for get_vod_info on a
 * background thread and fills in genre, plot, trailer and cast on the main thread. The container
 * extension starts as mp4 and is replaced by the panel's value once the info arrives. The play and
 * download URLs built by getMovieUrl therefore depend on whether that reply came back before the
 * tap. The favourite state lives in the fav_movie table and is checked again on each toggle.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.api.TaskController;
import app.model.StreamItem;
import app.welmetro.ui.DataLoadTask;
import app.welmetro.ui.PosterBlurCallback;
import app.welmetro.ui.TrailerExtractor;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import model.ChannelItem;
import theme.ApplyThemes;
import utils.AppUtils;

import lantevik.welmetro.R;

/**
 * A movie's details: poster, blurred background, stars, the panel's movie info, the cast, the
 * trailer, favourite on/off, play and download.
 */
public class DetailsMovieActivity extends AppCompatActivity {

    public String streamId, streamName, streamIcon, streamRating;
    public String container = "mp4";
    public String trailerId = "";
    public int placeholderRes = R.drawable.ic_poster_placeholder;
    public ChannelSelectDialog spHelper;
    public DatabaseHelper dbHelper;
    public ImageView ivFav;
    public final ArrayList castList = new ArrayList();

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyThemes.applyWindowFlags(this);
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");
        spHelper = new ChannelSelectDialog(this);
        dbHelper = new DatabaseHelper(this);

        ((TextView) findViewById(R.id.tv_title)).setText(streamName);
        RequestCreator poster = Picasso.get().load(streamIcon);
        poster.placeholder(placeholderRes);
        poster.into(findViewById(R.id.iv_poster), null);
        Picasso.get().load(streamIcon).into(new PosterBlurCallback(this, findViewById(R.id.main_background), 0));
        // The rating is turned into a number through AppUtils.formatValue and halved before it
        // sets the five stars, so a value of 7.0 shows as 3.5 stars.
        AppUtils.setRatingStars(String.valueOf(Double.parseDouble(AppUtils.formatValue(streamRating)) / 2), findViewById(R.id.iv_star_1),
                findViewById(R.id.iv_star_2), findViewById(R.id.iv_star_3), findViewById(R.id.iv_star_4), findViewById(R.id.iv_star_5));

        ivFav = findViewById(R.id.iv_fav);
        // The icon reflects the stored state at creation: ic_star_2 when stream_id is already in
        // fav_movie, ic_star when it is not.
        ivFav.setImageResource(dbHelper.isFavorite("fav_movie", streamId) ? R.drawable.ic_star_2 : R.drawable.ic_star);
        ivFav.setOnClickListener(v -> toggleFavourite());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_play).setOnClickListener(v -> play());
        // The download button is shown only when the settings allow downloads.
        findViewById(R.id.btn_download).setVisibility(spHelper.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        // The lambda reads container at click time, so before the info reply it downloads with
        // ".mp4".
        findViewById(R.id.btn_download).setOnClickListener(v -> new TaskController(this).startDownload(
                new StreamItem(streamId, streamName, "." + container, streamIcon, getMovieUrl())));
        findViewById(R.id.trailer_play).setOnClickListener(v -> playTrailer());
        getData();
    }

    /**
     * Asks the panel for the movie's info, off the main thread.
     */
    public void getData() {
        // The request runs off the main thread, and its reply, whatever it is, goes back to
        // showInfo on the main thread.
        new Thread(() -> {
            String response = AppUtils.requestData(spHelper.getServer(), TaskController.createActionRequest("get_vod_info", "vod_id", streamId, spHelper.getUsername(), spHelper.getPassword()));
            runOnUiThread(() -> showInfo(response));
        }).start();
    }

    public void showInfo(String response) {
        // The reply can arrive after the user has left, and a finishing activity gets no view
        // updates.
        if (isFinishing()) {
            return;
        }
        // Any parse failure, such as a missing info or movie_data object, ends in the catch, which
        // only hides the cast row; container then keeps its previous value.
        try {
            JSONObject json = new JSONObject(response);
            JSONObject info = json.getJSONObject("info");
            // optString falls back to the current container, so a reply without
            // container_extension keeps mp4.
            container = json.getJSONObject("movie_data").optString("container_extension", container);
            trailerId = info.optString("youtube_trailer");
            ((TextView) findViewById(R.id.tv_genre)).setText(info.optString("genre"));
            ((TextView) findViewById(R.id.tv_plot)).setText(info.optString("plot"));
            // The trailer button appears only when the reply names a youtube_trailer.
            findViewById(R.id.trailer_play).setVisibility(trailerId.isEmpty() ? View.GONE : View.VISIBLE);
            // When cast display is on, a DataLoadTask looks up tmdb_id and fills castList;
            // otherwise the cast row is hidden.
            if (spHelper.isCast()) {
                new DataLoadTask(this, info.optString("tmdb_id"), castList).execute();
            } else {
                findViewById(R.id.llCast).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            findViewById(R.id.llCast).setVisibility(View.GONE);
        }
    }

    public String getMovieUrl() {
        // Example: server S, user U, password P, id 42 and container mkv give S/movie/U/P/42.mkv.
        return spHelper.getServerUrl() + "/movie/" + spHelper.getUsername() + "/" + spHelper.getPassword() + "/" + streamId + "." + container;
    }

    public void toggleFavourite() {
        // Checks the table on each tap, so the action follows the stored state rather than the
        // icon.
        if (dbHelper.isFavorite("fav_movie", streamId)) {
            dbHelper.db.delete("fav_movie", "stream_id=?", new String[]{streamId});
            ivFav.setImageResource(R.drawable.ic_star);
            Toast.makeText(this, getString(R.string.done_fav_rem), Toast.LENGTH_SHORT).show();
        } else {
            // Adds a ChannelItem built from the intent's name, id, icon and rating.
            dbHelper.addItem("fav_movie", new ChannelItem(streamName, streamId, streamIcon, streamRating, ""), 0);
            ivFav.setImageResource(R.drawable.ic_star_2);
            Toast.makeText(this, getString(R.string.done_fav), Toast.LENGTH_SHORT).show();
        }
    }

    public void play() {
        Intent intent = new Intent(this, PlayerMovieActivity.class);
        intent.putExtra("stream_id", streamId);
        intent.putExtra("stream_name", streamName);
        intent.putExtra("stream_icon", streamIcon);
        intent.putExtra("stream_rating", streamRating);
        // The URL is built at tap time with whatever container is known at that moment.
        intent.putExtra("stream_url", getMovieUrl());
        startActivity(intent);
    }

    public void playTrailer() {
        // The progress bar's visibility acts as a busy flag, so a tap while it is shown does
        // nothing.
        if (findViewById(R.id.trailer_progress_bar).getVisibility() == View.GONE) {
            findViewById(R.id.trailer_play).setVisibility(View.GONE);
            findViewById(R.id.trailer_progress_bar).setVisibility(View.VISIBLE);
            new TrailerExtractor(this, this).extract(trailerId, true, true);
        }
    }
}
