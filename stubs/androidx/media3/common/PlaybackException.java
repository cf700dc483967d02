/** Stand-in for media3's PlaybackException: why the player failed, in getMessage(). */
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
