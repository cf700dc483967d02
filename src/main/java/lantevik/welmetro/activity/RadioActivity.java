/*
 * Shows a grid of radio stations and plays the selected one through a single ExoPlayer held in a
 * static field. onCreate builds the player, the audio manager and a focus listener, then posts an
 * ActivityRunnable for the rest of the setup. playRadio reads the station from
 * AppConstants.radioList at AppConstants.radioPosition, so that index must be set before it runs.
 * The play button flips the player's play-when-ready flag. onDestroy releases the player and gives
 * up the audio focus with the same listener object that requested it.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.welmetro.ui.ActivityRunnable;
import app.welmetro.ui.RadioFocusListener;
import constants.AppConstants;
import dialog.ChannelSelectDialog;
import item.LiveStream;
import lantevik.welmetro.R;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * Radio: the stations of the cached live data (RadioStreamLoader), a tap plays one on the shared
 * player; audio focus loss and a phone call (PhoneStateReceiver) pause it.
 */
public class RadioActivity extends AppCompatActivity {

    /**
     * Static, so the one player is reachable without this instance; each onCreate overwrites it
     * with a new player and onDestroy releases it.
     */
    public static ExoPlayer player;

    public final ArrayList radioList = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public AudioManager audioManager;
    /**
     * The same object is passed to abandonAudioFocus in onDestroy, because AudioManager matches a
     * focus request by its listener.
     */
    public RadioFocusListener focusListener;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_radio;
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

        findViewById(R.id.lyt_parent).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        // On a TV box the on-screen back button is hidden; the remote's back key, handled in
        // onKeyDown, closes the screen instead.
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        findViewById(R.id.iv_radio_play).setOnClickListener(view -> togglePlayPause());

        player = new ExoPlayer.Builder(this).build();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new RadioFocusListener(this);

        progressBar = findViewById(R.id.pb_radio);
        recyclerView = findViewById(R.id.rv_radio);
        // Six grid columns on a TV box, five otherwise.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.isTvBox(this) ? 6 : 5));
        recyclerView.setHasFixedSize(true);

        // Posting to this thread's handler runs the remaining setup after onCreate returns, once
        // the views above are bound.
        new Handler().post(new ActivityRunnable(10, this));
    }

    /**
     * Plays AppConstants.radioList at radioPosition after taking the audio focus.
     */
    public void playRadio() {
        // Throws if radioPosition is outside AppConstants.radioList or the entry there is not a
        // LiveStream.
        LiveStream station = (LiveStream) AppConstants.radioList.get(AppConstants.radioPosition);
        ChannelSelectDialog prefs = new ChannelSelectDialog(this);
        ((TextView) findViewById(R.id.tv_radio_name)).setText(station.name);
        // The playback below starts whatever this request returns.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // A playlist login plays streamId as the whole address; any other login joins server URL,
        // "/live/", username, "/", password, "/", streamId and ".ts", so stream 42 for user u with
        // password p ends in /live/u/p/42.ts.
        player.setMediaItem(MediaItem.fromUri("playlist".equals(prefs.getLoginType()) ? station.streamId
                : prefs.getServerUrl() + "/live/" + prefs.getUsername() + "/" + prefs.getPassword() + "/" + station.streamId + ".ts"));
        player.prepare();
        // Playing starts as soon as the item is prepared, so the button shows the pause icon.
        player.setPlayWhenReady(true);
        ((ImageView) findViewById(R.id.iv_radio_play)).setImageResource(R.drawable.ic_pause);
    }

    public void togglePlayPause() {
        // The icon follows the flag read back after the flip, so it always shows the new state:
        // pause while playing, play while paused.
        player.setPlayWhenReady(!player.getPlayWhenReady());
        ((ImageView) findViewById(R.id.iv_radio_play)).setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        player.release();
        audioManager.abandonAudioFocus(focusListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home goes to AppUtils.handleHomeKey; both return true so the
        // system does not act on them as well, and every other key goes to the superclass.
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
