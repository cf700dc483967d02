/*
 * Plays the URL from the channel_url extra under the channel_title heading, with no login or URL
 * building of its own. onCreate creates the player, attaches MultiCallback kind 3 as the
 * controller visibility listener and starts playback at once. The resize button cycles through
 * three SingleUrlPlayerResizeClickListener instances held in public fields, so each can rebind the
 * button. The player is released in onDestroy.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.SingleUrlPlayerResizeClickListener;
import lantevik.welmetro.util.player.CustomPlayerView;
import theme.ApplyThemes;

import lantevik.welmetro.R;

/**
 * Plays one URL (extras channel_title, channel_url): single streams, playlist movies, trailers.
 */
public class PlayerSingleURLActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public View resizeButton;
    public SingleUrlPlayerResizeClickListener fillModeClickListener, zoomModeClickListener, fitModeClickListener;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_single_url;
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
        ((TextView) findViewById(R.id.tv_player_title)).setText(getIntent().getStringExtra("channel_title"));
        findViewById(R.id.btn_player_back).setOnClickListener(v -> finish());

        playerView = findViewById(R.id.player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new MultiCallback(3, this));

        // Each listener sets one mode and binds the next: fit, fill, zoom, fit again.
        fillModeClickListener = new SingleUrlPlayerResizeClickListener(this, 1);
        zoomModeClickListener = new SingleUrlPlayerResizeClickListener(this, 2);
        fitModeClickListener = new SingleUrlPlayerResizeClickListener(this, 0);
        resizeButton = findViewById(R.id.btn_resize);
        resizeButton.setOnClickListener(fitModeClickListener);

        // Calling setPlayWhenReady(true) right after prepare makes playback begin as soon as the
        // player is ready, with no extra start call.
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("channel_url")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        // Release ends playback and frees the player, so the field must not be used after this.
        player.release();
        super.onDestroy();
    }
}
