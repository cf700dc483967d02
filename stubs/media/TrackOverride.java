/** Stand-in for media3's TrackSelectionOverride: which tracks of one group to play. */
package media;

import java.util.List;

public class TrackOverride {
    public final TrackGroupInfo group;

    public TrackOverride(TrackGroupInfo group, List<Integer> trackIndices) {
        this.group = group;
    }
}
