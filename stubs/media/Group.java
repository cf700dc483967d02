package media;

/** Stand-in for media3's Tracks.Group: one group of tracks of the same kind. */
public class Group {
    public TrackGroupInfo mediaGroup;
}
