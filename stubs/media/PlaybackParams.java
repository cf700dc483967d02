/** Stand-in for media3's PlaybackParameters: the playback speed, and the factor elapsed time is scaled by. */
package media;

public class PlaybackParams {
    public final float speed;
    public final float scale;

    public PlaybackParams(float speed) {
        this.speed = speed;
        this.scale = speed;
    }
}
