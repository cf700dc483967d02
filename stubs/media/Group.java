/** Stand-in for media3's Tracks.Group: one group of tracks of the same kind. */
package media;

public class Group {
    public TrackGroupInfo mediaGroup;
}
