/*
 * Plays one movie whose details arrive as intent extras. onCreate sets the title, builds the
 * player, starts the stream URL and at once records the movie in the recent_movie table, so the
 * entry is written before playback has succeeded. The resize button cycles through three
 * MoviePlayerResizeClickListener instances kept in fields. The player is released in onDestroy.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.MoviePlayerResizeClickListener;
import app.welmetro.ui.MultiCallback;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.util.player.CustomPlayerView;
import model.ChannelItem;
import theme.ApplyThemes;

import lantevik.welmetro.R;

/**
 * Plays a movie (extras stream_id, stream_name, stream_icon, stream_rating, stream_url) and
 * records it as recently watched.
 */
public class PlayerMovieActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public View resizeButton;
    public MoviePlayerResizeClickListener fillModeClickListener, zoomModeClickListener, fitModeClickListener;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_movie;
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
        String streamName = getIntent().getStringExtra("stream_name");
        ((TextView) findViewById(R.id.tv_player_title)).setText(streamName);
        findViewById(R.id.btn_player_back).setOnClickListener(v -> finish());

        playerView = findViewById(R.id.player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // MultiCallback kind 4 receives the controller's show and hide events for this activity.
        playerView.setControllerVisibilityListener(new MultiCallback(4, this));

        // Each listener sets one mode and binds the next: fit, fill, zoom, fit again.
        fillModeClickListener = new MoviePlayerResizeClickListener(this, 1);
        zoomModeClickListener = new MoviePlayerResizeClickListener(this, 2);
        fitModeClickListener = new MoviePlayerResizeClickListener(this, 0);
        resizeButton = findViewById(R.id.btn_resize);
        resizeButton.setOnClickListener(fitModeClickListener);

        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("stream_url")));
        player.prepare();
        player.setPlayWhenReady(true);

        // This is only read for the movie_limit preference, which caps the recent list at 20
        // entries when unset.
        ChannelSelectDialog spHelper = new ChannelSelectDialog(this);
        // The ChannelItem is built from extras in the order name, id, icon, rating, with an empty
        // last field. getStringExtra gives null for any missing extra, and that null is passed on.
        new DatabaseHelper(this).addItem("recent_movie", new ChannelItem(streamName, getIntent().getStringExtra("stream_id"),
                getIntent().getStringExtra("stream_icon"), getIntent().getStringExtra("stream_rating"), ""),
                ((SharedPreferences) spHelper.sharedPreferences).getInt("movie_limit", 20));
    }

    @Override
    public void onDestroy() {
        // Releases the player built in onCreate; the field is not used again after this.
        player.release();
        super.onDestroy();
    }
}
