/**
 * Stand-in for media3's Player interface. Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
package media;

public interface PlayerState {
    void addListener(Listener listener);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    void stop();

    void release();
}
