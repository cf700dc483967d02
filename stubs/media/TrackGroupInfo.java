/** Stand-in for media3's TrackGroup: a group of tracks; type is the track type (video, audio, text). */
package media;

public class TrackGroupInfo {
    public int type;
}
