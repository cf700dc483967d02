package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.welmetro.ui.MultiCallback;
import lantevik.welmetro.util.player.CustomPlayerView;
import r0.b0_2;
import theme.ApplyThemes;

import lantevik.welmetro.R;

/**
 * Plays a downloaded movie's file (extras channel_title, channel_url).
 */
public class PlayerDownloadActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public b0_2 player;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_player_download;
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
        player = new b0_2(this);
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new MultiCallback(2, this));

        player.setMediaUrl(getIntent().getStringExtra("channel_url"));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
