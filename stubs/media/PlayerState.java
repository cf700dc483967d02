/**
 * Stand-in for media3's Player interface: the calls made on a player held by this type.
 */
package media;

public interface PlayerState {
    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    void stop();

    void release();
}
