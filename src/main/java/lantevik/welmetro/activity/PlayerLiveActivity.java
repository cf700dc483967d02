/*
 * Plays live channels from shared state: AppConstants.liveList and AppConstants.playPosition pick
 * the channel. Every channel change goes through playChannel, which builds the URL, resets the
 * play and favourite icons and records the channel in the recent list. onCreate creates the player
 * and database helper and wires eight buttons to LivePlayerClickListener by mode. It also wires
 * the resize button to a chain of three LiveResizeClickListener instances held in fields. Next and
 * previous wrap around the list.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.LivePlayerClickListener;
import app.welmetro.ui.LiveResizeClickListener;
import app.welmetro.ui.MultiCallback;
import constants.AppConstants;
import database.DatabaseHelper;
import dialog.ChannelSelectDialog;
import item.LiveStream;
import lantevik.welmetro.util.player.CustomPlayerView;
import theme.ApplyThemes;

import lantevik.welmetro.R;

/**
 * Plays AppConstants.liveList at playPosition (a panel channel, or the URL of a playlist channel)
 * and records it as recently watched; the controls come from LivePlayerClickListener's modes.
 */
public class PlayerLiveActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public ChannelSelectDialog channelDialog;
    /**
     * These are public fields for the click listeners; this class only assigns them.
     */
    public View collapsedLayout, expandedLayout, resizeButton;
    public ImageView playPauseButton, favButton;
    public DatabaseHelper dbHelper;
    public LiveResizeClickListener fillModeClickListener, zoomModeClickListener, fitModeClickListener;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_live;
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
        dbHelper = new DatabaseHelper(this);
        channelDialog = new ChannelSelectDialog(this, new MultiCallback(20, this));

        playerView = findViewById(R.id.player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        collapsedLayout = findViewById(R.id.ll_live_collapsed);
        expandedLayout = findViewById(R.id.ll_live_expanded);
        playPauseButton = findViewById(R.id.iv_live_play);
        favButton = findViewById(R.id.iv_live_fav);
        findViewById(R.id.btn_live_channels).setOnClickListener(new LivePlayerClickListener(this, 0));
        findViewById(R.id.btn_live_expand).setOnClickListener(new LivePlayerClickListener(this, 1));
        playPauseButton.setOnClickListener(new LivePlayerClickListener(this, 2));
        favButton.setOnClickListener(new LivePlayerClickListener(this, 3));
        findViewById(R.id.btn_live_multi).setOnClickListener(new LivePlayerClickListener(this, 4));
        findViewById(R.id.btn_live_next).setOnClickListener(new LivePlayerClickListener(this, 5));
        findViewById(R.id.btn_live_previous).setOnClickListener(new LivePlayerClickListener(this, 6));
        findViewById(R.id.btn_live_back).setOnClickListener(new LivePlayerClickListener(this, 7));

        // Each listener sets one mode and binds the next: fill, zoom, fit, fill again.
        fillModeClickListener = new LiveResizeClickListener(this, 1);
        zoomModeClickListener = new LiveResizeClickListener(this, 2);
        fitModeClickListener = new LiveResizeClickListener(this, 0);
        resizeButton = findViewById(R.id.btn_live_resize);
        resizeButton.setOnClickListener(fitModeClickListener);

        playChannel();
    }

    public void playChannel() {
        LiveStream stream = AppConstants.liveList.get(AppConstants.playPosition);
        // A fresh ChannelSelectDialog on each call reads the stored login type and credentials, so
        // values saved in the meantime apply to the next channel.
        ChannelSelectDialog spHelper = new ChannelSelectDialog(this);
        // A playlist login keeps the full stream URL in streamId. Any other login builds
        // server/live/username/password/streamId.m3u8, so stream 101 ends in /101.m3u8.
        String url = spHelper.getLoginType().equals("playlist") ? stream.streamId
                : spHelper.getServerUrl() + "/live/" + spHelper.getUsername() + "/" + spHelper.getPassword() + "/" + stream.streamId + ".m3u8";
        ((TextView) findViewById(R.id.tv_live_channel_name)).setText(stream.name);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        playPauseButton.setImageResource(R.drawable.ic_pause);
        // The favourite icon is refreshed on every channel change from the fav_live table, keyed
        // by streamId.
        favButton.setImageResource(Boolean.TRUE.equals(dbHelper.isFavorite("fav_live", stream.streamId)) ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
        // Records the channel in recent_live, capped by the live_limit preference, which defaults
        // to 20 when unset.
        dbHelper.addItem("recent_live", stream, ((SharedPreferences) spHelper.sharedPreferences).getInt("live_limit", 20));
    }

    public void nextChannel() {
        // Wraps forward: with 5 channels, position 4 becomes 0.
        AppConstants.playPosition = (AppConstants.playPosition + 1) % AppConstants.liveList.size();
        playChannel();
    }

    public void previousChannel() {
        // Adding the size before taking the remainder keeps the result non-negative, because
        // Java's % keeps the sign of the dividend. With 5 channels, position 0 gives (0 - 1 + 5) %
        // 5 = 4.
        AppConstants.playPosition = (AppConstants.playPosition - 1 + AppConstants.liveList.size()) % AppConstants.liveList.size();
        playChannel();
    }

    /**
     * Shows the controller and moves focus to the play/pause button for key navigation.
     */
    public void onExpand() {
        playerView.showController();
        playPauseButton.requestFocus();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
