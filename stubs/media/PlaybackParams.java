/** Stand-in for media3's PlaybackParameters: the playback speed, and the factor elapsed time is scaled by. */
package media;

public class PlaybackParams {
    public float speed;
    public float scale;
}
