/** Stand-in for media3's MediaClock: a playback position clock with a speed. */
package timing;

import media.PlaybackParams;

public interface MediaClock {
    long getPositionMs();

    void setPlaybackParams(PlaybackParams playbackParams);

    PlaybackParams getPlaybackParams();

    boolean isCanceled();
}
