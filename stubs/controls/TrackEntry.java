/** Stand-in for media3's PlayerControlView.TrackInformation: one selectable track and its label. */
package controls;

import media.Group;

public class TrackEntry {
    public Group group;
    public int trackIndex;
    public String label;
}
