/**
 * Stand-in for media3's ExoPlayerImpl: a player with no decoder. prepare() on a
 * URL with a scheme goes buffering, then ready on the main looper; an empty or scheme-less URL
 * fails there with a message. The position runs on the elapsed-realtime clock while ready and
 * playing; with no media read, the player never ends by itself.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import media.Listener;

final class ExoPlayerImpl extends BasePlayer implements ExoPlayer {

    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private String url;
    private int state = 1;
    private boolean playWhenReady;
    private long basePositionMs;
    private long anchorMs;

    ExoPlayerImpl(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.url = mediaItem.uri;
        basePositionMs = 0;
    }

    @Override
    public void prepare() {
        handler.removeCallbacksAndMessages(null);
        if (url == null || url.isEmpty()) {
            handler.post(() -> fail("No media URL to play"));
        } else if (Uri.parse(url).getScheme() == null) {
            handler.post(() -> fail("Cannot play " + url));
        } else {
            load(basePositionMs);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        update(state, playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return state == 3 && playWhenReady;
    }

    private long getCurrentPosition() {
        return isPlaying() ? basePositionMs + SystemClock.elapsedRealtime() - anchorMs : basePositionMs;
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        update(1, playWhenReady);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        update(1, playWhenReady);
    }

    @Override
    public void l0() {
    }

    private void load(long positionMs) {
        handler.removeCallbacksAndMessages(null);
        update(2, playWhenReady);
        basePositionMs = positionMs;
        handler.post(() -> update(3, playWhenReady));
    }

    private void fail(String message) {
        update(1, playWhenReady);
        PlaybackException failure = new PlaybackException(message);
        for (Listener listener : listeners) {
            listener.onFailure(failure);
        }
    }

    // The position is frozen at each change and runs again from now if the player plays.
    private void update(int newState, boolean newPlayWhenReady) {
        boolean wasPlaying = isPlaying();
        boolean changed = newState != state || newPlayWhenReady != playWhenReady;
        basePositionMs = getCurrentPosition();
        anchorMs = SystemClock.elapsedRealtime();
        state = newState;
        playWhenReady = newPlayWhenReady;
        if (changed) {
            for (Listener listener : listeners) {
                listener.onStateChanged(state, playWhenReady);
            }
        }
        if (wasPlaying != isPlaying()) {
            for (Listener listener : listeners) {
                listener.onPlayingChanged(isPlaying());
            }
        }
    }
}
