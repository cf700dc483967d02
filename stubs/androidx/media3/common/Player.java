/**
 * Stand-in for media3's Player interface: the calls made on a player held by this type.
 */
package androidx.media3.common;

public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void stop();

    void release();
}
