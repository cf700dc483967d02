/** Stand-in for media3's ExoPlayer interface and its Builder, which builds the stand-in player. */
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import media.Listener;

public interface ExoPlayer extends Player {
    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    /** Called after a resize mode change; there is no video surface to rescale. */
    void l0();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context);
        }
    }
}
