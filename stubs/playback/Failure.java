/** Stand-in for media3's PlaybackException: why the player failed, in getMessage(). */
package playback;

public class Failure extends Exception {
    public Failure(String message) {
        super(message);
    }
}
