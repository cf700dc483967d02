/*
 * Plays a downloaded file that is stored encrypted. Before onCreate hands ExoPlayer a media item,
 * decrypt writes a plain copy into the cache directory and returns that copy's file URI.
 * Decryption runs synchronously on the main thread inside onCreate, so playback is only set up
 * after the whole file has been copied. The player is released in onDestroy.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.api.TaskController;
import app.welmetro.ui.MultiCallback;
import lantevik.welmetro.util.player.CustomPlayerView;
import theme.ApplyThemes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import lantevik.welmetro.R;

/**
 * Plays a downloaded movie's file (extras channel_title, channel_url).
 */
public class PlayerDownloadActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;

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
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new MultiCallback(2, this));

        player.setMediaItem(MediaItem.fromUri(decrypt(getIntent().getStringExtra("channel_url"))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * A decrypted copy in the cache of the file TaskController.encryptToFile wrote, for the player
     * to read.
     */
    public String decrypt(String url) {
        // The copy is named after the last path segment of the source URI, so a later file with
        // the same name overwrites it.
        File copy = new File(getCacheDir(), Uri.parse(url).getLastPathSegment());
        // Decryption is streamed: CipherInputStream decrypts while transferTo copies, using the
        // cipher from TaskController.downloadCipher in decrypt mode. Both streams are closed by
        // try-with-resources.
        try (InputStream in = new CipherInputStream(new FileInputStream(Uri.parse(url).getPath()),
                TaskController.downloadCipher(Cipher.DECRYPT_MODE));
             OutputStream out = new FileOutputStream(copy)) {
            in.transferTo(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(copy).toString();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
