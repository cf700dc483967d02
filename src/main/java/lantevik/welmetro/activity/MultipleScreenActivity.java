/*
 * Keeps one ExoPlayer per screen in player1 to player4. playChannel builds each player anew, ties
 * it to its screen's CustomPlayerView, title text and placeholder, and releases the player that
 * screen had before. Screen taps and long presses go to MultipleScreenClickListener and
 * MultipleScreenLongClickListener, and the four layout buttons reuse the click listener with other
 * mode numbers. Channel URLs depend on the login type: a playlist stream id already is the URL,
 * otherwise it is built from the panel's live path. onDestroy releases every player still held.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.api.AppPrefs;
import app.welmetro.ui.MultiCallback;
import app.welmetro.ui.MultipleScreenClickListener;
import app.welmetro.ui.MultipleScreenLongClickListener;
import app.welmetro.ui.MultipleScreenPlayerListener;
import dialog.ChannelSelectDialog;
import item.LiveStream;
import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;
import theme.ApplyThemes;
import utils.AppUtils;

/**
 * One to four live channels at once. A tap on a screen picks its channel (FilterActivity, request
 * 101 to 104, result "stream_id"), a long press removes it. The number of screens comes from the
 * multi-screen settings ("is_screen" asks for it, else "screen_data"). From the live player
 * ("is_player") the given "stream_id" plays on screen 1.
 */
public class MultipleScreenActivity extends AppCompatActivity {

    public ExoPlayer player1, player2, player3, player4;
    public View progress1, progress2, progress3, progress4;
    public View placeholder1, placeholder2, placeholder3, placeholder4;
    public ImageView statusIcon1, statusIcon2, statusIcon3, statusIcon4;
    public boolean isFirstLoad = true;
    public ChannelSelectDialog prefs;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_multiple_screen;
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
        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progress1 = findViewById(R.id.pb_screen1);
        progress2 = findViewById(R.id.pb_screen2);
        progress3 = findViewById(R.id.pb_screen3);
        progress4 = findViewById(R.id.pb_screen4);
        placeholder1 = findViewById(R.id.iv_placeholder1);
        placeholder2 = findViewById(R.id.iv_placeholder2);
        placeholder3 = findViewById(R.id.iv_placeholder3);
        placeholder4 = findViewById(R.id.iv_placeholder4);
        statusIcon1 = findViewById(R.id.iv_status1);
        statusIcon2 = findViewById(R.id.iv_status2);
        statusIcon3 = findViewById(R.id.iv_status3);
        statusIcon4 = findViewById(R.id.iv_status4);

        int[] screens = {R.id.fl_screen1, R.id.fl_screen2, R.id.fl_screen3, R.id.fl_screen4};
        for (int i = 0; i < screens.length; i++) {
            // Click modes 2 to 5 go to screens 1 to 4, while the long-press listeners get the
            // zero-based index 0 to 3.
            findViewById(screens[i]).setOnClickListener(new MultipleScreenClickListener(this, i + 2));
            findViewById(screens[i]).setOnLongClickListener(new MultipleScreenLongClickListener(this, i));
        }
        // The layout buttons use click modes 6, 7, 0 and 1, the numbers the screen modes leave
        // free.
        findViewById(R.id.btn_layout_1).setOnClickListener(new MultipleScreenClickListener(this, 6));
        findViewById(R.id.btn_layout_2).setOnClickListener(new MultipleScreenClickListener(this, 7));
        findViewById(R.id.btn_layout_3).setOnClickListener(new MultipleScreenClickListener(this, 0));
        findViewById(R.id.btn_layout_4).setOnClickListener(new MultipleScreenClickListener(this, 1));

        prefs = new ChannelSelectDialog(this);
        // The settings object is cast to SharedPreferences to read the multi-screen keys.
        SharedPreferences settings = (SharedPreferences) prefs.sharedPreferences;
        // Without a saved screen_data value, four screens are shown.
        setScreenCount(settings.getInt("screen_data", 4));
        // Coming from the live player takes priority: the given channel plays on screen 1 and the
        // screen-count prompt is skipped.
        if (getIntent().getBooleanExtra("is_player", false)) {
            playChannel(1, getIntent().getStringExtra("stream_id"));
        } else if (settings.getBoolean("is_screen", false)) {
            SettingMultiScreenActivity.showScreenChoice(this, new MultiCallback(0, this));
        }
    }

    public void setScreenCount(int count) {
        setScreenLayout(count);
    }

    /**
     * Shows screens 1 to count and hides the others; the second row only from three screens.
     */
    public void setScreenLayout(int count) {
        int[] screens = {R.id.fl_screen1, R.id.fl_screen2, R.id.fl_screen3, R.id.fl_screen4};
        for (int i = 0; i < screens.length; i++) {
            // Example: count 3 shows screens 1 to 3, hides screen 4 and keeps the second row;
            // count 2 hides screens 3 and 4 and the second row.
            findViewById(screens[i]).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.ll_row2).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
    }

    public void openChannelPicker(int requestCode) {
        // Playlist logins pick from FilterPlaylistActivity, others from FilterActivity; the
        // request code carries the screen to fill.
        startActivityForResult(new Intent(this, "playlist".equals(prefs.getLoginType()) ? FilterPlaylistActivity.class : FilterActivity.class), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request 103 returning "stream_id" plays on screen 3; a cancelled pick or any
        // other code is ignored.
        if (resultCode == RESULT_OK && data != null && requestCode >= 101 && requestCode <= 104) {
            playChannel(requestCode - 100, data.getStringExtra("stream_id"));
        }
    }

    /**
     * Plays the channel on a new player of the given screen (1 to 4), releasing the one it had.
     */
    public void playChannel(int screen, String streamId) {
        boolean playlist = "playlist".equals(prefs.getLoginType());
        AppPrefs appPrefs = new AppPrefs(this, 18);
        // Starts as the id, so a channel not found in the list still gets a title.
        String name = streamId;
        // Scans the whole list, so if ids repeat, the last match's name wins.
        for (LiveStream channel : playlist ? appPrefs.getLiveStreams() : appPrefs.getLiveStreamsForTop()) {
            if (channel.streamId.equals(streamId)) {
                name = channel.name;
            }
        }
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        // The listener gets the zero-based screen index.
        player.addListener(new MultipleScreenPlayerListener(this, screen - 1));
        // Example: server S, user U, password P and id 7 give S/live/U/P/7.m3u8; for playlist
        // logins streamId is used as it is.
        player.setMediaItem(MediaItem.fromUri(playlist ? streamId
                : prefs.getServerUrl() + "/live/" + prefs.getUsername() + "/" + prefs.getPassword() + "/" + streamId + ".m3u8"));
        ExoPlayer old;
        // The new player goes into the field before the old one is released, and any screen number
        // other than 1 to 3 lands on player4.
        switch (screen) {
            case 1:
                old = player1;
                player1 = player;
                break;
            case 2:
                old = player2;
                player2 = player;
                break;
            case 3:
                old = player3;
                player3 = player;
                break;
            default:
                old = player4;
                player4 = player;
                break;
        }
        if (old != null) {
            old.release();
        }
        int[] views = {R.id.player_view1, R.id.player_view2, R.id.player_view3, R.id.player_view4};
        int[] placeholders = {R.id.iv_placeholder1, R.id.iv_placeholder2, R.id.iv_placeholder3, R.id.iv_placeholder4};
        int[] texts = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        ((CustomPlayerView) findViewById(views[screen - 1])).setPlayer(player);
        findViewById(placeholders[screen - 1]).setVisibility(View.GONE);
        ((TextView) findViewById(texts[screen - 1])).setText(name);
        // Prepares, then starts playback as soon as the player is ready.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        // Screens never filled hold null and are skipped.
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back and Home is consumed, and other keys get the default handling.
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
