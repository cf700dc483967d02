/** Stand-in for media3's PlayerControlView.TrackInformation: one selectable track and its label. */
package controls;

import media.Group;

public class TrackEntry {
    public final Group group;
    public final int trackIndex;
    public final String label;

    public TrackEntry(Group group, int trackIndex, String label) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
