/*
 * Plays series episodes from shared state: AppConstants.episodeItems and
 * AppConstants.episodePosition select the episode, and the stream URL's login details come from a
 * ChannelSelectDialog. onCreate builds the player, wires four buttons to
 * EpisodePlayerClickListener by mode and posts ActivityRunnable kind 7. loadEpisodes binds the
 * list adapter and then plays. playEpisode uses episodeAdapter, so it must not run before
 * loadEpisodes has set it. Next and previous move the shared position and replay.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.adapter.MediaListAdapter;
import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.EpisodePlayerClickListener;
import app.welmetro.ui.MultiCallback;
import constants.AppConstants;
import dialog.ChannelSelectDialog;
import lantevik.welmetro.util.player.CustomPlayerView;
import model.EpisodeItem;
import theme.ApplyThemes;
import ui.EpisodeListCallback;
import utils.AppUtils;

import lantevik.welmetro.R;

/**
 * Plays the episode at AppConstants.episodePosition of AppConstants.episodeItems, with the season's
 * episode list beside it and next/previous controls.
 */
public class PlayerEpisodesActivity extends AppCompatActivity {

    public ExoPlayer player;
    public CustomPlayerView playerView;
    public ChannelSelectDialog spHelper;
    public ChannelSelectDialog episodeDialog;
    public MediaListAdapter episodeAdapter;
    public RecyclerView episodeRecycler;
    public TextView tvTitle;
    public ImageView playPauseButton;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_episodes;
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

        spHelper = new ChannelSelectDialog(this);
        // spHelper is only used here to read stored login details, while episodeDialog carries an
        // EpisodeListCallback and is handed to the episode adapter's callback.
        episodeDialog = new ChannelSelectDialog(this, new EpisodeListCallback(this));
        playerView = findViewById(R.id.player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        tvTitle = findViewById(R.id.tv_episode_title);
        playPauseButton = findViewById(R.id.iv_play_episode);
        episodeRecycler = findViewById(R.id.rv_player_episodes);
        episodeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        findViewById(R.id.iv_back_player).setOnClickListener(new EpisodePlayerClickListener(this, 0));
        playPauseButton.setOnClickListener(new EpisodePlayerClickListener(this, 1));
        findViewById(R.id.iv_next_episode).setOnClickListener(new EpisodePlayerClickListener(this, 2));
        findViewById(R.id.iv_previous_episode).setOnClickListener(new EpisodePlayerClickListener(this, 3));

        // A zero delay still defers the runnable to a later turn of the main message loop, after
        // onCreate has returned.
        new Handler().postDelayed(new ActivityRunnable(7, this), 0);
    }

    public void loadEpisodes() {
        episodeAdapter = new MediaListAdapter(this, AppConstants.episodeItems, new MultiCallback(21, episodeDialog));
        episodeRecycler.setAdapter(episodeAdapter);
        playEpisode();
    }

    public void playEpisode() {
        // The cast requires the entry at this index of episodeItems to be an EpisodeItem.
        EpisodeItem episode = (EpisodeItem) AppConstants.episodeItems.get(AppConstants.episodePosition);
        tvTitle.setText(episode.title);
        // Setting selectedPosition and notifying the whole adapter rebinds every row with the new
        // selection.
        episodeAdapter.selectedPosition = AppConstants.episodePosition;
        episodeAdapter.notifyDataSetChanged();
        // URL layout: server, then series, username, password, and the episode id with its
        // container extension. For id 42 with extension mkv, the URL ends in /42.mkv.
        player.setMediaItem(MediaItem.fromUri(spHelper.getServerUrl() + "/series/" + spHelper.getUsername() + "/" + spHelper.getPassword()
                + "/" + episode.id + "." + episode.containerExtension));
        player.prepare();
        player.setPlayWhenReady(true);
        playPauseButton.setImageResource(R.drawable.ic_pause);
        playerView.showController();
    }

    public void nextEpisode() {
        // This bound keeps the position inside the list: with 10 episodes, position 9 stays put
        // and nothing replays. previousEpisode does the same at 0.
        if (AppConstants.episodePosition < AppConstants.episodeItems.size() - 1) {
            AppConstants.episodePosition++;
            playEpisode();
        }
    }

    public void previousEpisode() {
        if (AppConstants.episodePosition > 0) {
            AppConstants.episodePosition--;
            playEpisode();
        }
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled. Back finishes and home goes to AppUtils.handleHomeKey,
        // both consuming the event, and every other key falls through to the default handling.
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
