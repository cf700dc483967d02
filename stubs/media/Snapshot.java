/** Stand-in for media3's PlaybackInfo: a snapshot of the playback state; error is the current player error. */
package media;

public class Snapshot {
    public Error error;
}
